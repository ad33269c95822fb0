// Stand-in for React Native (com.facebook.react.uimanager.UIManagerModule), compile-level: owns the event dispatcher.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerModule implements NativeModule {
    /**
     * Unlike React Native's, this dispatcher drops every event.
     */
    private final EventDispatcher mEventDispatcher = new EventDispatcher();

    @Override
    public String getName() {
        return "UIManager";
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }
}
