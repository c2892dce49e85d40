/*
 * A single-method callback that delivers one result value, such as the true that SuccessDialog
 * passes.
 */
package app.util.net;

public interface FinishCallback<T> {
    void onResult(T result);
}
