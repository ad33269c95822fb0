/*
 * Application entry point that names DApplication as the delegate class and Tinker's TinkerLoader
 * as the loader, with flags 0x7 and load verification set to false. The protected constructor lets
 * subclasses choose all four values.
 */
package com.torretro.cx_ckd;

import com.uranus.core.hotfix.tencent.UranusApplicationProxy;

public class DApplicationProxy extends UranusApplicationProxy {

    public DApplicationProxy() {
        super(0x7,
                "com.torretro.cx_ckd.DApplication",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }

    protected DApplicationProxy(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        super(tinkerFlags, delegateClassName, loaderClassName, tinkerLoadVerifyFlag);
    }
}
