/*
 * A thin ObservableField subclass whose only constructor requires a starting value.
 */
package observable;

import androidx.databinding.ObservableField;

/** An observable value that a layout binds. */
public class StateField<T> extends ObservableField<T> {
    public StateField(T value) {
        super(value);
    }
}
