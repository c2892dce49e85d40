/*
 * Supplies the base activity with the dashboard layout and variable id 8, which the binder mapper
 * names "viewModel". It then receives the inflated binding in initView to set up the primary
 * container.
 */
package app.dashboard.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.base.ui.activity.BaseViewModelActivity;

import android.wifi.manager.app.R;
import config.BindingConfig;
import databinding.ActivityDashboardBinding;

/** The launcher: the WiFi home in the primary pane. */
public class DashboardActivity extends BaseViewModelActivity<ActivityDashboardBinding, DashboardViewModel> {

    @NonNull
    @Override
    public BindingConfig bindingConfig() {
        return new BindingConfig(R.layout.activity_dashboard, 8);
    }

    @Override
    public void initView(@NonNull ActivityDashboardBinding binding, @Nullable Bundle savedInstanceState) {
        // Only on a fresh start. After recreation the fragment manager has already restored the
        // fragment, and replacing it would throw away that instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_primary, new WifiConnectFragment()).commit();
        }
    }
}
