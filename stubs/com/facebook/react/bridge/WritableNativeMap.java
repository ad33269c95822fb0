// Stand-in for React Native (com.facebook.react.bridge.WritableNativeMap): backed by a plain map instead of native
// memory.
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap implements WritableMap {
    private final HashMap<String, Object> values = new HashMap<>();

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }
}
