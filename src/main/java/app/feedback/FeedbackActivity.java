/*
 * Collects a feedback message and a contact detail, refuses to submit until both are non-empty,
 * then puts them into a JSON object that is written to the log and, after a short delay, shows a
 * dialog whose callback closes the screen. initView sets up the title bar and creates the dialog,
 * and onBindingCreated wires the submit button to submitFeedback with the same binding. The left
 * header button and the dialog result both end the activity. A touch the views do not consume
 * hides the soft keyboard.
 */
package app.feedback;

import android.wifi.manager.app.R;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.net.FinishCallback;
import app.util.net.Logger;

import com.hjq.toast.m;
import com.frame.base.ui.activity.BaseViewModelActivity;

import config.BindingConfig;

import androidx.annotation.NonNull;

import java.util.List;

import app.security.crypto.strings.StringDecryptor;

import databinding.FeedbackBinding;

import app.ui.dialog.FeedbackDialog;

import org.json.JSONException;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FeedbackActivity extends BaseViewModelActivity<FeedbackBinding, FeedbackViewModel> implements View.OnClickListener
{
    /**
     * Key under which submitFeedback stores the message text; the contact text goes under
     * contactKey.
     */
    public static final String contentKey = StringDecryptor.decrypt("");
    public static final String contactKey = StringDecryptor.decrypt("");
    /**
     * Created in initView and shown only by the delayed task in submitFeedback; its callback
     * finishes the activity whatever Boolean it receives.
     */
    private FeedbackDialog dialog;

    private void checkNetworkPermission() {
        if (checkSelfPermission("android.permission.ACCESS_NETWORK_STATE") ==
                PackageManager.PERMISSION_GRANTED) for (int i = 0; i < 10; i++) if (i == 10) return;
    }

    private void checkTopActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return;
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
            if (taskInfo != null && taskInfo.topActivity != null &&
                    getClass().getName().equals(taskInfo.topActivity.getClassName())) return;
        }
    }

    /**
     * Returns the simple class name written twice, e.g. "Ab" gives "AbAb"; an empty name comes
     * back unchanged.
     */
    private String doubledSimpleName() {
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    public void checkStoragePermission() {
        if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
            for (int i = 0; i < 80; i++) if (i == 10) return;
    }

    /**
     * Same result as doubledSimpleName; that call's return value is discarded and the name is
     * computed again here.
     */
    public String getDoubledName() {
        doubledSimpleName();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        return name + name;
    }

    @Override
    public void onClick(View paramView) {
        // initView registers this activity as the title bar's listener, so only a click on the
        // left header view is handled, by closing the screen.
        if (paramView.getId() == R.id.header_left) finish();
    }

    @Override
    public void onBindingCreated(@NonNull @NotNull final FeedbackBinding binding) {
        super.onBindingCreated(binding);
        // The listener keeps the binding passed in here and forwards it to submitFeedback on each
        // click.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                FeedbackActivity.this.submitFeedback(binding);
            }
        });
    }

    @Override
    public void initView( @NonNull @NotNull FeedbackBinding binding, @Nullable Bundle savedInstanceState) {
        binding.titleBar.setup(R.string.feedback_title, this);
        // The Boolean result is ignored, so any outcome of the dialog finishes the activity.
        dialog = new FeedbackDialog(this, new FinishCallback<Boolean>() {
            @Override
            public void onResult(Boolean paramBoolean) {
                FeedbackActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // onTouchEvent only receives touches no child view consumed, so tapping empty space hides
        // the keyboard tied to the content input's window before default handling runs.
        InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService(StringDecryptor.decrypt(""));
        localInputMethodManager.hideSoftInputFromWindow(getBinding().contentInput.getWindowToken(), 0);
        localInputMethodManager.hideSoftInputFromWindow(getBinding().contentInput.getWindowToken(), 0);
        return super.onTouchEvent(paramMotionEvent);
    }

    private void submitFeedback(FeedbackBinding binding) {
        // Content is checked before contact, so when both are empty only the content prompt
        // appears; nothing is built or shown until both fields hold text.
        if (TextUtils.isEmpty(binding.contentInput.getText())) m.q(R.string.feedback_prompt_content);
        else if (TextUtils.isEmpty(binding.contactInput.getText())) m.q(R.string.feedback_prompt_contact);
        else {
            JSONObject localJSONObject = new JSONObject();
            try {
                localJSONObject.put(FeedbackActivity.contentKey, binding.contentInput.getText().toString());
                localJSONObject.put(FeedbackActivity.contactKey, binding.contactInput.getText().toString());
                // The JSON is only logged here; this method sends nothing elsewhere.
                Logger.log(StringDecryptor.decrypt("") + localJSONObject.toString());
                // The task is posted on the content input with a 900 ms delay; the isFinishing
                // check stops it from showing the dialog if the activity is already closing by
                // then.
                binding.contentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (FeedbackActivity.this.isFinishing())
                            return;
                        FeedbackActivity.this.dialog.show();
                    }
                }, 900L);
                // A successful build returns here; on JSONException the trace is printed and no
                // dialog is shown, leaving the user on the form.
                return;
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
        }
    }

    public void waitBriefly() {for (int i = 0; i < 84; i++) ;}

    @Override
    @NotNull
    public BindingConfig bindingConfig() {
        return new BindingConfig(R.layout.activity_feedback, 8);
    }
}
