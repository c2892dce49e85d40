/*
 * Asks ConnectivityManager on every call, with no caching, for the active network and reports its
 * type name.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkTypeProvider {

    /** The type name of the connected network ("WIFI", "MOBILE", ...), or null when none is connected. */
    public static String getType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none and gives null.
        return info != null && info.isConnected() ? info.getTypeName() : null;
    }
}
