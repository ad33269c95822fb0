/*
 * Static push entry point: each call fetches the JPushService singleton as a PushService and
 * forwards to it.
 */
package com.galvalor.core.component.push;

import android.content.Context;

import com.galvalor.core.component.push.jpush.JPushService;

public class PushManager {

    private static PushService getPush() {
        return JPushService.getInstance();
    }

    /**
     * Passes null for the service class; JPushService.init ignores that argument.
     */
    public static void init(Context context) {
        //初始化推送服务
        getPush().init(context, null);
    }

    public static String getRegistrationId(Context context) {
        return getPush().getRegistrationId(context);
    }

    public static void resume(Context context) {
        getPush().resume(context);
    }
}
