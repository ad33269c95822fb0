/*
 * Relays view clicks to SingleCarDetailsActivity.access$14800 with the activity given to create
 * and the view that was clicked.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.view.View;

final class SingleCarDetailsClickListener implements View.OnClickListener {
  private final SingleCarDetailsActivity owner;

  private SingleCarDetailsClickListener(SingleCarDetailsActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SingleCarDetailsActivity owner) {
    return new SingleCarDetailsClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    SingleCarDetailsActivity.access$14800(owner,view);
  }
}
