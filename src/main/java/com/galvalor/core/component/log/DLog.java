/*
 * Wraps the L logger so that each level call is dropped when no messages are given or AppConfig
 * turns logging off, and is otherwise forwarded unchanged.
 */
package com.galvalor.core.component.log;

import com.galvalor.core.util.AppConfig;

import sj.mblog.L;

public class DLog {

    static{
        // Runs once when the class loads, before any logging call, and hands L this wrapper's
        // class name.
        L.setLastMethodClassName("com.galvalor.core.component.log.DLog");
    }

    private static boolean isEnabled(Object... messages) {
        return !(messages == null || messages.length == 0) && AppConfig.isLogEnabled();
    }

    public static void info(Object... messages) {
        if (isEnabled(messages)) {
            L.info(messages);
        }
    }

    public static void debug(Object... messages) {
        if (isEnabled(messages)) {
            L.debug(messages);
        }
    }

    /**
     * An error call with a throwable but no messages is dropped as well.
     */
    public static void error(Throwable throwable, Object... messages) {
        if (isEnabled(messages)) {
            L.error(throwable, messages);
        }
    }

    public static void warn(Object... messages) {
        if (isEnabled(messages)) {
            L.warn(messages);
        }
    }
}
