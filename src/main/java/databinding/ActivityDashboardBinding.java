/*
 * Binds the dashboard layout's two FrameLayout panes to the view model's two observable visibility
 * fields. Setting the view model marks the binding dirty and requests a rebind. executeBindings
 * then registers both fields, so a later change to either reaches onFieldChange, which schedules
 * another pass that copies the current visibilities onto the panes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.wifi.manager.app.R;
import app.dashboard.ui.DashboardViewModel;

/** What the data binding compiler generates for activity_dashboard.xml: the view model's visibilities on the two panes. */
public class ActivityDashboardBinding extends ViewDataBinding {
    /**
     * Maps each pane's view id to its slot in the array that mapBindings fills. Slot 0 holds the
     * root, which is why three slots are requested for two panes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_primary, 1);
        sViewsWithIds.put(R.id.fl_secondary, 2);
    }

    @NonNull public final FrameLayout flPrimary;
    @NonNull public final FrameLayout flSecondary;
    @Nullable private DashboardViewModel mViewModel;
    private boolean mDirty = true;

    public ActivityDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, matching registration
        // indexes 0 and 1 in executeBindings.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.flPrimary = (FrameLayout) bindings[1];
        this.flSecondary = (FrameLayout) bindings[2];
        setRootTag(root);
        // Marks the binding dirty at once, so the first frame applies the view model's
        // visibilities.
        invalidateAll();
    }

    public void setViewModel(@Nullable DashboardViewModel viewModel) {
        this.mViewModel = viewModel;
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
        // Only variable id 8 is taken. Any other id returns false, so the caller knows this
        // binding has no such variable, and a value of the wrong type throws ClassCastException.
        if (variableId == 8) {
            setViewModel((DashboardViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirty = true; }
        // Returning true tells the base class to schedule a rebind whenever either watched field
        // changes.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the fields are read, so a change that arrives during this pass marks the
        // binding dirty again and is not lost.
        synchronized (this) { mDirty = false; }
        DashboardViewModel viewModel = mViewModel;
        // Re-registering on every pass moves the listeners to the current view model's fields.
        // Passing null drops the old registration.
        updateRegistration(0, viewModel == null ? null : viewModel.primaryVisibility);
        updateRegistration(1, viewModel == null ? null : viewModel.secondaryVisibility);
        // Without a view model, the panes keep whatever visibility they already had.
        if (viewModel == null) return;
        this.flPrimary.setVisibility(viewModel.primaryVisibility.get());
        this.flSecondary.setVisibility(viewModel.secondaryVisibility.get());
    }
}
