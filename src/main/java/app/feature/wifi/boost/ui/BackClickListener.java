/*
 * Forwards a view click to BoostResultFragment.callFinishIfReady, passing the fragment it was
 * built for and the clicked view.
 */
package app.feature.wifi.boost.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final BoostResultFragment fragment;

    public BackClickListener(BoostResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BoostResultFragment.callFinishIfReady(fragment, v);
    }
}
