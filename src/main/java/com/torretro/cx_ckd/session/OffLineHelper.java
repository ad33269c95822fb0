/*
 * Holds a shared context and message in static fields and starts OffLineActivity with them.
 * showOffLineDialog opens it at most once per process, because the first call sets shown to false
 * and nothing in this class sets it back. setMcontext and setMessage must be called before it.
 */
package com.torretro.cx_ckd.session;

import android.content.Context;

import com.torretro.cx_ckd.widget.PopUpActivity.OffLineActivity;

public class OffLineHelper {
    private static OffLineHelper instance;
    private static Context mcontext;

    public static Context getMcontext() {
        return mcontext;
    }

    public static void setMcontext(Context context) {
        mcontext = context;
    }

    public static String getMessage() {
        return message;
    }

    public static void setMessage(String message) {
        OffLineHelper.message = message;
    }

    private static String message;

    public static synchronized OffLineHelper getInstans() {
        if (instance == null) {
            instance = new OffLineHelper();
        }
        return instance;
    }

    private boolean shown = true;

    public void showOffLineDialog() {
        if (shown) {
            shown = false;
        } else {
            return;
        }

        OffLineActivity.getsInstance();
        OffLineActivity.start(mcontext, message);
    }

}
