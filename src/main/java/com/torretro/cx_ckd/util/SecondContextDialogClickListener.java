/*
 * Same shape as ContextDialogClickListener: create captures a Context, and each click forwards it
 * with the dialog and button index to ToastUtil.access$6600.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * dialog click 监听器
 */
final class SecondContextDialogClickListener implements DialogInterface.OnClickListener {

    private final Context context;

    private SecondContextDialogClickListener(Context ctx) {
        this.context = ctx;
    }

    public static DialogInterface.OnClickListener create(Context ctx) {
        return new SecondContextDialogClickListener(ctx);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        ToastUtil.access$6600(context, di, i);
    }
}
