/*
 * Holds the feedback screen's title bar, two input fields and submit button, found once by view id
 * when the binding is built. The layout binds no expressions: no fields are watched,
 * executeBindings does nothing and the view model is only stored, so screen code works with the
 * view fields directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.wifi.manager.app.R;
import app.feedback.FeedbackViewModel;
import app.widget.TitleBar;

/** What the data binding compiler generates for activity_feedback.xml. */
public class FeedbackBinding extends ViewDataBinding {
    /**
     * Views sit in slots 1 to 4 and the root in slot 0, which is why mapBindings is asked for five
     * slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.content_input, 2);
        sViewsWithIds.put(R.id.contact_input, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    @NonNull public final TitleBar titleBar;
    @NonNull public final EditText contentInput;
    @NonNull public final EditText contactInput;
    @NonNull public final Button submitButton;
    @Nullable private FeedbackViewModel mViewModel;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.titleBar = (TitleBar) bindings[1];
        this.contentInput = (EditText) bindings[2];
        this.contactInput = (EditText) bindings[3];
        this.submitButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the view model without requesting a rebind, because no expression reads it.
     */
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there is never anything to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Uses the same variable id 8 as the other bindings. Other ids return false, and a value
        // of the wrong type throws ClassCastException.
        if (variableId == 8) {
            setViewModel((FeedbackViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
