/*
 * The per-click callback that ClickThrottler invokes for each click it lets through.
 */
package callback;

import android.view.View;

public interface ViewCallback {
    void onClick(View view);
}
