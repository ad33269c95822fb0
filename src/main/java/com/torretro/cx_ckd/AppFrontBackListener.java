/*
 * Turns the application's front/back callbacks into calls to DApplication.sendStartAppEvent,
 * passing the background flag and both times through unchanged. Instances come only from create,
 * which holds the given application.
 */
package com.torretro.cx_ckd;

import com.uranus.core.hotfix.tencent.UranusDApplication;

final class AppFrontBackListener implements UranusDApplication.OnFrontBackListener {

    private final DApplication application;

    private AppFrontBackListener(DApplication application) {
        this.application = application;
    }

    public static UranusDApplication.OnFrontBackListener create(DApplication application) {
        return new AppFrontBackListener(application);
    }

    @Override
    public void onFrontBackChange(boolean isBackGround, long lastTime, long keepTotalTime) {
        DApplication.sendStartAppEvent(application, isBackGround, lastTime, keepTotalTime);
    }
}
