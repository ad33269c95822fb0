// Stand-in for React Native (com.facebook.react.uimanager.ThemedReactContext), compile-level: the context views are
// made in.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext mReactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        // Unlike in React Native, the app context's native modules aren't shared here, so
        // getNativeModule throws.
        super(base);
        mReactApplicationContext = reactApplicationContext;
    }

    @Override
    public Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
