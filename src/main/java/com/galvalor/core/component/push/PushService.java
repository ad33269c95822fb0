/*
 * Push provider contract implemented by JPushService; PushManager passes null as init's Class.
 */
package com.galvalor.core.component.push;

import android.content.Context;

public interface PushService {
    void init(Context context, Class service);

    String getRegistrationId(Context context);

    void resume(Context context);
}
