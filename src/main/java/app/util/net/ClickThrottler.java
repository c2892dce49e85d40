/*
 * Installs a click listener that drops repeated clicks, replacing any listener the view already
 * had.
 */
package app.util.net;

import android.os.SystemClock;
import android.view.View;

import callback.ViewCallback;

public final class ClickThrottler {

    /** Hands the view's clicks to the callback, ignoring a click within intervalMs after the last one taken. */
    public static void throttle(View view, long intervalMs, ViewCallback callback) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts at -intervalMs so the first click always passes. For example, with intervalMs
            // 500 and now 100, now minus lastClick is 600, which is not below 500.
            private long lastClick = -intervalMs;

            @Override
            public void onClick(View v) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot block or release
                // clicks.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < intervalMs) return;
                lastClick = now;
                callback.onClick(v);
            }
        });
    }
}
