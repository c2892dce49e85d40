/*
 * Everything is set up in the constructor. A connected network gets a message and a plain OK.
 * Otherwise the dialog gets a connect button whose click stores the item as JSON in settings,
 * registers the listener through WifiController and asks it to connect. On success it calls
 * startWifiConnect; on failure it passes wifi_connection_failed to m.q.
 */
package app.widget.dialog.wifi;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.hjq.toast.m;

import android.wifi.manager.app.R;
import app.network.wifi.control.WifiController;
import app.security.crypto.strings.StringDecryptor;
import app.util.net.SettingsHelper;
import listener.WifiActionListener;
import model.WifiItem;

/**
 * Connects to a network: asks for its password unless it is open or saved, keeps the network for
 * the home and tells the home through the listener. Once connected, it only tells so.
 */
public class WifiConnectDialog extends AlertDialog {

    public WifiConnectDialog(Activity activity, WifiItem item, boolean connected, WifiActionListener listener) {
        super(activity);
        setTitle(item.getSsid());
        if (connected) {
            setMessage(activity.getString(R.string.wifi_connected_message, item.getSsid()));
            setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> { });
            // Returns before the password field and connect button are built, so a connected
            // network is never offered a reconnect.
            return;
        }
        // The field is built even when it is not shown, so the click always reads non-null text. A
        // hidden field gives "", which connect treats as no password.
        EditText password = new EditText(activity);
        password.setHint(R.string.wifi_password_hint);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The field is shown only for secured networks that are not saved, so an open network or a
        // saved WPA network connects without asking.
        if (item.getSecurityType() != WifiController.SECURITY_NONE && !item.isSaved()) setView(password);
        setButton(BUTTON_POSITIVE, activity.getString(R.string.wifi_connect), (dialog, which) -> {
            WifiController wifi = WifiController.getInstance(activity);
            // Stored before connecting, so the item is kept even when connect fails.
            SettingsHelper.putString(activity, StringDecryptor.decrypt(""), new Gson().toJson(item));
            // Registers before connect so broadcasts from the connection attempt reach the
            // listener.
            wifi.setListener(activity, listener);
            if (wifi.connect(item, password.getText().toString())) {
                listener.startWifiConnect();
            } else {
                m.q(R.string.wifi_connection_failed);
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (dialog, which) -> { });
    }
}
