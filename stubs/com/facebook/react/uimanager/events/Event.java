// Stand-in for React Native (com.facebook.react.uimanager.events.Event), compile-level: a view event for JS.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    protected Event(int viewTag) {
    }

    public abstract String getEventName();
}
