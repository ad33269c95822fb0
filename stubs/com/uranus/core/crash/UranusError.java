// Stands in for com.uranus.core.crash.UranusError of the maker's crash wrapper (Bugly), which cannot be had.
package com.uranus.core.crash;

/**
 * A caught error with one key/value and the log lines that go with it.
 */
public class UranusError {

    final String key;
    final String value;
    final Throwable throwable;
    final String[] logLines;

    private UranusError(String key, String value, Throwable throwable, String[] logLines) {
        this.key = key;
        this.value = value;
        this.throwable = throwable;
        this.logLines = logLines;
    }

    public static UranusError create(String key, String value, Throwable throwable, String[] logLines) {
        return new UranusError(key, value, throwable, logLines);
    }
}
