// Stand-in for React Native (com.facebook.react.ReactNativeHost), compile-level: makes one instance manager from
// the app's packages.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            // Built from the packages alone; React Native's host also sets up the JS bundle and
            // developer support.
            mReactInstanceManager = new ReactInstanceManager(getPackages());
        }
        return mReactInstanceManager;
    }

    protected final Application getApplication() {
        return mApplication;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
