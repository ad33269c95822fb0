// Stand-in for React Native (com.facebook.react.uimanager.ViewManager), compile-level: makes the native view for a
// JS component.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }
}
