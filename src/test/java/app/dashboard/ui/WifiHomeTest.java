/*
 * Robolectric tests of the WiFi home fragment inside DashboardActivity, with shadows of
 * WifiManager and ConnectivityManager supplying the WiFi state. Each test first sets permissions,
 * connection info, saved networks and scan results. startHome then builds the activity and runs
 * the main looper so the fragment in the primary pane is ready, and scanShownBy waits for the
 * nested list fragment's scan view model to publish results. The asserts read on-screen text, list
 * rows, started intents, dialogs and toasts.
 */
package app.dashboard.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import android.wifi.manager.app.R;
import app.network.wifi.control.WifiController;
import app.wifi.WifiScanViewModel;
import app.wifi.list.WifiListFragment;
import model.WifiItem;

@RunWith(RobolectricTestRunner.class)
public class WifiHomeTest {
    private Application app;
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // the view model factory keeps the first test's Application; this test's view models need its own
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Nulling the cached instance makes the next factory lookup build a new one from the
        // current Application.
        factory.set(null, null);
        app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Builds a scan result directly. The level is in dBm, for example -40 for a strong network and
     * -90 for a weak one.
     */
    private static ScanResult scan(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /**
     * Makes the device look connected to ssid at linkSpeed Mbps on both managers. It returns the
     * connected NetworkInfo so a test can also send it in a state-change broadcast.
     */
    private NetworkInfo connect(String ssid, int linkSpeed) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is stored in quotes, the way the platform reports it, and the tests expect the
        // home to show the bare name.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setLinkSpeed(linkSpeed);
        shadowOf(wifiManager).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network);
        return network;
    }

    private WifiConnectFragment startHome() {
        // create, start and visible bring the activity far enough to attach its fragments, and
        // idling then runs the work they posted.
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).create().start().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (WifiConnectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_primary);
    }

    private List<WifiItem> scanShownBy(WifiConnectFragment home) throws InterruptedException {
        // Advancing the clock by one second lets delayed scan work fire before the list fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WifiListFragment list = (WifiListFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_wifi_list);
        // Scoped to the list fragment, so this is the same view model instance the list itself
        // uses.
        WifiScanViewModel scan = new ViewModelProvider(list).get(WifiScanViewModel.class);
        // Sleeps and idles up to 100 times at 20 ms each, about 2 seconds in all, so work on
        // another thread can post its value and the main looper can deliver it.
        for (int i = 0; i < 100 && scan.getScanResults().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Every published result must appear as a row in the list.
        assertEquals(scan.getScanResults().getValue().size(), ((ListView) list.getView()).getCount());
        return scan.getScanResults().getValue();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void connectedHomeListsOtherNetworksAndStartsBoost() throws Exception {
        // Granting location permission makes the home show the list instead of the permission tip.
        // The second test covers the opposite case.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        connect("home", 72);
        WifiConfiguration saved = new WifiConfiguration();
        // Saved configurations use the quoted SSID, so this marks cafe as saved.
        saved.SSID = "\"cafe\"";
        wifiManager.addNetwork(saved);
        // home is the connected network, cafe is a saved PSK network and open is an unsecured
        // network.
        shadowOf(wifiManager).setScanResults(Arrays.asList(scan("home", "[WPA2-PSK-CCMP][ESS]", -40),
                scan("cafe", "[WPA2-PSK-CCMP][ESS]", -50), scan("open", "[ESS]", -90)));

        WifiConnectFragment home = startHome();
        View view = home.getView();
        // When WiFi is connected, the action becomes the boost action and the tip shows the
        // current network's name.
        assertEquals(app.getString(R.string.home_accelerate_now), text(view, R.id.tv_action));
        assertEquals("home", text(view, R.id.tv_wifi_tip));
        assertEquals("home", home.getViewModel().wifiName.getValue());

        List<WifiItem> items = scanShownBy(home);
        // The connected network home is left out, so only cafe and open remain, in that order.
        assertEquals(2, items.size());
        assertEquals("cafe", items.get(0).getSsid());
        // For -50 dBm with five levels, the stored level is the bucket from calculateSignalLevel.
        assertEquals(WifiManager.calculateSignalLevel(-50, 5), items.get(0).getLevel());
        // The PSK in the capabilities string gives SECURITY_PSK, and a bare [ESS] gives
        // SECURITY_NONE.
        assertEquals(WifiController.SECURITY_PSK, items.get(0).getSecurityType());
        assertTrue(items.get(0).isSaved());
        assertEquals(WifiController.SECURITY_NONE, items.get(1).getSecurityType());
        assertFalse(items.get(1).isSaved());

        // Tapping the boost action starts the next activity right away, with no dialog in between.
        view.findViewById(R.id.tv_action).performClick();
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), boost.getComponent().getClassName());
        // The boost screen receives the link speed, 72, as an int extra.
        assertEquals(72, boost.getIntExtra("", 0));
    }

    @Test
    public void homeStateFollowsLocationPermissionAndWifi() {
        connect("home", 72);
        WifiConnectFragment home = startHome();
        View view = home.getView();
        // Without location permission, the tip is shown and the list is hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_permission_tip).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_wifi_list).getVisibility());
        // The tip itself is clickable and leads to a runtime permission request.
        view.findViewById(R.id.layout_permission_tip).performClick();
        assertEquals(10003, shadowOf(home.requireActivity()).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Removing the WiFi network info and turning WiFi off make the next state callback see
        // WiFi as off.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        wifiManager.setWifiEnabled(false);
        // No broadcast drives the change here, so the listener method is called directly.
        home.onWifiStateChanged(false, false);
        assertEquals(app.getString(R.string.home_wifi_state_off), text(view, R.id.tv_wifi_state));
        assertEquals(app.getString(R.string.home_wifi_open), text(view, R.id.tv_action));

        // With WiFi off, the action turns WiFi on.
        view.findViewById(R.id.tv_action).performClick();
        assertTrue(wifiManager.isWifiEnabled());
        // The state is reported again after enabling, because the shadow sends no event of its
        // own.
        home.onWifiStateChanged(false, false);
        assertEquals(app.getString(R.string.home_wifi_state_not_connect), text(view, R.id.tv_wifi_state));
        // Once WiFi is on but not connected, the action is hidden.
        assertEquals(View.GONE, view.findViewById(R.id.tv_action).getVisibility());
    }

    @Test
    public void dialogConnectsThroughWifiAndHomeShowsConnectedOrTimesOut() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        wifiManager.setWifiEnabled(true);
        // A single open network gives the list one row, at position 0.
        shadowOf(wifiManager).setScanResults(Arrays.asList(scan("cafe", "[ESS]", -50)));
        WifiConnectFragment home = startHome();
        scanShownBy(home);
        WifiListFragment list = (WifiListFragment) home.getChildFragmentManager().findFragmentById(R.id.fl_wifi_list);
        ListView rows = (ListView) list.getView();
        // Tapping the row opens a confirm dialog, whose positive button starts the connection.
        rows.performItemClick(rows, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second value recorded for the last enableNetwork call is true, so the call asked the
        // device to connect.
        assertTrue(shadowOf(wifiManager).getLastEnabledNetwork().second);
        // A toast tells the user the connection attempt has begun.
        assertEquals(app.getString(R.string.wifi_connection_now_hint), ShadowToast.getTextOfLatestToast());

        // The broadcast carries a connected NetworkInfo for cafe, and connect also updates both
        // managers so the home reads cafe as the current network.
        Intent changed = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connect("cafe", 54));
        app.sendBroadcast(changed);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog connected = ShadowDialog.getLatestDialog();
        // A dialog naming the connected network is shown.
        assertTrue(connected.isShowing());
        assertEquals(app.getString(R.string.wifi_connected_message, "cafe"), text(connected.getWindow().getDecorView(), android.R.id.message));

        // Starting a connection with no broadcast afterwards lets the timeout fire once
        // CONNECT_TIMEOUT_MS has passed.
        home.startWifiConnect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WifiConnectFragment.CONNECT_TIMEOUT_MS));
        assertEquals(app.getString(R.string.wifi_connection_failed), ShadowToast.getTextOfLatestToast());
    }
}
