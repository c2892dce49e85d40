package k5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Metadata;

import r4.a;
import r4.b;
import r4.e;
import r4.f;

@Retention(RetentionPolicy.CLASS)
@Target({})
@Metadata(bv = { 1, 0, 3 }, d1 = "\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u00002\u00020\u0001B\u0000¨\u0006\u0002", d2 = { "Lk5/d;",
        "", "kotlin-android-extensions-runtime" }, k = 1, mv = { 1, 4, 1 })
@e(a.m3)
@f(allowedTargets = b.w3)
public @interface d
{
}
