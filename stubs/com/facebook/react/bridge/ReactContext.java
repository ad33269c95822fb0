// Stand-in for React Native (com.facebook.react.bridge.ReactContext), compile-level. No JS runs here: the current
// activity is the React activity last come to front (until it ends), native modules are those the host's packages
// made, and calls to a JS module go nowhere.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy(Activity activity) {
        if (getCurrentActivity() == activity) mCurrentActivity = null;
    }

    public void addNativeModules(List<NativeModule> modules) {
        mNativeModules.addAll(modules);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (p, m, a) -> null));
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule m : mNativeModules)
            if (nativeModuleInterface.isInstance(m)) return nativeModuleInterface.cast(m);
        throw new IllegalStateException("No native module " + nativeModuleInterface.getSimpleName());
    }
}
