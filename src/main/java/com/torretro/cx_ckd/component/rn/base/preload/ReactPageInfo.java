/*
 * Pairs a component name with launch options and builds the cache key from them.
 */
package com.torretro.cx_ckd.component.rn.base.preload;

import android.os.Bundle;

public class ReactPageInfo {
    private String componentName;
    private Bundle launchOptions;
    public String getMainComponentName() {
        return this.componentName;
    }

    public ReactPageInfo(String mainComponentName, Bundle launchOptions) {
        this.componentName = mainComponentName;
        this.launchOptions = launchOptions;
    }

    public Bundle getLaunchOptions() {
        return this.launchOptions;
    }

    public String getKey() {
        // For example, DzcxUser with pageflag contactus gives DzcxUsercontactus, while null
        // options give just DzcxUser.
        String launchOptionMD5 = "";
        if (this.launchOptions != null) {
            launchOptionMD5 = this.launchOptions.getString("pageflag");
        }
        return this.getMainComponentName() + launchOptionMD5;
    }
}
