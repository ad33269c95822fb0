// Stand-in for the private logging library sj.mblog.L: writes the messages to android.util.Log, tagged with the
// class and method that called the logging wrapper named by setLastMethodClassName (or L itself).
package sj.mblog;

import android.util.Log;

public final class L {
    private static String lastMethodClassName = L.class.getName();

    private L() {
    }

    /** The class whose caller is named in the tag, e.g. an app's own log wrapper. */
    public static void setLastMethodClassName(String className) {
        lastMethodClassName = className;
    }

    public static void info(Object... messages) {
        Log.i(tag(), join(messages));
    }

    public static void debug(Object... messages) {
        Log.d(tag(), join(messages));
    }

    public static void error(Throwable throwable, Object... messages) {
        Log.e(tag(), join(messages), throwable);
    }

    public static void warn(Object... messages) {
        Log.w(tag(), join(messages));
    }

    private static String join(Object... messages) {
        StringBuilder text = new StringBuilder();
        for (Object message : messages) {
            text.append(text.length() == 0 ? "" : " ").append(message);
        }
        return text.toString();
    }

    /** The first stack frame after the last one in the wrapper class. */
    private static String tag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int i = stack.length - 1;
        while (i > 0 && !stack[i - 1].getClassName().equals(lastMethodClassName)) {
            i--;
        }
        StackTraceElement caller = i > 0 ? stack[i] : stack[stack.length - 1];
        String name = caller.getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + "." + caller.getMethodName();
    }
}
