package com.torretro.cx_ckd.module.airport.ui.fragment;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class DialogClickListener implements CommonDialog.OnButtonClickListener {
  private final AirPickServiceBaseFragment$3 owner;

  private DialogClickListener(AirPickServiceBaseFragment$3 owner) {
    this.owner = owner;
  }

  public static CommonDialog.OnButtonClickListener create(AirPickServiceBaseFragment$3 owner) {
    return new DialogClickListener(owner);
  }

  @Override public void onButtonClick(Dialog dialog, int index) {
    AirPickServiceBaseFragment$3.access$5800(owner, dialog, index);
  }
}
