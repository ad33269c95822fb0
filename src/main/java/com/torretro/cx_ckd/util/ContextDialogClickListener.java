/*
 * Binds a Context to a dialog button click listener: create captures the context, and each click
 * forwards it with the dialog and button index to ToastUtil.access$4900.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * dialog click 监听器
 */
final class ContextDialogClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    private ContextDialogClickListener(Context ctx) {
        this.context = ctx;
    }

    public static DialogInterface.OnClickListener create(Context ctx) {
        return new ContextDialogClickListener(ctx);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        ToastUtil.access$4900(context, di, i);
    }
}
