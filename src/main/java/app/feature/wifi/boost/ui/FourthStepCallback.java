/*
 * A ViewCallback that hands the click, with its stored fragment and binding, to the static
 * BoostResultFragment.callShowDelayedReset.
 */
package app.feature.wifi.boost.ui;

import android.view.View;
import android.widget.ImageView;

import binding.FragmentWifiBoostBinding;
import callback.ViewCallback;

/** The fourth step's click: marks it done and finishes the boost. */
public final class FourthStepCallback implements ViewCallback {
    private final BoostResultFragment fragment;
    private final FragmentWifiBoostBinding binding;

    public FourthStepCallback(BoostResultFragment fragment, FragmentWifiBoostBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // The cast throws ClassCastException if this callback is ever attached to a view that is
        // not an ImageView.
        BoostResultFragment.callShowDelayedReset(fragment, binding, (ImageView) view);
    }
}
