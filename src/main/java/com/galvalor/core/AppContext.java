/*
 * Holds the application Context in a static field; init sets it, then starts the network module
 * and TalkingData analytics, so later static callers can reach it.
 */
package com.galvalor.core;

import android.content.Context;

import com.galvalor.core.component.net.NetworkModule;
import com.galvalor.core.component.tracking.Analytics;

public class AppContext {
    public static Context appContext;

    public static void init(Context context, String td_app_id, String td_channel_id) {
        // The application context is kept rather than the passed one, so the static field does not
        // hold a short-lived Activity.
        appContext = context.getApplicationContext();

        //初始化网络请求模块
        NetworkModule.init();

        //TalkingData 统计
        Analytics.init(context, td_app_id, td_channel_id);
    }

    public static Context getContext(){
        return appContext;
    }
}
