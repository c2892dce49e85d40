/*
 * Thin wrappers over android.util.Log: log writes at info level under the fixed tag, and debug
 * writes under the caller's tag.
 */
package app.util.net;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
