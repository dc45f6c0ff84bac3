/*
 * A lazily created singleton that tracks the app's living BaseActivity screens in the public
 * activities list, oldest first. Nothing is tracked until init registers it with the application.
 * After that, each created BaseActivity is appended and each destroyed activity is removed. Only
 * creation and destruction matter; the other lifecycle callbacks do nothing.
 */
package com.velderex.beauteous.controllers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velderex.beauteous.activities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live screens (BaseActivity instances) in creation order, oldest first. init
 * registers it with the application, which reports every activity's creation and destruction.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance;

    public final List<BaseActivity> activities = new ArrayList<BaseActivity>();

    /**
     * Synchronized so that two threads asking at once get the same instance.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Activities created before this call are never added to the list.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof BaseActivity) {
            activities.add((BaseActivity) activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // There is no type check here: removing an activity that was never added leaves the list
        // unchanged.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
