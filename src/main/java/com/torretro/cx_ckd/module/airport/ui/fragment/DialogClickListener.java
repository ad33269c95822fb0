/*
 * Adapts a CommonDialog button click for AirOrderResultSubscriber. It does this by passing the
 * owner captured in create, together with the dialog and button index, to a static method of that
 * class.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class DialogClickListener implements CommonDialog.OnButtonClickListener {
  private final AirOrderResultSubscriber owner;

  private DialogClickListener(AirOrderResultSubscriber owner) {
    this.owner = owner;
  }

  public static CommonDialog.OnButtonClickListener create(AirOrderResultSubscriber owner) {
    return new DialogClickListener(owner);
  }

  @Override public void onButtonClick(Dialog dialog, int index) {
    AirOrderResultSubscriber.access$5800(owner, dialog, index);
  }
}
