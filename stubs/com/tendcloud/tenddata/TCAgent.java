// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata.TCAgent). Nothing is sent anywhere; each event
// and page start/end is logged when LOG_ON.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class TCAgent {
    public static boolean LOG_ON = true;

    private TCAgent() {
    }

    public static void init(Context context, String appId, String channel) {
        record("init " + appId + " " + channel);
    }

    /** Crashes are never reported: there is nowhere to report them. */
    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label, Map params) {
        record("event " + eventId + " " + label + " " + params);
    }

    public static void onPageStart(Context context, String page) {
        record("pageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        record("pageEnd " + page);
    }

    private static void record(String entry) {
        if (LOG_ON) {
            Log.d("TCAgent", entry);
        }
    }
}
