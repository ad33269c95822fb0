/*
 * Shared stateless key listener for dialogs: it consumes every Back key event, down and up alike,
 * so Back never closes the dialog, and returns false for any other key.
 */
package com.torretro.cx_ckd.widget.dailog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 对话框返回监听器
 *
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {

    private static final BackKeyListener INSTANCE = new BackKeyListener();

    public static DialogInterface.OnKeyListener getInstance() {
        return INSTANCE;
    }

    private BackKeyListener() {
        // 私有
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果用户按下"返回键"，"不"关闭该窗口
            return true;
        }

        return false;
    }
}
