/*
 * Adapts a view click to the static WifiConnectFragment.onPermissionTipClick. It keeps the
 * fragment and binding it was built with so the handler gets both along with the clicked view.
 */
package app.dashboard.ui;

import android.view.View;

import databinding.FragmentWifiConnectBinding;

public final class LocationPermissionClickListener implements View.OnClickListener {
    private final WifiConnectFragment fragment;
    private final FragmentWifiConnectBinding binding;

    public LocationPermissionClickListener(WifiConnectFragment fragment, FragmentWifiConnectBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        WifiConnectFragment.onPermissionTipClick(fragment, binding, v);
    }
}
