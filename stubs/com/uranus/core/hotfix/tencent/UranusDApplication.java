// Stands in for com.uranus.core.hotfix.tencent.UranusDApplication (a Tinker DefaultApplicationLike), which cannot be had.
// It holds the application, runs the app's _onCreate in the main process and reports front/back changes of its activities.
package com.uranus.core.hotfix.tencent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

public abstract class UranusDApplication {

    public interface OnFrontBackListener {
        /**
         * lastTime: when the app last changed between front and back (0 before the first change);
         * keepTotalTime: ms it spent in the state it leaves (0 on the first launch).
         */
        void onFrontBackChange(boolean isBackGround, long lastTime, long keepTotalTime);
    }

    private static Context applicationContext;
    private final Application application;

    public UranusDApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                              long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * "" means the package name.
     */
    public abstract String getMainProcessName();

    public abstract void _onCreate();

    public void onCreate() {
        applicationContext = application.getApplicationContext();
        String main = TextUtils.isEmpty(getMainProcessName()) ? application.getPackageName() : getMainProcessName();
        String process = Application.getProcessName();
        if (process == null || process.equals(main)) {
            _onCreate();
        }
    }

    public void registerFrontBackListener(final OnFrontBackListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            int started;
            long lastChange;

            private void change(boolean background) {
                long now = SystemClock.elapsedRealtime();
                long last = lastChange;
                lastChange = now;
                listener.onFrontBackChange(background, last, last == 0 ? 0 : now - last);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) change(false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) change(true);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
