package com.torretro.cx_ckd.component.rn.module.order;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.torretro.cx_ckd.component.rn.base.ReactLaunchDelegate;

/**
 * Loads the same "DzcxUser" component through ReactLaunchDelegate, with no launch options of its
 * own.
 */
public class PriceEstimateReactActivity extends ReactActivity {
    @Override
    protected String getMainComponentName() {
        return "DzcxUser";
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactLaunchDelegate(this, getMainComponentName());
    }
}
