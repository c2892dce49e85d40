/*
 * A horizontal bar that inflates view_title_bar into itself with its children centered vertically.
 * setup then fills in the title text from a string resource and attaches the click listener to the
 * back control.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.wifi.manager.app.R;

/** A screen's title with its back control (R.id.header_left). */
public class TitleBar extends LinearLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as the root attaches the layout's views directly under the bar, which is
        // why findViewById in setup can reach them.
        inflate(context, R.layout.view_title_bar, this);
    }

    public void setup(int titleId, OnClickListener backListener) {
        ((TextView) findViewById(R.id.header_title)).setText(titleId);
        findViewById(R.id.header_left).setOnClickListener(backListener);
    }
}
