/*
 * Loads a React app into its activity and reuses root views held by ReactRootViewCache. loadApp
 * tries to take a cached view for the page key; otherwise it creates and starts a new one. Either
 * way it sets the view as content and offers it to the cache. onDestroy detaches this page's
 * cached view so a later activity can attach it.
 */
package com.torretro.cx_ckd.component.rn.base.preload;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.torretro.cx_ckd.util.reflect.ReflectUtils;

import java.lang.reflect.Field;

public class PreloadActivityDelegate extends ReactActivityDelegate {
    private final
    @Nullable
    Activity activity;
    private final
    @Nullable
    FragmentActivity fragmentActivity;
    private ReactPageInfo pageInfo;
    private ReactRootView rootView;

    public PreloadActivityDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = activity;
        this.fragmentActivity = null;
    }

    private boolean tryReuseRootView(String mJSMainModuleName) {
        try {
            Class clzz = getClass();
            // Reads the superclass's own root view by reflection; if the reflection fails, the
            // method returns false and loadApp builds a fresh view.
            Field field = ReflectUtils.findField(clzz, "mReactRootView");
            field.setAccessible(true);
            rootView = (ReactRootView) field.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            return false;
        }
        if (rootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }

        // pageInfo is stored for onDestroy. If the reflection failed, it stays null, and release
        // then does nothing.
        pageInfo = new ReactPageInfo(mJSMainModuleName, getLaunchOptions());
        rootView = ReactRootViewCache.take(pageInfo);
        return (rootView != null);
    }

    @Override
    protected void loadApp(String appKey) {
        if (!tryReuseRootView(appKey)) {
            rootView = createRootView();
            rootView.startReactApplication(
                    getReactNativeHost().getReactInstanceManager(),
                    appKey,
                    getLaunchOptions());
        }
        getPlainActivitySuper().setContentView(rootView);
        ReactRootViewCache.save(rootView, new ReactPageInfo(appKey, getLaunchOptions()));
    }

    private Activity getPlainActivitySuper() {
        // fragmentActivity is always null, so this returns activity, and the assertion can only
        // fire if activity is null.
        return activity != null ? activity : Assertions.assertNotNull(fragmentActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A view whose root is this window's decor view is still attached here. If another
        // activity has since taken the view, its root differs and the view is left alone.
        if (rootView == null
                || rootView.getRootView() == getPlainActivitySuper().getWindow().getDecorView()) {
            ReactRootViewCache.release(pageInfo);
        }
    }
}
