/*
 * A React Native package that registers two native modules and one view manager. The bridge calls
 * both create methods with its application context, and each call builds fresh instances.
 */
package com.torretro.cx_ckd.component.rn.common;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.torretro.cx_ckd.component.rn.common.toolbar.RNToolBarManager;
import com.torretro.cx_ckd.component.rn.module.common.NavigationRNMoudle;
import com.torretro.cx_ckd.component.rn.module.company.ContactusReactNetMoudle;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own native modules (navigation, contact-us network) and the toolbar view for the
 * React pages.
 */
public class RNCommonPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list, so callers cannot add modules to it.
        return Arrays.<NativeModule>asList(new NavigationRNMoudle(reactContext), new ContactusReactNetMoudle(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // singletonList is immutable and holds exactly the toolbar manager.
        return Collections.<ViewManager>singletonList(new RNToolBarManager());
    }
}
