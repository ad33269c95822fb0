/*
 * Dialog-button listener with no state that calls the static SingleCarDetailsActivity.access$15200
 * with the dialog and button index; no activity is passed.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class SingleCarDetailsCancelListener implements CommonDialog.OnButtonClickListener {
  /**
   * One eagerly built instance, returned by getInstance to every caller.
   */
  private static final SingleCarDetailsCancelListener INSTANCE = new SingleCarDetailsCancelListener();

  private SingleCarDetailsCancelListener() {
  }

  public static CommonDialog.OnButtonClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    SingleCarDetailsActivity.access$15200(dialog, whichButton);
  }
}
