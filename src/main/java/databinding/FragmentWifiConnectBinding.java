/*
 * Finds the WiFi home fragment's nine views by id and wires two of them to a ClickRouter. Setting
 * the router marks the binding dirty and requests a rebind. executeBindings then builds a fresh
 * ClickListener for the action text and a WifiClickListener for the WiFi state icon, each wrapping
 * the router. No observable fields are watched, so the listeners change only when the router is
 * replaced or the binding is invalidated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.wifi.manager.app.R;
import app.dashboard.ui.ClickListener;
import app.dashboard.ui.ClickRouter;
import app.dashboard.ui.WifiClickListener;

/** What the data binding compiler generates for fragment_wifi_connect.xml: the action views' clicks go to the view model. */
public class FragmentWifiConnectBinding extends ViewDataBinding {
    /**
     * Nine views in slots 1 to 9 plus the root in slot 0 make up the ten slots passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_slogan, 1);
        sViewsWithIds.put(R.id.iv_wifi_state, 2);
        sViewsWithIds.put(R.id.tv_wifi_state, 3);
        sViewsWithIds.put(R.id.tv_wifi_tip, 4);
        sViewsWithIds.put(R.id.tv_action, 5);
        sViewsWithIds.put(R.id.view_action_indicator, 6);
        sViewsWithIds.put(R.id.layout_permission_tip, 7);
        sViewsWithIds.put(R.id.view_permission_action, 8);
        sViewsWithIds.put(R.id.layout_wifi_list, 9);
    }

    @NonNull public final TextView tvSlogan;
    @NonNull public final ImageView ivWifiState;
    @NonNull public final TextView tvWifiState;
    @NonNull public final TextView tvWifiTip;
    @NonNull public final TextView tvAction;
    @NonNull public final View viewActionIndicator;
    @NonNull public final LinearLayout layoutPermissionTip;
    @NonNull public final TextView viewPermissionAction;
    @NonNull public final LinearLayout layoutWifiList;
    @Nullable private ClickRouter mViewModel;
    private boolean mDirty = true;

    public FragmentWifiConnectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentWifiConnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watched fields, because the layout reads only the router.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvSlogan = (TextView) bindings[1];
        this.ivWifiState = (ImageView) bindings[2];
        this.tvWifiState = (TextView) bindings[3];
        this.tvWifiTip = (TextView) bindings[4];
        this.tvAction = (TextView) bindings[5];
        this.viewActionIndicator = (View) bindings[6];
        this.layoutPermissionTip = (LinearLayout) bindings[7];
        this.viewPermissionAction = (TextView) bindings[8];
        this.layoutWifiList = (LinearLayout) bindings[9];
        setRootTag(root);
        // Marks the binding dirty at once, so the listeners are attached on the first pass.
        invalidateAll();
    }

    public void setViewModel(@Nullable ClickRouter viewModel) {
        this.mViewModel = viewModel;
        // Replacing the router needs a rebind, because each listener keeps the router it was built
        // with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirty = true; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirty; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 8 is accepted. Any other id returns false, and a value that is not a ClickRouter
        // throws ClassCastException.
        if (variableId == 8) {
            setViewModel((ClickRouter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can arrive, and returning false asks for no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so an invalidate during the pass leaves the binding dirty.
        synchronized (this) { mDirty = false; }
        ClickRouter viewModel = mViewModel;
        // A null router clears both click listeners, so taps on these views then do nothing
        // through this binding.
        this.tvAction.setOnClickListener(viewModel == null ? null : new ClickListener(viewModel));
        this.ivWifiState.setOnClickListener(viewModel == null ? null : new WifiClickListener(viewModel));
    }
}
