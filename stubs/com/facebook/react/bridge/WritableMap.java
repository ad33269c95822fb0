// Stand-in for React Native (com.facebook.react.bridge.WritableMap), compile-level.
package com.facebook.react.bridge;

public interface WritableMap {
    void putString(String key, String value);
}
