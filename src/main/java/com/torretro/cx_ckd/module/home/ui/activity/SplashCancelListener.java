/*
 * Cancel listener for a SplashActivity dialog. Cancelling the dialog calls stopCount on the
 * activity with that dialog.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.content.DialogInterface;

final class SplashCancelListener implements DialogInterface.OnCancelListener {
    private final SplashActivity activity;

    private SplashCancelListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnCancelListener create(SplashActivity activity) {
        return new SplashCancelListener(activity);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        activity.stopCount(dialog);
    }
}
