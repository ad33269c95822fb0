/*
 * Sends each view click to SingleCarActivity.access$4400, together with the activity supplied to
 * create and the clicked view; it holds only that owner reference.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.view.View;

final class SingleCarClickListener implements View.OnClickListener {
  private final SingleCarActivity owner;

  private SingleCarClickListener(SingleCarActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SingleCarActivity owner) {
    return new SingleCarClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    SingleCarActivity.access$4400(owner,view);
  }
}
