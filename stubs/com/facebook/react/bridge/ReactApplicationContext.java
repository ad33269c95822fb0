// Stand-in for React Native (com.facebook.react.bridge.ReactApplicationContext), compile-level.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
