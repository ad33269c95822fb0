/*
 * Keeps the activity registered with the default EventBus only between onStart and onStop, so
 * subclass subscriber methods receive events only while it is started.
 */
package com.torretro.cx_ckd.base;

import org.greenrobot.eventbus.EventBus;

public class BaseToolbarEventActivity extends BaseToolbarActivity {
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
