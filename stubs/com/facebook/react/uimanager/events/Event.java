// Stand-in for React Native (com.facebook.react.uimanager.events.Event), compile-level: a view event for JS.
package com.facebook.react.uimanager.events;

public abstract class Event<T extends Event> {
    private final int mViewTag;

    protected Event(int viewTag) {
        mViewTag = viewTag;
    }

    public final int getViewTag() {
        return mViewTag;
    }

    public abstract String getEventName();
}
