/*
 * Binds one PhotoItem to a click listener: on click it calls NewComplaintActivity.access$7000 with
 * the activity, that captured item and the clicked view.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.view.View;

import com.torretro.cx_ckd.module.order.ui.photo.PhotoItem;

final class NewComplaintItemClickListener implements View.OnClickListener {
  private final NewComplaintActivity owner;
  /**
   * Fixed at create, so the item reported is the one passed in then, not one read from the view at
   * click time.
   */
  private final PhotoItem item;

  private NewComplaintItemClickListener(NewComplaintActivity owner, PhotoItem item) {
    this.owner = owner;
    this.item = item;
  }

  public static View.OnClickListener create(NewComplaintActivity owner, PhotoItem item) {
    return new NewComplaintItemClickListener(owner,item);
  }

  @Override
  public void onClick(View view) {
    NewComplaintActivity.access$7000(owner,item,view);
  }
}
