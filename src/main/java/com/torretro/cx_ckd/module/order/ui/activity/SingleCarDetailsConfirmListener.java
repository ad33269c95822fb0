/*
 * Carries a boolean chosen when the dialog is built and, on a button click, passes it with the
 * activity, dialog and button index to SingleCarDetailsActivity.access$15500.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class SingleCarDetailsConfirmListener implements CommonDialog.OnButtonClickListener {
  private final SingleCarDetailsActivity owner;
  /**
   * Captured at create, so the handler sees the value from when the dialog was set up, not one
   * read at click time.
   */
  private final boolean flag;

  private SingleCarDetailsConfirmListener(SingleCarDetailsActivity owner, boolean flag) {
    this.owner = owner;
    this.flag = flag;
  }

  public static CommonDialog.OnButtonClickListener create(SingleCarDetailsActivity owner, boolean flag) {
    return new SingleCarDetailsConfirmListener(owner,flag);
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    SingleCarDetailsActivity.access$15500(owner,  flag, dialog, whichButton);
  }
}
