/*
 * Wraps WifiManager and ConnectivityManager behind one instance per application context. connect
 * records the target SSID, reuses a saved configuration or adds a new one, then enables it.
 * Progress arrives through the broadcast receiver that setListener registers on an activity. The
 * receiver reports connected only while the current SSID equals that target. The receiver stays
 * registered on that activity until setListener is called again, and each such call first
 * unregisters it from the activity it was on.
 */
package app.network.wifi.control;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

import listener.WifiActionListener;
import model.WifiItem;

/** The device's WiFi: its state, the scan, saved networks, connecting, and state changes for a listener. */
public final class WifiController {
    /**
     * These are the values getSecurityType returns and connect reads from WifiItem. connect treats
     * every value other than NONE and WEP, EAP included, as a pre-shared-key network.
     */
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;

    /**
     * Replaced whenever the caller's application context is not the one this instance holds.
     */
    private static WifiController instance;

    /**
     * The application context, so the shared instance never holds on to an activity.
     */
    private final Context context;
    private final WifiManager wifiManager;
    /**
     * The activity the receiver is registered on, or null when it is not registered. Unregistering
     * goes through this same activity, because a receiver has to be unregistered from the context
     * it was registered on.
     */
    private Activity receiverActivity;
    private WifiActionListener listener;
    /**
     * The SSID that connect last aimed at, without quotes. While it is null the receiver never
     * reports connected, because getSsid never returns null.
     */
    private String targetSsid;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only network-state broadcasts carry this extra. A WiFi on/off broadcast leaves info
            // null, so stateChanging is false for it.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // True only while a connection is under way but not yet up.
            boolean stateChanging = info != null && info.isConnectedOrConnecting() && !info.isConnected();
            // Connected requires WiFi to be up on the target network. For example, a target of
            // "Home" while attached to "Office" reports false.
            boolean connected = isWifiConnected(context) && TextUtils.equals(getSsid(), targetSsid);
            if (listener != null) listener.onWifiStateChanged(connected, stateChanging);
        }
    };

    private WifiController(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** The one instance of the application that the context belongs to. */
    public static synchronized WifiController getInstance(Context context) {
        // The application contexts are compared by reference, so any context of the same
        // application returns the same instance.
        if (instance == null || instance.context != context.getApplicationContext()) instance = new WifiController(context);
        return instance;
    }

    public List<ScanResult> getScanResults() {
        return wifiManager.getScanResults();
    }

    public int getWifiState() {
        return wifiManager.getWifiState();
    }

    public void setWifiEnabled(boolean enabled) {
        wifiManager.setWifiEnabled(enabled);
    }

    /**
     * Queries the context passed in rather than the held one. It is false when the system has no
     * WiFi network info.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** The SSID of the network the device is connected to, without quotes, or "" when there is none. */
    public String getSsid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The system reports the literal "<unknown ssid>" when it has no name to give, and that is
        // mapped to "" as well.
        if (ssid == null || ssid.equals("<unknown ssid>")) return "";
        // The system wraps plain names in double quotes, so "\"Home\"" becomes "Home". Any quote
        // inside the name is stripped too.
        return ssid.replace("\"", "");
    }

    public int getLinkSpeed() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // Returns 0 without connection info; otherwise the value is in WifiInfo's unit, megabits
        // per second.
        return info == null ? 0 : info.getLinkSpeed();
    }

    public int getSignalLevel(int rssi) {
        // Buckets the RSSI into five levels, 0 through 4, using the system's thresholds.
        return WifiManager.calculateSignalLevel(rssi, 5);
    }

    /**
     * Matches substrings in this order, so a string naming both WEP and PSK counts as WEP. For
     * example, "[WPA2-PSK-CCMP][ESS]" gives SECURITY_PSK, a string containing "SAE" also gives
     * SECURITY_PSK, and "[ESS]" gives SECURITY_NONE.
     */
    public int getSecurityType(String capabilities) {
        if (capabilities.contains("WEP")) return SECURITY_WEP;
        if (capabilities.contains("PSK") || capabilities.contains("SAE")) return SECURITY_PSK;
        if (capabilities.contains("EAP")) return SECURITY_EAP;
        return SECURITY_NONE;
    }

    public WifiConfiguration findConfiguration(String ssid) {
        // The list can be null, which is treated as no match.
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations == null) return null;
        for (WifiConfiguration configuration : configurations) {
            // Saved SSIDs are stored quoted, so the plain name is wrapped before comparing; "Home"
            // is looked for as "\"Home\"".
            if (quoted(ssid).equals(configuration.SSID)) return configuration;
        }
        return null;
    }

    public void setTargetSsid(String ssid) {
        targetSsid = ssid;
    }

    /** Connects to the network, saved or with the password given; false when the system refuses it. */
    public boolean connect(WifiItem item, String password) {
        // Set first so the receiver judges later broadcasts against this network, even when
        // connecting fails below.
        setTargetSsid(item.getSsid());
        WifiConfiguration configuration = findConfiguration(item.getSsid());
        int networkId;
        // A saved network is reused only when no password is given. For example, a saved "Home"
        // connected with password "abc" is added again as a new configuration with that key.
        if (configuration != null && TextUtils.isEmpty(password)) {
            networkId = configuration.networkId;
        } else {
            configuration = new WifiConfiguration();
            configuration.SSID = quoted(item.getSsid());
            if (item.getSecurityType() == SECURITY_NONE) {
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else if (item.getSecurityType() == SECURITY_WEP) {
                // WEP gets no key management and its key in slot 0. Quoting the key marks it as an
                // ASCII key rather than hex.
                configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                configuration.wepKeys[0] = quoted(password);
            } else {
                // Every other type, EAP included, gets the quoted password as a pre-shared key.
                configuration.preSharedKey = quoted(password);
            }
            // addNetwork returns -1 when the system rejects the configuration.
            networkId = wifiManager.addNetwork(configuration);
        }
        // Short-circuits, so enableNetwork is never called with -1. The true argument asks the
        // system to connect to this network now, and a false from either step makes connect return
        // false.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }

    /** Reports the WiFi state changes to the listener while the activity lives; null stops the reports. */
    public void setListener(Activity activity, WifiActionListener listener) {
        // Always unregisters from the previous activity first, so repeated calls never leave the
        // receiver registered twice.
        if (receiverActivity != null) receiverActivity.unregisterReceiver(receiver);
        receiverActivity = null;
        this.listener = listener;
        if (listener == null) return;
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Both actions go to the same receiver, so turning WiFi on or off also triggers a report.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        activity.registerReceiver(receiver, filter);
        receiverActivity = activity;
    }

    /**
     * Wraps the value the way the system stores SSIDs and string keys. A null value becomes
     * "\"null\"".
     */
    private static String quoted(String value) {
        return "\"" + value + "\"";
    }
}
