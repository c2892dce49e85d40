/*
 * Hands the application instance to three helpers when the process starts, before any activity
 * runs.
 */
package app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.drasator.common.support.text.naming.helper.ApplicationHolder;
import com.hjq.toast.m;

public class WifiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHolder.init(this);
        m.init(this);
        Utils.init(this);
    }
}
