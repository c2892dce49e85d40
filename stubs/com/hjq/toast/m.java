// Stand-in for the toast library that the code calls as com.hjq.toast.m (no registry serves it):
// init keeps the application, q(int) shows the string as a real android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class m {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void q(int id) {
        Toast.makeText(application, id, Toast.LENGTH_SHORT).show();
    }
}
