/*
 * Static helpers that pass a string, together with one fixed key string, to one shared decoder:
 * decrypt returns the decoder's a result, decode its c result and isValid its b boolean. The
 * instance methods each return the class's simple name written twice, or an empty name unchanged,
 * and some call another first and discard its result: innerDoubledName calls chainedDoubledName,
 * which calls checkedDoubledName, which calls baseDoubledName, so the chain ends there.
 */
package app.security.crypto.strings;

import m5.b;

public final class StringDecryptor {
    /**
     * One decoder is created at class initialisation and shared by all three static methods.
     */
    private static final b decoder = new b();

    private String innerDoubledName() {
        chainedDoubledName();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    public String checkedDoubledName() {
        baseDoubledName();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    public String baseDoubledName() {
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    public String chainedDoubledName() {
        checkedDoubledName();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    public static String decrypt(String encoded) {
        // decrypt, decode and isValid all pass this same key literal, so they differ only in which
        // decoder method they call.
        return decoder.a(encoded, "android.aaoz.abts.ctsut_1.0.0.0");
    }

    public static String decode(String encoded) {
        return decoder.c(encoded, "android.aaoz.abts.ctsut_1.0.0.0");
    }

    public static boolean isValid(String encoded) {
        return decoder.b(encoded, "android.aaoz.abts.ctsut_1.0.0.0");
    }

    private void idleLoop() {for (int i = 0; i < 82; i++) ;}
    private void idleSpin() {for (int i = 0; i < 23; i++) ;}
}
