/*
 * Runs the app's startup work inside the Uranus/Tinker application delegate. _onCreate initialises
 * push, the saved token, logging, app context, speech and RPSDK, then registers a front/back
 * listener and the activity stack tracker. Each front/back change reaches sendStartAppEvent, which
 * may send a startapp analytics event.
 */
package com.torretro.cx_ckd;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.iflytek.core.SpeechManager;
import com.galvalor.core.AppContext;
import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.util.AppConfig;
import com.uranus.core.UranusConfig;
import com.uranus.core.hotfix.tencent.UranusDApplication;
import com.torretro.cx_ckd.api.AnalyticsApi;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.net.TokenManager;
import com.torretro.cx_ckd.model.prefs.config.DataConfig;
import com.torretro.cx_ckd.util.ChannelHelper;
import com.torretro.cx_ckd.util.DevMenuHelper;
import com.torretro.cx_ckd.util.ActivityStackManager;

public class DApplication extends UranusDApplication {

    public DApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public String getMainProcessName() {
        return "";
    }

    @Override
    public void _onCreate() {
        if (UranusConfig.DEBUG) {
            Log.d("Uranus", "UranusDApplication onCreate");
        }
        PushManager.init(getApplication());
        TokenManager.loadToken();
        AppConfig.setLogEnabled("".equals(DataConfig.getInstance().get(getApplication(), DevMenuHelper.LOG_KEY)));
        AppContext.init(getApplication(), "", ChannelHelper.getChannel());
        SpeechManager.init(getApplication(), "");
        RPSDK.initialize(getApplication().getApplicationContext());

        // From here on, every front/back change is routed through AppFrontBackListener to
        // sendStartAppEvent.
        registerFrontBackListener(AppFrontBackListener.create(this));

        ActivityStackManager.init(getApplication());
    }

    // Records an app start on first launch or when returning to foreground after more than 30 seconds
    static void sendStartAppEvent(DApplication application, boolean isBackGround, long lastTime, long keepTotalTime) {
        // A keepTotalTime of 0 sends regardless of direction. Otherwise only a move to the
        // foreground sends, and only when keepTotalTime exceeds 30000: for example, 45000 sends
        // and 20000 does not. A move to the background with a nonzero time never sends.
        if (keepTotalTime == 0
                || (!isBackGround && keepTotalTime > 30000)) {
            AnalyticsApi api = new AnalyticsApi();
            // A new AnalyticsApi is built for each event, and onSuccess is empty, so this method
            // does nothing with the result.
            api.sendEvent(AnalyticsApi.AnalyticsEventType.startapp, new ApiSubscriber() {
                @Override
                public void onSuccess(Object o) {
                }
            });
        }
    }
}
