/*
 * Relays a CommonDialog button click to ChoicesRouteActivity$3.access$4400, together with the
 * owner this listener was created with, so the handler acts on that particular instance.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class ChoicesRouteDialogListener implements CommonDialog.OnButtonClickListener {
  /**
   * Set once by create, and each call to create yields a new listener bound to its own owner.
   */
  private final ChoicesRouteActivity$3 owner;

  private ChoicesRouteDialogListener(ChoicesRouteActivity$3 owner) {
    this.owner = owner;
  }

  public static CommonDialog.OnButtonClickListener create(ChoicesRouteActivity$3 owner) {
    return new ChoicesRouteDialogListener(owner);
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    ChoicesRouteActivity$3.access$4400(owner,dialog, whichButton);
  }
}
