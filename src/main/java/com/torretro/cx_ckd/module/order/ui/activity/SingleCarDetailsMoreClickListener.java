/*
 * Forwards view clicks to SingleCarDetailsActivity.access$15000, a different handler from the
 * access$14800 that SingleCarDetailsClickListener calls, passing the bound activity and the
 * clicked view.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.view.View;

final class SingleCarDetailsMoreClickListener implements View.OnClickListener {
  private final SingleCarDetailsActivity owner;

  private SingleCarDetailsMoreClickListener(SingleCarDetailsActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(SingleCarDetailsActivity owner) {
    return new SingleCarDetailsMoreClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    SingleCarDetailsActivity.access$15000(owner,view);
  }
}
