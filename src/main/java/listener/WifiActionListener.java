/*
 * Lets the WiFi home react to WiFi events: startWifiConnect is called when a connection attempt
 * starts, and onWifiStateChanged is called when the connected or changing state updates.
 */
package listener;

/** The home's side of a connection: told when one starts and when the WiFi state changes. */
public interface WifiActionListener {
    void startWifiConnect();

    void onWifiStateChanged(boolean connected, boolean stateChanging);
}
