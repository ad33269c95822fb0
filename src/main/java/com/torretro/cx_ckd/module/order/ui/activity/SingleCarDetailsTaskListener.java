/*
 * Dialog listener bound to one owner: create binds a SingleCarDetailsActivity$26, and each button
 * click calls SingleCarDetailsActivity$26.access$4400 with that owner, the dialog and the button
 * index.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class SingleCarDetailsTaskListener implements CommonDialog.OnButtonClickListener {
  private final SingleCarDetailsActivity$26 owner;

  private SingleCarDetailsTaskListener(SingleCarDetailsActivity$26 owner) {
    this.owner = owner;
  }

  public static CommonDialog.OnButtonClickListener create(SingleCarDetailsActivity$26 owner) {
    return new SingleCarDetailsTaskListener(owner);
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    SingleCarDetailsActivity$26.access$4400(owner,dialog, whichButton);
  }
}
