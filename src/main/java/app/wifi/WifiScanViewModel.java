/*
 * Scans nearby Wi-Fi networks and publishes them as a list of WifiItem through LiveData. scanWifi
 * reads scan results from WifiController on an IO thread, skips the network matching the current
 * SSID, turns each remaining result into a WifiItem with formatted capabilities, signal level,
 * security type and a saved flag, and delivers the list on the main thread. Callers observe
 * getScanResults and call scanWifi to refresh it; the value changes only when a non-empty list
 * arrives. Errors are printed by the static handlers.
 */
package app.wifi;

import android.app.Application;
import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.frame.base.ui.activity.BaseViewModel;

import app.network.wifi.control.WifiController;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.core.Observable;

import app.util.net.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.security.crypto.strings.StringDecryptor;

import model.WifiItem;

import org.jetbrains.annotations.NotNull;

public class WifiScanViewModel extends BaseViewModel {
    /**
     * Unset until a scan yields a non-empty list; a later empty list leaves the previous value in
     * place.
     */
    private MutableLiveData<List<WifiItem>> scanResults = new MutableLiveData<>();

    private void prepare() {for (int i = 0; i < 62; i++) ; getDoubledName();}
    private String doubledSimpleName() {
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }
    private void warmUp() {doubledSimpleName(); for (int i = 0; i < 47; i++) ;}

    public String getDoubledName() {
        getSimpleNameTwice();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }
    public String getSimpleNameTwice() {
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    public WifiScanViewModel(@NotNull Application application) {
        super(application);
    }

    public void onLifecycleChanged(@NotNull LifecycleOwner owner) {

    }

    private void idle() {for (int i = 0; i < 62; i++) ;}

    public static void handleScanError(Throwable e) {
        try {
            printError(e);
        } catch (Throwable thrown) {
            // printError declares throws Throwable; sneakyThrow lets whatever it throws escape
            // unchanged without this method declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public static void handleDeliveryError(Throwable e) {
        try {
            printTrace(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public MutableLiveData<List<WifiItem>> getScanResults() {
        return scanResults;
    }

    public void scanWifi() {
        Observable.fromCallable(new Callable<List<WifiItem>>() {
            @Override
            public List<WifiItem> call() throws Exception {
                List<WifiItem> wifiItems = new ArrayList<>();
                List<ScanResult> scanResults = WifiController.getInstance(getApplication()).getScanResults();
                Logger.log(StringDecryptor.decrypt("") + (scanResults == null));
                if (scanResults == null) {
                    // When the controller returns null the list holds a single null element, which
                    // passes the subscriber's size check and is published, so observers can
                    // receive a list containing null.
                    wifiItems.add(null);
                    return wifiItems;
                }

                // If getSsid returns null, the equals call below throws and the scan ends through
                // the error handlers instead of publishing.
                String currentSSID = WifiController.getInstance(getApplication()).getSsid();
                Logger.log(StringDecryptor.decrypt("") + scanResults.size());
                for (ScanResult scanResult : scanResults) {
                    // Every result whose SSID equals the current one is skipped, e.g. five results
                    // with two access points of the connected network give three items.
                    if (currentSSID.equals(scanResult.SSID)) continue;
                    WifiItem wifiItem = new WifiItem();
                    wifiItem.setSsid(scanResult.SSID);
                    wifiItem.setCapabilities(formatCapabilities(scanResult.capabilities));
                    wifiItem.setLevel(WifiController.getInstance(getApplication()).getSignalLevel(scanResult.level));
                    wifiItem.setSecurityType(WifiController.getInstance(getApplication()).getSecurityType(scanResult.capabilities));
                    // Marked saved when the controller finds a configuration for the SSID.
                    wifiItem.setSaved(WifiController.getInstance(getApplication()).findConfiguration(scanResult.SSID) != null);
                    wifiItems.add(wifiItem);
                }
                Logger.log(StringDecryptor.decrypt("") + wifiItems.size());
                return wifiItems;
            }
        })
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .doOnError(WifiScanViewModel::handleScanError)
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<WifiItem>>() {
            @Override
            public void accept(List<WifiItem> wifiItems) throws Throwable {
                // An empty list, e.g. when every result was the current network, changes nothing.
                if (wifiItems == null || wifiItems.size() <= 0) return;
                getScanResults().setValue(wifiItems);
            }
        }, WifiScanViewModel::handleDeliveryError);
    }

    // Joins the security keywords found in the capabilities, or returns the default label.
    private String formatCapabilities(String capabilities) {
        // Keywords are tested in this fixed order, so the output follows that order rather than
        // their position in the capabilities string.
        String result = appendIfContains("", capabilities, StringDecryptor.decrypt(""));
        result = appendIfContains(result, capabilities, StringDecryptor.decrypt(""));
        result = appendIfContains(result, capabilities, StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(result)) return StringDecryptor.decrypt("");
        return result;
    }

    private String appendIfContains(String joined, String capabilities, String keyword) {
        if (capabilities.contains(keyword)) {
            // The separator goes only between keywords: if the first and third are found the
            // result is first, separator, third.
            if (!TextUtils.isEmpty(joined)) joined = joined + StringDecryptor.decrypt("");
            return joined + keyword;
        }
        return joined;
    }

    private static void printError(Throwable e) throws Throwable {
        e.printStackTrace();
    }
    private static void printTrace(Throwable e) throws Throwable {
        e.printStackTrace();
    }
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns.
        throw (T) t;
    }
    private void spin() {for (int i = 0; i < 48; i++) ;}
}
