/*
 * Forwards a CommonDialog button click, with its dialog and button index unchanged, to the static
 * ChoicesRouteActivity$3.access$4900.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class ChoicesRouteCancelListener implements CommonDialog.OnButtonClickListener {
  /**
   * Holds no state, so getInstance hands every caller this one shared object.
   */
  private static final ChoicesRouteCancelListener INSTANCE = new ChoicesRouteCancelListener();

  private ChoicesRouteCancelListener() {
  }

  public static CommonDialog.OnButtonClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    ChoicesRouteActivity$3.access$4900(dialog, whichButton);
  }
}
