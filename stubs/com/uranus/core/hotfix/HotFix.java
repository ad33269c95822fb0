// Stands in for com.uranus.core.hotfix.HotFix (Tinker patch queries), which cannot be had. No patch is ever loaded.
package com.uranus.core.hotfix;

import android.util.Log;

public class HotFix {

    private static boolean forceRestart;

    /**
     * Whether the app restarts as soon as a patch is applied.
     */
    public static void setIsForceRestart(boolean force) {
        forceRestart = force;
    }

    /**
     * There is no patch server: the query finds nothing.
     */
    public static void queryNewPatch() {
        Log.i("HotFix", "no patch available (forceRestart=" + forceRestart + ")");
    }
}
