/*
 * Only supplies R.string.feedback_success to SuccessDialog; the button and the callback come from
 * the parent.
 */
package app.ui.dialog;

import android.content.Context;

import android.wifi.manager.app.R;
import app.util.net.FinishCallback;

/** The success dialog shown once feedback is sent. */
public class FeedbackDialog extends SuccessDialog {

    public FeedbackDialog(Context context, FinishCallback<Boolean> callback) {
        super(context, R.string.feedback_success, callback);
    }
}
