// Stand-in for React Native (com.facebook.react.modules.core.DeviceEventManagerModule), compile-level: only the
// JS-side emitter type that native code asks the context for.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
