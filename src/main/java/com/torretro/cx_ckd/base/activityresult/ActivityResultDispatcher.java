/*
 * Routes activity results to registered listeners: an activity forwards each result to
 * dispatchActivityResult, which asks the listeners in registration order until one claims it.
 * addListener, removeListener and clearListeners edit one lazily created list that dispatch reads,
 * and getActivity exposes the wrapped activity.
 */
package com.torretro.cx_ckd.base.activityresult;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ActivityResultDispatcher implements ActivityResultHost {
    private final Activity activity;
    /**
     * Null until the first addListener call; every method checks for null before using it.
     */
    List<ActivityResultListener> listeners;


    public ActivityResultDispatcher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true as soon as a listener returns true, so later listeners never see that result;
     * with no listeners, or none claiming it, returns false.
     */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        if (listeners != null && !listeners.isEmpty()) {
            for (int i = 0; i < listeners.size(); ++i) {
                ActivityResultListener listener = listeners.get(i);
                if (listener != null) {
                    Log.d("CrossBorder", "改变上车地址回调");
                    result = listener.onActivityResult(requestCode, resultCode, data);
                    if (result) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void addListener(ActivityResultListener activityResultListener) {
        if (activityResultListener != null) {
            if (listeners == null) {
                listeners = new ArrayList<ActivityResultListener>();
            }
            // Duplicates are not filtered, so a listener added twice is asked twice per result.
            listeners.add(activityResultListener);
        }
    }

    @Override
    public void removeListener(ActivityResultListener activityResultListener) {
        if (activityResultListener != null) {
            if (listeners == null || listeners.size() == 0) {
                return;
            }
            listeners.remove(activityResultListener);
        }
    }

    @Override
    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }
}
