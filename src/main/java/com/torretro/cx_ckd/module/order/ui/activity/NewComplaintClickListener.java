/*
 * Forwards view clicks to NewComplaintActivity.access$6900 with the activity given to create and
 * the clicked view; the listener does nothing else.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.view.View;

final class NewComplaintClickListener implements View.OnClickListener {
  private final NewComplaintActivity owner;

  private NewComplaintClickListener(NewComplaintActivity owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(NewComplaintActivity owner) {
    return new NewComplaintClickListener(owner);
  }

  @Override
  public void onClick(View view) {
    NewComplaintActivity.access$6900(owner,view);
  }
}
