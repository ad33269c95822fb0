/*
 * Wraps TalkingData's TCAgent: init configures it, and the track methods log each event through
 * DLog, then forward it. The helpers that take no context get it from AppContext, so
 * AppContext.init must have run first.
 */
package com.galvalor.core.component.tracking;

import android.content.Context;

import com.galvalor.core.AppContext;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.util.AppConfig;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * TalkingData 统计分析
 */
public class Analytics {

    public static void init(Context context, String appId, String channel) {
        // SDK log output follows the debug flag.
        TCAgent.LOG_ON = AppConfig.isDebug();
        TCAgent.init(context.getApplicationContext(), appId, channel);
        // Crash reporting through TalkingData is turned off.
        TCAgent.setReportUncaughtExceptions(false);
    }

    /**
     * 统计事件
     */
    public static void trackEvent(Context context, String eventId) {
        DLog.info("onEvent:" + eventId);
        TCAgent.onEvent(context, eventId);
    }

    /**
     * 自定义事件
     */
    public static void trackEventWithLabel(Context context, String eventId, String tabName, Map params) {
        DLog.info("onEvent:" + eventId, tabName, params);
        TCAgent.onEvent(context, eventId, tabName, params);
    }

    public static void trackPageStart(Context ctx){
        // The page name is the context's class name, so start and end calls for the same Activity
        // pair up.
        TCAgent.onPageStart(ctx, ctx.getClass().getName());

    }

    public static void trackPageEnd(Context ctx){
        TCAgent.onPageEnd(ctx, ctx.getClass().getName());
    }

    /**
     * 统计事件
     */
    public static void onEvent(String eventId) {
        trackEvent(AppContext.getContext(), eventId);
    }

    /**
     * 自定义事件
     */
    public static void trackEventWithMap(String eventId, Map params){
        // Sends an empty label with the given params.
        trackEventWithLabel(AppContext.getContext(), eventId, "", params);
    }


    /**
     * 页面点击事件
     */
    public static void onEventWithClick(String eventId){
        // Uses the fixed label onClick and no params.
        trackEventWithLabel(AppContext.getContext(), eventId, "onClick", null);
    }


}
