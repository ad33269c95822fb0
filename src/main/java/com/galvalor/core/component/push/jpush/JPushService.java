/*
 * Adapts the JPush SDK to PushService: one instance, created through a holder class, forwards each
 * call to the matching JPushInterface method.
 */
package com.galvalor.core.component.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.galvalor.core.component.push.PushService;
import com.galvalor.core.util.AppConfig;

public class JPushService implements PushService {

    private JPushService() {

    }

    public static JPushService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void init(Context context, Class service) {
        // Debug mode is set before JPushInterface.init, taking its value from AppConfig.isDebug.
        JPushInterface.setDebugMode(AppConfig.isDebug());
        JPushInterface.init(context);
    }

    @Override
    public void resume(Context context) {
        JPushInterface.resumePush(context);
    }

    @Override
    public String getRegistrationId(Context context) {
        //获取设备的RegistrationId
       return JPushInterface.getRegistrationID(context);
    }


    /**
     * The JVM initialises this holder only on the first getInstance call, so INSTANCE is built
     * exactly once with no explicit locking.
     */
    private static class InstanceHolder {
        public static final JPushService INSTANCE = new JPushService();
    }
}
