// Stand-in for React Native (com.facebook.react.ReactInstanceManager): keeps the packages; no JS instance is ever
// created. The React context (with the packages' native modules) is made when a React activity first comes to front,
// and knows that activity as its current one until it ends.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> packages;
    private ReactApplicationContext mCurrentReactContext;

    public ReactInstanceManager(List<ReactPackage> packages) {
        this.packages = packages;
    }

    public List<ReactPackage> getPackages() {
        return packages;
    }

    /** Null until a React activity has come to front. */
    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void onHostResume(Activity activity) {
        if (mCurrentReactContext == null) {
            mCurrentReactContext = new ReactApplicationContext(activity);
            for (ReactPackage p : packages) mCurrentReactContext.addNativeModules(p.createNativeModules(mCurrentReactContext));
        }
        mCurrentReactContext.onHostResume(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (mCurrentReactContext != null) mCurrentReactContext.onHostDestroy(activity);
    }
}
