// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface). No push server is reached; init gives the
// install a registration id (made once, kept in its own preferences) and announces it with the SDK's
// cn.jpush.android.intent.REGISTRATION broadcast, as the real SDK does after registering.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    private JPushInterface() {
    }

    /** The stand-in writes no log of its own. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(context.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", id));
    }

    /** Push is never stopped here, so there is nothing to resume. */
    public static void resumePush(Context context) {
    }

    /** Empty until init has run, as with the real SDK before registration. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }
}
