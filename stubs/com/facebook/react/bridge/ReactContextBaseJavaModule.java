// Stand-in for React Native (com.facebook.react.bridge.ReactContextBaseJavaModule), compile-level.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

/**
 * Implements NativeModule directly, lacking React Native's BaseJavaModule methods such as
 * initialize.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    /** Constants handed to JS; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return mReactApplicationContext.getCurrentActivity();
    }
}
