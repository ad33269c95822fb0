/*
 * Lazily creates one ReactNativeHost on the application context on the first call and returns that
 * same host on every later call; ReactLaunchDelegate gets its host from here.
 */
package com.torretro.cx_ckd.component.rn.base;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.component.rn.common.RNCommonPackage;

import java.util.Arrays;
import java.util.List;

public class ReactHostHolder {

    public static ReactNativeHost instance;

    public static ReactNativeHost get() {
        if (instance == null) {
            instance = new ReactNativeHost((Application) DApplication.getApplicationContext()) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // Developer support is turned off for this host.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // Registers the stock React Native package together with RNCommonPackage.
                    return Arrays.asList(new ReactPackage[]{new MainReactPackage(), new RNCommonPackage()});
                }
            };
        }
        return instance;
    }

}
