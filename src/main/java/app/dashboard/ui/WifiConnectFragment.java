/*
 * Shows the device's Wi-Fi state above an embedded network list and drives a connect attempt that
 * has a timeout. onBindView stores the binding, installs the list fragment and paints the first
 * state. Later onWifiStateChanged events repaint the view through updateWifiState and settle any
 * pending connect. startWifiConnect sets two static flags and posts a timeout message, which a
 * connect event or onConnectTimeout then clears; onDestroyView clears them too, because static
 * fields outlive the view. A successful connect reads a saved network from settings and opens a
 * dialog for it.
 */
package app.dashboard.ui;

import android.cleanup.toolkit.app.R;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.m;
import com.basekit.framework.mvvm.base.BaseMvvmFragment;

import app.network.wifi.control.WifiController;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import app.util.net.SettingsHelper;
import app.util.net.support.tools.PermissionUtils;
import app.util.net.Logger;

import app.security.crypto.strings.StringDecryptor;

import model.WifiItem;

import databinding.FragmentWifiConnectBinding;

import app.widget.dialog.wifi.WifiConnectDialog;

import listener.WifiActionListener;

import app.wifi.list.WifiListFragment;

import config.BindingConfig;

public class WifiConnectFragment extends BaseMvvmFragment<FragmentWifiConnectBinding, ClickRouter> implements WifiActionListener {

    /**
     * 30 * 1000 = 30000 ms between startWifiConnect and onConnectTimeout. It is public, static and
     * not final, so any caller can change it for the next connect.
     */
    public static long CONNECT_TIMEOUT_MS = 30*1000;
    private WifiListFragment wifiListFragment;
    private WifiConnectDialog connectDialog;

    /**
     * Static, so every instance shares it and it survives view recreation. It is true from
     * startWifiConnect until success, timeout or onDestroyView, and onConnectTimeout reports
     * failure only while it is still true.
     */
    public static boolean connectionWaiting = false;

    /**
     * Set and cleared together with connectionWaiting. onWifiStateChanged treats an event as the
     * outcome of a connect only while this flag is true.
     */
    public static boolean connectingPending = false;

