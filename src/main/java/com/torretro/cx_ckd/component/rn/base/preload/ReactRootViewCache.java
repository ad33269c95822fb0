/*
 * Keeps up to four React root views by page key and evicts the oldest in insertion order. save
 * stores a view only for a key that is not already present. take returns the stored view after
 * removing it from its current parent, but keeps it cached. release detaches the view the same
 * way.
 */
package com.torretro.cx_ckd.component.rn.base.preload;

import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.galvalor.core.component.log.DLog;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ReactRootViewCache{
    private static final WeakHashMap<String, ReactRootView> viewsByKey = new WeakHashMap<>();
    /**
     * Holds the keys in insertion order, oldest first, and is used to choose which entry to evict.
     */
    private static final ArrayList<String> keyOrder = new ArrayList<>();

    public ReactRootViewCache() {
    }


    public static void save(ReactRootView reactRootView, ReactPageInfo rnInfo) {
        if (shouldCache(rnInfo)) {
            putView(rnInfo.getKey(), reactRootView);
        }
    }


    private static boolean shouldCache(ReactPageInfo rnInfo) {
        // Eviction runs before the new entry is added, so a full cache of four drops to three and
        // then goes back to four.
        if (rnInfo != null && !viewsByKey.containsKey(rnInfo.getKey())) {
            evictOldest();
            return true;
        } else {
            return false;
        }
    }

    private static void evictOldest() {
        if (viewsByKey.size() > 3) {
            ReactRootView evicted = viewsByKey.remove(keyOrder.get(0));
            keyOrder.remove(0);
            // A view that still has a parent is on screen, so it is dropped from the cache but not
            // unmounted.
            if (evicted != null && evicted.getParent() == null) {
                evicted.unmountReactApplication();
            }
            evictOldest();
        }
    }

    private static void putView(String key, ReactRootView reactRootView) {
        keyOrder.add(key);
        viewsByKey.put(key, reactRootView);
    }


    public static ReactRootView take(ReactPageInfo rnInfo) {
        if (rnInfo == null) {
            return null;
        } else {
            ReactRootView reactRootView = viewsByKey.get(rnInfo.getKey());
            if (reactRootView != null) {
                detach(reactRootView);
            }
            return reactRootView;
        }
    }


    public static void release(ReactPageInfo rnInfo) {
        detach(take(rnInfo));
    }

    private static void detach(ReactRootView rootView) {
        if (rootView != null) {
            try {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } catch (Throwable e) {
                DLog.debug("ReactNativePreLoader", e.getMessage());
            }
        }
    }
}
