/*
 * Base view model that holds the Application through AndroidViewModel and, being a
 * LifecycleObserver, can be added to a screen's lifecycle.
 */
package com.frame.base.ui.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

/** 页面 ViewModel 的基类，随页面生命周期注册。 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
