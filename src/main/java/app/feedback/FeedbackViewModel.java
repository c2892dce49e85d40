/*
 * A view model with no state of its own; it only passes the application up to BaseViewModel.
 */
package app.feedback;

import android.app.Application;

import androidx.annotation.NonNull;

import com.frame.base.ui.activity.BaseViewModel;

public class FeedbackViewModel extends BaseViewModel {

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }
}
