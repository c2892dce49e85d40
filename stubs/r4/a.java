// Stand-in: the retention kind that k5.d names as r4.a, with the one constant it uses.
package r4;

public enum a {
    m3
}
