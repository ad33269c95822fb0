// Stand-in for React Native (com.facebook.react.bridge.ReactContext), compile-level. No React instance ever runs
// here: there is no current activity, and asking for a JS or native module fails as it does before the instance
// is set up.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return null;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        throw new IllegalStateException("No React instance runs here: no JS module " + jsInterface.getSimpleName());
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        throw new IllegalStateException("No React instance runs here: no native module " + nativeModuleInterface.getSimpleName());
    }
}
