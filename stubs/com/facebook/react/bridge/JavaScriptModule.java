// Stand-in for React Native (com.facebook.react.bridge.JavaScriptModule), compile-level.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
