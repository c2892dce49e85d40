/*
 * Hands every click, with the clicked view, to ClickRouter.handleClick along with the router
 * passed to the constructor; the remaining methods only build a doubled class name or run empty
 * loops.
 */
package app.dashboard.ui;

import android.view.View;

public final class WifiClickListener implements View.OnClickListener {

    /**
     * Assigned once in the constructor and passed unchanged on every click.
     */
    public final ClickRouter host;

    private void runNameChecks() {
        getSimpleNameTwice();
        for (int i = 0; i < 94; i++) {}
        getRepeatedSimpleName();
    }

    /**
     * Returns the runtime simple class name concatenated with itself, for example
     * WifiClickListenerWifiClickListener; an empty name stays empty.
     */
    public String getSimpleNameTwice() {
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    public String getRepeatedSimpleName() {
        String name = getClass().getSimpleName();
        if (!name.isEmpty()) {
            return name + name;
        }
        return name;
    }

    public WifiClickListener(ClickRouter host) {
        this.host = host;
    }

    private void idle() {
        for (int i = 0; i < 26; i++) {}
    }

    @Override
    public final void onClick(View v) {
        ClickRouter.handleClick(host, v);
    }
}
