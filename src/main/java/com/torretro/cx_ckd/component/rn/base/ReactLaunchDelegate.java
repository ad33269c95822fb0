/*
 * Gives PreloadActivityDelegate the shared React host and per-page launch options.
 * setLaunchOptions must be called before the app loads, because getLaunchOptions returns only what
 * was stored, or null if nothing was.
 */
package com.torretro.cx_ckd.component.rn.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.react.ReactNativeHost;
import com.torretro.cx_ckd.component.rn.base.preload.PreloadActivityDelegate;

public class ReactLaunchDelegate extends PreloadActivityDelegate {

    private Bundle launchOptions;

    public ReactLaunchDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        return ReactHostHolder.get();
    }

    @Override
    @Nullable
    protected Bundle getLaunchOptions() {
        return launchOptions;
    }

    public void setLaunchOptions(Bundle launchOptions) {
        this.launchOptions = launchOptions;
    }
}
