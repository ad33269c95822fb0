/*
 * Base for helpers that receive activity results. It holds its host weakly and adds itself as a
 * listener when constructed. unregister removes it only while the host is still reachable.
 * getActivity returns null once the host has been collected.
 */
package com.torretro.cx_ckd.component.presenter.activityresult;

import android.app.Activity;
import android.util.Log;

import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;

import java.lang.ref.WeakReference;

public abstract class ActivityResultPresenter implements ActivityResultListener {

    final WeakReference<ActivityResultHost> activityRef;

    protected ActivityResultPresenter(ActivityResultHost activity) {
        this.activityRef = new WeakReference<>(activity);
        // Runs from the constructor, so a subclass that overrides register executes before its own
        // fields are initialized.
        register();
    }

    protected void register() {
        Log.i("CrossBorder", "添加地址改变回调监听-------" + "当前对象" + this.toString());
        getIActivityResult().addListener(this);
    }

    protected ActivityResultHost getIActivityResult() {
        return activityRef == null ? null : activityRef.get();
    }

    protected Activity getActivity() {
        return getIActivityResult() == null ? null : getIActivityResult().getActivity();
    }

    public void unregister() {
        if (getIActivityResult() != null) {
            getIActivityResult().removeListener(this);
        }
    }

}
