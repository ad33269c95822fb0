/*
 * Adapts ImageAdapter's image-click callback to NewComplaintActivity.access$6700, passing the
 * activity bound at create and the clicked PhotoItem; unlike NewComplaintItemClickListener, the
 * item comes from the adapter at click time rather than being captured.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import com.torretro.cx_ckd.module.order.ui.adapter.ImageAdapter;
import com.torretro.cx_ckd.module.order.ui.photo.PhotoItem;

final class NewComplaintItemListener implements ImageAdapter.OnImageClickListener {
  private final NewComplaintActivity owner;

  private NewComplaintItemListener(NewComplaintActivity owner) {
    this.owner = owner;
  }

  public static ImageAdapter.OnImageClickListener create(NewComplaintActivity owner) {
    return new NewComplaintItemListener(owner);
  }

  @Override
  public void onItemClick(PhotoItem item) {
    NewComplaintActivity.access$6700(owner,item);
  }
}
