// Stand-in: the target annotation that k5.d names as r4.f.
package r4;

public @interface f {
    b[] allowedTargets();
}
