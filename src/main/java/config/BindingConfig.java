/*
 * A plain holder that a screen fills once with a layout id and the variable id for its view model.
 */
package config;

import android.util.SparseArray;

/** The layout of a screen, the binding variable that takes its view model, and further variables to bind. */
public class BindingConfig {
    private final int layoutId;
    private final int variableId;
    /**
     * Keyed by binding variable id, with the value to bind under that id.
     */
    private final SparseArray<Object> extraBindings = new SparseArray<>();

    public BindingConfig(int layoutId, int variableId) {
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getVariableId() {
        return variableId;
    }

    /**
     * Returns the live array, so callers add extra bindings by putting entries into it.
     */
    public SparseArray<Object> getExtraBindings() {
        return extraBindings;
    }
}
