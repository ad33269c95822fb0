/*
 * Base class for native modules exposed to React Native. It names each module after its simple
 * class name and lets subclasses send events to JavaScript.
 */
package com.torretro.cx_ckd.component.rn.common;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class RNMoudle extends ReactContextBaseJavaModule {
    public RNMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    String mName;

    @Override
    public String getName() {

        if (mName != null) {
            return mName;
        }

        String name = getClass().getName();
        // For example, com.a.b.CityModule gives CityModule; the name is cached after the first
        // call.
        mName = name.substring(name.lastIndexOf(".") + 1, name.length());

        return mName;
    }

    protected void sendEvent(String eventName, WritableMap paramss) {

        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, paramss);
    }
}
