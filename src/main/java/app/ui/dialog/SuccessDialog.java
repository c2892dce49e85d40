/*
 * An alert dialog with a message and a single OK button. Because it is not cancelable, back and
 * outside touches do nothing, so the user leaves only through OK and the callback only ever gets
 * true.
 */
package app.ui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.util.net.FinishCallback;

/** Tells of a success; its OK hands true to the callback. */
public class SuccessDialog extends AlertDialog {

    public SuccessDialog(Context context, int messageId, FinishCallback<Boolean> callback) {
        super(context);
        setMessage(context.getString(messageId));
        setCancelable(false);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> callback.onResult(true));
    }
}
