/*
 * Every call reopens the private "settings" preferences through the given context, so any context
 * of the app reads the same store.
 */
package app.util.net;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept across starts in the app's shared preferences. */
public final class SettingsHelper {
    private static final String NAME = "settings";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null for a key that was never written.
        return preferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but later reads see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean hasFlag(Context context, String key) {
        // Flags can only ever be set to true, so an unset key reads false and there is no way to
        // clear one here.
        return preferences(context).getBoolean(key, false);
    }

    public static void putFlag(Context context, String key) {
        preferences(context).edit().putBoolean(key, true).apply();
    }
}
