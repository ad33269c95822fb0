// Stands in for com.uranus.core.hotfix.tencent.UranusApplicationProxy (a Tinker TinkerApplication), which cannot be had.
// It is the real Application: it creates the delegate named by the app and forwards onCreate to it. No patch is loaded.
package com.uranus.core.hotfix.tencent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class UranusApplicationProxy extends Application {

    private final int tinkerFlags;
    private final String delegateClassName;
    private final boolean tinkerLoadVerifyFlag;
    private UranusDApplication delegate;

    protected UranusApplicationProxy(int tinkerFlags, String delegateClassName, String loaderClassName, boolean tinkerLoadVerifyFlag) {
        this.tinkerFlags = tinkerFlags;
        this.delegateClassName = delegateClassName;
        this.tinkerLoadVerifyFlag = tinkerLoadVerifyFlag;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            delegate = (UranusDApplication) Class.forName(delegateClassName, false, getClassLoader())
                    .getConstructor(Application.class, int.class, boolean.class, long.class, long.class, Intent.class)
                    .newInstance(this, tinkerFlags, tinkerLoadVerifyFlag, SystemClock.elapsedRealtime(), System.currentTimeMillis(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create the application delegate " + delegateClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        delegate.onCreate();
    }
}
