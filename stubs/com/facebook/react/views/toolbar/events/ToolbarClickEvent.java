// Stand-in for React Native (com.facebook.react.views.toolbar.events.ToolbarClickEvent), compile-level: a toolbar
// button tap (position -1 for the navigation/right button).
package com.facebook.react.views.toolbar.events;

import com.facebook.react.uimanager.events.Event;

public class ToolbarClickEvent extends Event<ToolbarClickEvent> {
    public ToolbarClickEvent(int viewId, int position) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return "topSelect";
    }
}
