/*
 * Contract for an object that owns an activity and registers result listeners.
 */
package com.torretro.cx_ckd.base.activityresult;

import android.app.Activity;

public interface ActivityResultHost {


    Activity getActivity();

    void addListener(ActivityResultListener listener);

    void removeListener(ActivityResultListener listener);

    void clearListeners();
}
