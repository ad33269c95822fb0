/*
 * Passes a CommonDialog button click, dialog and index only, to a static method of
 * AirOrderResultSubscriber. It holds no state, so the one instance from getInstance serves every
 * dialog.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class DialogDismissListener implements CommonDialog.OnButtonClickListener {
  private static final DialogDismissListener INSTANCE = new DialogDismissListener();

  private DialogDismissListener() {
  }

  public static CommonDialog.OnButtonClickListener getInstance() {
    return INSTANCE;
  }

  @Override public void onButtonClick(Dialog dialog, int index) {
    AirOrderResultSubscriber.access$4900(dialog, index);
  }
}
