/*
 * Dialog listener with no state that forwards the dialog and button index to the static
 * SingleCarDetailsActivity$26.access$5800; getInstance always returns the same eagerly created
 * object.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class SingleCarDetailsTaskConfirmListener implements CommonDialog.OnButtonClickListener {
  private static final SingleCarDetailsTaskConfirmListener INSTANCE = new SingleCarDetailsTaskConfirmListener();

  private SingleCarDetailsTaskConfirmListener() {
  }

  public static CommonDialog.OnButtonClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    SingleCarDetailsActivity$26.access$5800(dialog, whichButton);
  }
}