    /**
     * Bound to the main looper, so onConnectTimeout runs on the UI thread. Message what 1 is the
     * only timeout message; startWifiConnect, onWifiStateChanged and onDestroyView remove it.
     */
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){
                onConnectTimeout();
            }
        }
    };

    /**
     * Saved in onBindView and null before that. onWifiStateChanged does nothing while it is null.
     */
    private FragmentWifiConnectBinding binding;

    /**
     * Doubles the runtime simple class name, for example WifiConnectFragmentWifiConnectFragment.
     * An anonymous subclass has an empty simple name, which is returned unchanged.
     */
    private String simpleNameTwice() {
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    /**
     * Runs a 13-step empty loop, then the 20-step loop in spin; neither loop touches any state.
     */
    private void idleThenSpin() {
        for (int step = 0; step < 13; step++) {}
        spin();
    }

    /**
     * Calls simpleNameTwice and discards its result, then computes the same doubled name itself.
     */
    private String checkedSimpleNameTwice() {
        simpleNameTwice();
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    /**
     * Calls getSimpleNameTwice and discards its result, then computes the same doubled name
     * itself.
     */
    private String resolveSimpleNameTwice() {
        getSimpleNameTwice();
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    public String getSimpleNameTwice() {
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    public void spin() {
        for (int step = 0; step < 20; step++) {}
    }

    /**
     * Static entry point for the permission tip click; it forwards to requestLocationPermission
     * with the binding captured at bind time.
     */
    public static void onPermissionTipClick(WifiConnectFragment fragment, FragmentWifiConnectBinding binding, View view) {
        fragment.requestLocationPermission(binding, view);
    }

    @NonNull
    @NotNull
    public BindingConfig getLayoutConfig() {
        return new BindingConfig(R.layout.fragment_wifi_connect, 8);
    }

    @Override
    public void configureImmersionBar(@NotNull ImmersionBar immersionBar) {
        super.configureImmersionBar(immersionBar);
        immersionBar.statusBarColor(StringDecryptor.decrypt(""));
        immersionBar.statusBarDarkFont(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a queued timeout so onConnectTimeout cannot run after the view is gone. It also
        // resets the static flags so a new view does not inherit a half-finished connect.
        timeoutHandler.removeMessages(1);
        connectingPending = false;
        connectionWaiting = false;
    }

    public boolean shouldUseFullscreen() {
        return true;
    }

    @Override
    public void onBindView(@NonNull @NotNull  FragmentWifiConnectBinding binding){
        super.onBindView(binding);
        this.binding = binding;
        // Must run before updateWifiState, whose permission branch posts a call to
        // wifiListFragment.refresh().
        setupWifiList(binding);
        binding.layoutPermissionTip.setOnClickListener(new LocationPermissionClickListener(this, binding));
        // Passing false means no state change is in progress, so the real connected and enabled
        // state decides the layout.
        updateWifiState(binding, false);

        observeWifiName();
    }

    private void observeWifiName(){
        // Without a view model there is nothing to observe, so the name is never pushed back.
        if(getViewModel() == null) return;
        getViewModel().wifiName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Passes the LiveData's current value, together with the host activity, back to
                // the view model. The observer is tied to this fragment's lifecycle, not to the
                // view's lifecycle.
                getViewModel().updateWifiName(getHostActivity(), getViewModel().wifiName.getValue());
            }
        });
    }

    private void cancelAccelerate() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Clears the listener registered with the shared WifiController for this activity. The
        // connected branches of updateWifiState call this.
        WifiController.getInstance(activity).setListener(activity, null);
    }

    private void setupWifiList(@NonNull @NotNull  FragmentWifiConnectBinding binding) {
      // Created once and then reused, so rebinding the view reattaches the same list fragment
      // instead of a new one.
      if(wifiListFragment == null) {
          wifiListFragment = WifiListFragment.newInstance();
      }
      wifiListFragment.setListener(this);
      // Uses replace rather than add, so repeated binds leave a single fragment in fl_wifi_list.
      FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
      beginTransaction.replace(R.id.fl_wifi_list, wifiListFragment);
      beginTransaction.commit();
    }

    /**
     * Picks one of three states (connected, enabled but not connected, off) and lays it out in one
     * of two variants, depending on whether location permission is held and the scan list is
     * usable. When wifiStatePending is true, both the connected check and the enabled check are
     * skipped and the off layout is forced. For example, with permission granted on API 29,
     * connected and not pending, the tip is hidden, the list and the accelerate action are shown,
     * and the tip text shows the SSID.
     */
    private void updateWifiState(@NonNull @NotNull FragmentWifiConnectBinding binding, boolean wifiStatePending) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        boolean isWifiConnected = WifiController.getInstance(activity).isWifiConnected(activity);
        // Android 6.0 上扫描结果为空时，WiFi 列表不可用
        boolean scanListUnavailable = Build.VERSION.SDK_INT == Build.VERSION_CODES.M && WifiController.getInstance(activity).getScanResults().size() == 0;
        // Permission is held and the list is usable, so the tip is hidden and the list is
        // refreshed 1000 ms later from the list layout's queue.
        if (PermissionUtils.hasPermissions(activity, config.PermissionGroups.LOCATION) && !scanListUnavailable) {
            binding.layoutPermissionTip.setVisibility(View.GONE);
            binding.layoutWifiList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wifiListFragment.refresh();
                }
            }, 1000);
            binding.tvSlogan.setText(R.string.home_wifi_connect_slogan);
            if (isWifiConnected && !wifiStatePending) {
                cancelAccelerate();
                binding.layoutWifiList.setVisibility(View.VISIBLE);
                binding.tvAction.setVisibility(View.VISIBLE);
                binding.tvAction.setText(R.string.home_accelerate_now);
                binding.viewActionIndicator.setVisibility(View.VISIBLE);
                binding.tvWifiState.setText(R.string.home_wifi_state_connect);
                String ssid = WifiController.getInstance(getContext()).getSsid();
                binding.tvWifiTip.setText(ssid);
                binding.ivWifiState.setBackgroundResource(R.drawable.ic_wifi_connected);
            } else {
                int wifiState = WifiController.getInstance(activity).getWifiState();
                if (!wifiStatePending && (wifiState == WifiManager.WIFI_STATE_ENABLING || wifiState == WifiManager.WIFI_STATE_ENABLED)) {
                    binding.tvAction.setVisibility(View.GONE);
                    binding.viewActionIndicator.setVisibility(View.GONE);
                    binding.layoutWifiList.setVisibility(View.VISIBLE);
                    binding.tvWifiState.setText(R.string.home_wifi_state_not_connect);
                    binding.tvWifiTip.setText(R.string.home_wifi_tip_none);
                    binding.ivWifiState.setBackgroundResource(R.drawable.ic_wifi_not_connected);
                } else {
                    // In this off or pending case, the tip layout is shown but its action view is
                    // hidden, the list is hidden, and the action button offers to turn Wi-Fi on.
                    binding.tvSlogan.setText(R.string.home_wifi_find_slogan);
                    binding.layoutPermissionTip.setVisibility(View.VISIBLE);
                    binding.viewPermissionAction.setVisibility(View.GONE);
                    binding.layoutWifiList.setVisibility(View.GONE);
                    binding.tvAction.setVisibility(View.VISIBLE);
                    binding.tvAction.setText(R.string.home_wifi_open);
                    binding.viewActionIndicator.setVisibility(View.INVISIBLE);
                    binding.tvWifiState.setText(R.string.home_wifi_state_off);
                    binding.tvWifiTip.setText(R.string.home_wifi_tip_off);
                    binding.ivWifiState.setBackgroundResource(R.drawable.ic_wifi_off);
                }
            }
        } else {
            // Permission is missing, or the scan list is empty on API 23, so the list stays hidden
            // and the tip is shown; the same three states follow without touching the list.
            binding.layoutWifiList.setVisibility(View.GONE);
            binding.layoutPermissionTip.setVisibility(View.VISIBLE);
            binding.tvSlogan.setText(R.string.home_wifi_connect_slogan);
            if (isWifiConnected && !wifiStatePending) {
                cancelAccelerate();
                binding.tvAction.setVisibility(View.VISIBLE);
                binding.tvAction.setText(R.string.home_accelerate_now);
                binding.tvWifiState.setText(R.string.home_wifi_state_connect);
                binding.ivWifiState.setBackgroundResource(R.drawable.ic_wifi_connected);
                // This variant shows no SSID, so the tip text is cleared.
                binding.tvWifiTip.setText("");
            } else {
                int wifiState = WifiController.getInstance(activity).getWifiState();
                if (!wifiStatePending && (wifiState == WifiManager.WIFI_STATE_ENABLING || wifiState == WifiManager.WIFI_STATE_ENABLED)) {
                    binding.tvAction.setVisibility(View.GONE);
                    binding.viewActionIndicator.setVisibility(View.GONE);
                    binding.tvWifiState.setText(R.string.home_wifi_state_not_connect);
                    binding.tvWifiTip.setText(R.string.home_wifi_tip_none);
                    binding.ivWifiState.setBackgroundResource(R.drawable.ic_wifi_not_connected);
                } else {
                    binding.tvSlogan.setText(R.string.home_wifi_find_slogan);
                    binding.viewActionIndicator.setVisibility(View.INVISIBLE);
                    binding.tvAction.setVisibility(View.VISIBLE);
                    binding.tvAction.setText(R.string.home_wifi_open);
                    binding.tvWifiState.setText(R.string.home_wifi_state_off);
                    binding.tvWifiTip.setText(R.string.home_wifi_tip_off);
                    binding.ivWifiState.setBackgroundResource(R.drawable.ic_wifi_off);
                }
            }
            // On API 23 with empty scan results, the tip stays visible but its action view is
            // hidden. requestLocationPermission checks that view's visibility, so a click then
            // does nothing.
            if (scanListUnavailable) {
                binding.viewPermissionAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only while the tip's action view is visible and location permission is still missing.
     * On API 23 and above, it requests the LOCATION group with code 10002 when a rationale should
     * be shown for the checked permission, and with code 10003 otherwise. Below API 23 it does
     * nothing, and the result goes to the activity.
     */
    private void requestLocationPermission(FragmentWifiConnectBinding binding, View v) {
        if (binding.viewPermissionAction.getVisibility() == View.VISIBLE && !PermissionUtils.hasPermissions(getActivity(), config.PermissionGroups.LOCATION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = config.PermissionGroups.LOCATION;
                String locPermission = StringDecryptor.decrypt("");
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), locPermission)) {
                    getActivity().requestPermissions(permissions, 10002);
                } else {
                    getActivity().requestPermissions(permissions, 10003);
                }
            }
        }
    }

    public void startWifiConnect(){
        // Removing any earlier timeout first keeps at most one timeout queued, so a repeated
        // connect restarts the full window.
        timeoutHandler.removeMessages(1);
        m.q(R.string.wifi_connection_now_hint);
        connectingPending = true;
        connectionWaiting = true;
        showLoading(false);
        timeoutHandler.sendEmptyMessageDelayed(1, CONNECT_TIMEOUT_MS);
        wifiListFragment.refresh();
    }

    /**
     * connected and stateChanging come from the caller, while connectedNow is read from
     * WifiController at call time. With a connect pending and no state change, a connected event
     * cancels the timeout and opens the connect dialog. A not-connected event while the controller
     * already reports a connection counts as success and shows a toast instead. Every other
     * combination only repaints the view.
     */
    public void onWifiStateChanged(boolean connected, boolean stateChanging) {
        boolean connectedNow = WifiController.getInstance(getActivity()).isWifiConnected(getContext());
        Logger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") +connectedNow );
        // Before onBindView, nothing runs and the pending flags stay set, so only the timeout can
        // end that attempt.
        if(binding != null){
            updateWifiState(binding, stateChanging);
            if(connected && connectingPending && !stateChanging){
                timeoutHandler.removeMessages(1);
                dismissLoading();
                connectingPending = false;
                connectionWaiting = false;
                showConnectDialog();
            }else if(!connected && connectedNow && !stateChanging && connectingPending){
                timeoutHandler.removeMessages(1);
                connectingPending = false;
                connectionWaiting = false;
                m.q(R.string.wifi_connection_success_hint);
                dismissLoading();
            }
        }
    }

    /**
     * Loading is always dismissed, but the failure path runs only if connectionWaiting is still
     * true, meaning no success event cleared it first.
     */
    private void onConnectTimeout() {
        dismissLoading();
        if(connectionWaiting){
            wifiListFragment.refresh();
            connectingPending = false;
            connectionWaiting = false;
            m.q(R.string.wifi_connection_failed);
        }
    }

    private void showConnectDialog(){
        // Reads a saved network as JSON from settings. When the value is empty or null, no dialog
        // appears and loading stays dismissed, because the caller has already dismissed it.
        String data = SettingsHelper.getString(getActivity(), StringDecryptor.decrypt(""));
        if(!TextUtils.isEmpty(data)){
            WifiItem wifi = new com.google.gson.Gson().fromJson(data, WifiItem.class);
            // The parsed network's SSID becomes the controller's target before the list is
            // refreshed.
            WifiController.getInstance(getActivity()).setTargetSsid(wifi.getSsid());
            wifiListFragment.refresh();
            // The dialog receives this fragment as its WifiActionListener.
            connectDialog = new WifiConnectDialog(getActivity(), wifi, true, this);
            dismissLoading();
            connectDialog.show();
        }
    }
}
