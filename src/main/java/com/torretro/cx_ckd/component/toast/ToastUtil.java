/*
 * Shows short toasts through one shared Toast instance, so a new message replaces the text of the
 * current toast instead of queueing behind it.
 */
package com.torretro.cx_ckd.component.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.torretro.cx_ckd.DApplication;

public class ToastUtil {
    private static Toast toast = null;

    public static void show(String msg) {
        show(DApplication.getApplicationContext(),msg);
    }

    public static void show(Context context, String msg) {
        // A null context or a null or empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }

        // The Toast is built once with the first context passed in; later calls only change its
        // text, whatever context they pass.
        if (toast == null) {
            toast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
