/*
 * Provides one shared, stateless click listener whose clicks forward only the dialog and button
 * index to ToastUtil.access$4400, so callers can reuse it across dialogs.
 */
package com.torretro.cx_ckd.util;

import android.content.DialogInterface;

final class SingletonDialogClickListener implements DialogInterface.OnClickListener {
    private final static SingletonDialogClickListener INSTANCE = new SingletonDialogClickListener();

    private SingletonDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        ToastUtil.access$4400(di, i);
    }
}
