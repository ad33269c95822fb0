package com.galvalor.core.util;

/**
 * Global switches. Read before AppContext.init, so nothing here needs a Context.
 */
public class AppConfig {

    /**
     * The build's debug constant: this is a release build.
     */
    private static final boolean DEBUG = false;

    private static boolean logEnabled = DEBUG;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
