/*
 * View model for the WiFi home. It holds the connected SSID as live data and routes the home's
 * clicks through WifiController, which both static handlers look up from the clicked view's
 * context. A click while connected starts ResultActivity with the current link speed as an extra.
 * A click while disconnected only asks the system to enable WiFi.
 */
package app.dashboard.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.frame.base.ui.activity.BaseViewModel;

import app.network.wifi.control.WifiController;
import app.security.crypto.strings.StringDecryptor;

/** The WiFi home's view model: the connected network's name and the home's clicks. */
public class ClickRouter extends BaseViewModel {
    /**
     * Starts as "" so observers never see null before the first update.
     */
    public final MutableLiveData<String> wifiName = new MutableLiveData<>("");

    public ClickRouter(@NonNull Application application) {
        super(application);
    }

    /** Keeps wifiName on the network that the device is connected to. */
    public void updateWifiName(Activity activity, String name) {
        String ssid = WifiController.getInstance(activity).getSsid();
        // getSsid gives "" when disconnected, so for a name of "Home" a disconnect sets "". A
        // matching name, "Home" against "Home", leaves the value and its observers untouched.
        if (!ssid.equals(name)) wifiName.setValue(ssid);
    }

    /** The home's action: the boost while WiFi is connected, else WiFi is turned on. */
    public static void dispatchClick(ClickRouter router, View view) {
        Context context = view.getContext();
        WifiController wifi = WifiController.getInstance(context);
        if (!wifi.isWifiConnected(context)) {
            handleClick(router, view);
            return;
        }
        Intent intent = new Intent(context, ResultActivity.class);
        // getLinkSpeed gives 0 when there is no connection info, so this int extra is always
        // present.
        intent.putExtra(StringDecryptor.decrypt(""), wifi.getLinkSpeed());
        context.startActivity(intent);
    }

    /** The WiFi state icon: turns WiFi on. */
    public static void handleClick(ClickRouter router, View view) {
        WifiController.getInstance(view.getContext()).setWifiEnabled(true);
    }
}
