/*
 * Shows a progress dialog over one activity and closes it on request. It also closes the dialog
 * when the lifecycle it is registered with reaches ON_DESTROY.
 */
package com.drasator.common.support.text.naming.helper;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** 显示与关闭进度对话框，页面销毁时自动关闭。 */
public class ProgressController implements LifecycleEventObserver {
    private final Activity activity;
    /**
     * Created on the first show and reused by every later show and dismiss.
     */
    private Dialog dialog;

    public ProgressController(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean cancelable) {
        if (activity.isFinishing()) return;
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
        }
        // Set on every show, so each call decides whether back can cancel the dialog.
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void dismiss() {
        // Safe to call before any show or twice in a row, because it only acts on a showing
        // dialog.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Called only after this object has been added as an observer to a lifecycle.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) dismiss();
    }
}
