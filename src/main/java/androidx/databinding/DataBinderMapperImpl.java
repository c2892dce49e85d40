/*
 * Maps an inflated root view and a layout id to the binding class that wraps it, and maps layout
 * tags back to layout ids. A binding is built only when the layout id and the root's tag both name
 * the same layout, so a root tagged for another layout yields null. getDataBinder and getLayoutId
 * repeat the same four tag strings, so a layout added to one needs adding to the other.
 */
package androidx.databinding;

import android.view.View;

import android.wifi.manager.app.R;
import binding.FragmentWifiBoostBinding;
import databinding.ActivityDashboardBinding;
import databinding.FeedbackBinding;
import databinding.FragmentWifiConnectBinding;

/** What the data binding compiler generates: the binding class of each data-bound layout; DataBindingUtil loads it. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root's tag is read once and then compared against the tag each layout expects.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_feedback && "layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBinding(component, view);
        }
        if (layoutId == R.layout.fragment_wifi_connect && "layout/fragment_wifi_connect_0".equals(tag)) {
            return new FragmentWifiConnectBinding(component, view);
        }
        if (layoutId == R.layout.fragment_wifi_boost && "layout/fragment_wifi_boost_0".equals(tag)) {
            return new FragmentWifiBoostBinding(component, view);
        }
        if (layoutId == R.layout.activity_dashboard && "layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBinding(component, view);
        }
        // Reached for an unknown layout id or a mismatched tag, e.g. activity_feedback with a root
        // tagged "layout/fragment_wifi_boost_0".
        return null;
    }

    /**
     * Multi-root layouts are not mapped here, so this always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // String.valueOf turns a null tag into "null", so the switch cannot throw and falls
        // through to 0.
        switch (String.valueOf(tag)) {
            case "layout/activity_feedback_0": return R.layout.activity_feedback;
            case "layout/fragment_wifi_connect_0": return R.layout.fragment_wifi_connect;
            case "layout/fragment_wifi_boost_0": return R.layout.fragment_wifi_boost;
            case "layout/activity_dashboard_0": return R.layout.activity_dashboard;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 7 and 8 have names here. FragmentWifiBoostBinding accepts 7 and
        // DashboardActivity binds with 8; any other id gives null.
        return localId == 7 ? "model" : localId == 8 ? "viewModel" : null;
    }
}
