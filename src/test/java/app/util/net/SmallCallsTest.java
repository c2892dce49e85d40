/*
 * Checks two small helpers against Robolectric shadows: the network type reported for the active
 * connection, and the placeholder an image binding shows. network() builds each NetworkInfo, and
 * the test swaps it in as the active network on the shadowed ConnectivityManager between calls.
 * Each assertion therefore reads whatever network was set just before it.
 */
package app.util.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.rendatec.yblroad.imageloading.ImageBindings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import android.wifi.manager.app.R;
import network.NetworkTypeProvider;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A network as the platform reports it, with its type name. */
    private static NetworkInfo network(int type, String typeName, NetworkInfo.State state) {
        // newInstance takes no type name and leaves the detailed state null; only type, subtype 0,
        // availability and the coarse state are given.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
        // mTypeName is the private field behind getTypeName(); the strings the test expects from
        // getType match the names set here.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    @Test
    public void networkTypeFollowsActiveNetworkWhileCheckedNamesStayHidden() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.CONNECTED));
        assertEquals("WIFI", NetworkTypeProvider.getType(app));
        // The test expects false here even with a connected Wi-Fi network active, and false from
        // isConnected below; only the provider's answer follows the active network.
        assertFalse(NetworkStateChecker.isWifiConnected(app));
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED));
        assertEquals("MOBILE", NetworkTypeProvider.getType(app));
        assertFalse(NetworkStateChecker.isConnected(app));
        // Same type as before but CONNECTING: getType then gives null, so a name comes back only
        // for a connected network.
        shadowOf(manager).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTING));
        assertNull(NetworkTypeProvider.getType(app));
    }

    @Test
    public void loadImageShowsPlaceholderWhileLoading() {
        ImageView view = new ImageView(app);
        // Right after the call the view holds the placeholder, checked by the resource id its
        // drawable was created from.
        ImageBindings.loadImage(view, "file:///android_asset/none.png", R.drawable.ic_wifi_off, null);
        assertEquals(R.drawable.ic_wifi_off, shadowOf(view.getDrawable()).getCreatedFromResId());
        // A null URL leaves the same placeholder, so a missing address does not leave the view
        // empty.
        ImageBindings.loadImage(view, null, R.drawable.ic_wifi_off, null);
        assertEquals(R.drawable.ic_wifi_off, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
