// Stand-in for React Native (com.facebook.react.uimanager.events.EventDispatcher), compile-level: events are dropped,
// since there is no JS to hand them to.
package com.facebook.react.uimanager.events;

public class EventDispatcher {
    public void dispatchEvent(Event event) {
    }
}
