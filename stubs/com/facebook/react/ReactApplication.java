// Stand-in for React Native (com.facebook.react.ReactApplication), compile-level: an application that owns the host.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
