/*
 * Holds two observable visibilities, both starting as GONE. FragmentWifiBoostBinding registers on
 * them and copies them onto the again and complete animations.
 */
package app.feature.wifi.boost.ui;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;

import com.frame.base.ui.activity.BaseViewModel;

/** The boost's view model: which animations the layout shows. */
public class WifiBoostViewModel extends BaseViewModel {
    public final ObservableInt againVisibility = new ObservableInt(View.GONE);
    public final ObservableInt completeVisibility = new ObservableInt(View.GONE);

    public WifiBoostViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only completeVisibility changes here; againVisibility keeps whatever value it had.
     */
    public void onBoostFinished() {
        completeVisibility.set(View.VISIBLE);
    }
}
