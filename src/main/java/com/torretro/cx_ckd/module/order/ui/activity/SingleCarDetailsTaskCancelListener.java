/*
 * Dialog listener with no state that forwards the dialog and button index to the static
 * SingleCarDetailsActivity$26.access$4900; getInstance always returns the same eagerly created
 * object.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class SingleCarDetailsTaskCancelListener implements CommonDialog.OnButtonClickListener {
  private static final SingleCarDetailsTaskCancelListener INSTANCE = new SingleCarDetailsTaskCancelListener();

  private SingleCarDetailsTaskCancelListener() {
  }

  public static CommonDialog.OnButtonClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    SingleCarDetailsActivity$26.access$4900(dialog, whichButton);
  }
}
