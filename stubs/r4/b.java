// Stand-in: the annotation target kind that k5.d names as r4.b, with the one constant it uses.
package r4;

public enum b {
    w3
}
