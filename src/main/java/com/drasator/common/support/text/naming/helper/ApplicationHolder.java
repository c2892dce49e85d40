/*
 * Keeps two process-wide statics: the Application, set by init and null until it is called, and
 * one ViewModelStore that is created when the class loads and shared by everything that asks for
 * it.
 */
package com.drasator.common.support.text.naming.helper;

import android.app.Application;

import androidx.lifecycle.ViewModelStore;

/** 保存 Application 与应用级 ViewModelStore。 */
public final class ApplicationHolder {
    private static Application application;
    private static final ViewModelStore viewModelStore = new ViewModelStore();

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
