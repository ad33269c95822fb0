// Stand-in for React Native (com.facebook.react.uimanager.events.EventDispatcher), compile-level: keeps the events
// dispatched, since there is no JS to hand them to.
package com.facebook.react.uimanager.events;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {
    private final List<Event> dispatched = new ArrayList<>();

    public void dispatchEvent(Event event) {
        dispatched.add(event);
    }

    public List<Event> getDispatchedEvents() {
        return dispatched;
    }
}
