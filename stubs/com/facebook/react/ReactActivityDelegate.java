// Stand-in for React Native (com.facebook.react.ReactActivityDelegate), compile-level: puts an (empty) root view,
// started with the component name and launch options, into the activity, and tells the host when the activity comes
// to front and when it ends.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {
    private final Activity mActivity;
    private final String mMainComponentName;
    private ReactRootView mReactRootView;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    protected ReactRootView createRootView() {
        return new ReactRootView(getContext());
    }

    protected ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getPlainActivity().getApplication()).getReactNativeHost();
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (mMainComponentName != null) {
            loadApp(mMainComponentName);
        }
    }

    protected void loadApp(String appKey) {
        if (mReactRootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        mReactRootView = createRootView();
        mReactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), appKey, getLaunchOptions());
        getPlainActivity().setContentView(mReactRootView);
    }

    /** The activity is now in front: the React context's current activity, as for the real host. */
    protected void onResume() {
        getReactNativeHost().getReactInstanceManager().onHostResume(getPlainActivity());
    }

    protected void onDestroy() {
        getReactNativeHost().getReactInstanceManager().onHostDestroy(getPlainActivity());
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
    }

    protected Context getContext() {
        return mActivity;
    }

    protected Activity getPlainActivity() {
        return mActivity;
    }
}
