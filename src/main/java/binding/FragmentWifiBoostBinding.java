/*
 * Binds the boost layout's views to final fields once, then keeps two animations' visibility in
 * step with WifiBoostViewModel. setModel, or setVariable with id 7, stores the model and schedules
 * a rebind. executeBindings registers on the model's againVisibility and completeVisibility, so
 * any later set on either marks the binding dirty and triggers another pass. That pass copies both
 * values to the views. mDirty is read and written from the change callbacks as well as the rebind,
 * so it is guarded by this object's monitor.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import android.wifi.manager.app.R;
import app.feature.wifi.boost.ui.WifiBoostViewModel;
import app.widget.TitleBar;

/** What the data binding compiler generates for fragment_wifi_boost.xml: the view model's visibilities on the animations. */
public class FragmentWifiBoostBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, which needs no id
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.loading_animation, 2);
        sViewsWithIds.put(R.id.complete_animation, 3);
        sViewsWithIds.put(R.id.again_animation, 4);
        sViewsWithIds.put(R.id.step_one_icon, 5);
        sViewsWithIds.put(R.id.step_two_icon, 6);
        sViewsWithIds.put(R.id.step_three_icon, 7);
        sViewsWithIds.put(R.id.step_four_icon, 8);
    }

    /**
     * Filled from slots 1 through 8 of the bindings array in the constructor, in the order the ids
     * were registered above.
     */
    @NonNull public final TitleBar titleBar;
    @NonNull public final LottieAnimationView loadingAnimation;
    @NonNull public final LottieAnimationView completeAnimation;
    @NonNull public final LottieAnimationView againAnimation;
    @NonNull public final ImageView stepOneIcon;
    @NonNull public final ImageView stepTwoIcon;
    @NonNull public final ImageView stepThreeIcon;
    @NonNull public final ImageView stepFourIcon;
    /**
     * Null until setModel is called. While null, executeBindings registers nothing and leaves the
     * views as the layout set them.
     */
    @Nullable private WifiBoostViewModel mModel;
    /**
     * Starts true so the first pass after construction applies the model even without a change.
     */
    private boolean mDirty = true;

    public FragmentWifiBoostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views into an array of 9: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentWifiBoostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding can register on: againVisibility in
        // slot 0 and completeVisibility in slot 1.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.loadingAnimation = (LottieAnimationView) bindings[2];
        this.completeAnimation = (LottieAnimationView) bindings[3];
        this.againAnimation = (LottieAnimationView) bindings[4];
        this.stepOneIcon = (ImageView) bindings[5];
        this.stepTwoIcon = (ImageView) bindings[6];
        this.stepThreeIcon = (ImageView) bindings[7];
        this.stepFourIcon = (ImageView) bindings[8];
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void setModel(@Nullable WifiBoostViewModel model) {
        this.mModel = model;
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
        // Only id 7, which the binder mapper names "model", is taken. Any other id returns false,
        // so a caller that binds with 8 ("viewModel") sets nothing here.
        if (variableId == 7) {
            setModel((WifiBoostViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in either registered visibility marks the binding dirty. Returning true makes
        // the base class schedule a rebind.
        synchronized (this) { mDirty = true; }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a change that arrives during this pass marks the binding dirty again
        // and is not lost.
        synchronized (this) { mDirty = false; }
        WifiBoostViewModel model = mModel;
        // Registration runs before the null check, so replacing the model with null drops the
        // listeners on the old model's fields.
        updateRegistration(0, model == null ? null : model.againVisibility);
        updateRegistration(1, model == null ? null : model.completeVisibility);
        if (model == null) return;
        // Both values are copied on every pass, whichever one changed. For example, after
        // onBoostFinished the next pass shows the complete animation while the again animation
        // stays GONE.
        this.againAnimation.setVisibility(model.againVisibility.get());
        this.completeAnimation.setVisibility(model.completeVisibility.get());
    }
}
