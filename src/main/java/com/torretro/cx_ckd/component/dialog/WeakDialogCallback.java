/*
 * Passes a weakly held object to DialogHelper.access$4900 on each CommonDialog click, together
 * with the dialog and button index.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import java.lang.ref.WeakReference;

final class WeakDialogCallback implements CommonDialog.OnButtonClickListener {
    /**
     * Raw WeakReference that this class never reads, only forwards, so its referent may already be
     * cleared when a button is pressed.
     */
    private final WeakReference reference;

    private WeakDialogCallback(WeakReference ref) {
        this.reference = ref;
    }

    public static CommonDialog.OnButtonClickListener create(WeakReference weakReference) {
        return new WeakDialogCallback(weakReference);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        DialogHelper.access$4900(reference, dialog, which);
    }
}
