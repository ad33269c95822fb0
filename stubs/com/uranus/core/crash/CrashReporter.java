// Stands in for com.uranus.core.crash.CrashReporter (Bugly's caught-exception report), which cannot be had: the report goes to the log.
package com.uranus.core.crash;

import android.util.Log;

public class CrashReporter {

    public static void report(UranusError error) {
        StringBuilder text = new StringBuilder(error.key + "=" + error.value);
        if (error.logLines != null) {
            for (String line : error.logLines) {
                text.append('\n').append(line);
            }
        }
        Log.e("CrashReporter", text.toString(), error.throwable);
    }
}
