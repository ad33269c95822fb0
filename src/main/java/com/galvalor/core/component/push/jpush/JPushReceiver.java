/*
 * Dispatches JPush broadcast intents to five abstract hooks that subclasses implement. The
 * registration action passes the registration ID, and the message and notification actions pass
 * the extras string unparsed. Any other action, or a null intent, goes to onIntentReceived with
 * the raw intent.
 */
package com.galvalor.core.component.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the JPush broadcasts and hands each action to its hook, with the push's extras JSON.
 */
public abstract class JPushReceiver extends BroadcastReceiver {

    private static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    /**
     * This is the key of the push's extra fields as one string. getStringExtra gives null when the
     * intent lacks it.
     */
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which matches none of the constants, so it falls
        // through to onIntentReceived with the null intent.
        String action = intent == null ? null : intent.getAction();
        // Calling equals on the constant keeps a null action from throwing.
        if (ACTION_REGISTRATION_ID.equals(action)) {
            onRegistered(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessageReceived(context, intent.getStringExtra(EXTRA_EXTRA));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotificationReceived(context, intent.getStringExtra(EXTRA_EXTRA));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, intent.getStringExtra(EXTRA_EXTRA));
        } else {
            // Subclasses see here every action not listed above.
            onIntentReceived(context, intent);
        }
    }

    public abstract void onRegistered(Context context, String registrationId);

    public abstract void onMessageReceived(Context context, String extras);

    public abstract void onNotificationReceived(Context context, String extras);

    public abstract void onNotificationOpened(Context context, String extras);

    public abstract void onIntentReceived(Context context, Intent intent);
}
