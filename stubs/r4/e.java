// Stand-in: the retention annotation that k5.d names as r4.e.
package r4;

public @interface e {
    a value();
}
