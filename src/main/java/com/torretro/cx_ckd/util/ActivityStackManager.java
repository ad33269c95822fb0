/*
 * Keeps a static list of the activities created and not yet destroyed, in creation order. init
 * registers an instance with the Application. After that, the created and destroyed callbacks add
 * and remove entries, and the other callbacks do nothing. Activities created before init runs are
 * never listed.
 */
package com.torretro.cx_ckd.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's living activities, oldest first, fed by the activity lifecycle.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds strong references until onActivityDestroyed removes them.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityStackManager());
    }

    /**
     * A copy, so callers may finish activities while walking it.
     */
    public static List<Activity> getActivityList() {
        return new ArrayList<Activity>(activities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added at creation, so the list runs oldest first.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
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
