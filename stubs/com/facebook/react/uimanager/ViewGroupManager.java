// Stand-in for React Native (com.facebook.react.uimanager.ViewGroupManager), compile-level.
package com.facebook.react.uimanager;

import android.view.ViewGroup;

public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T> {
}
