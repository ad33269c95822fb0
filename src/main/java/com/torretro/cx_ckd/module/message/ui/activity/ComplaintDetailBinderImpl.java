/*
 * Forwards image clicks from the complaint detail screen's ImageAdapter to that activity's
 * onImageClick, passing the clicked PhotoItem along unchanged; create() is the only way to build
 * one, since the constructor is private.
 */
package com.torretro.cx_ckd.module.message.ui.activity;

import com.torretro.cx_ckd.module.order.ui.adapter.ImageAdapter;
import com.torretro.cx_ckd.module.order.ui.photo.PhotoItem;

final class ComplaintDetailBinderImpl implements ImageAdapter.OnImageClickListener {
  private final ComplaintDetailAvtivity activity;

  private ComplaintDetailBinderImpl(final ComplaintDetailAvtivity activity) {
    this.activity = activity;
  }

  public static ImageAdapter.OnImageClickListener create(final ComplaintDetailAvtivity activity) {
    return new ComplaintDetailBinderImpl(activity);
  }

  @Override
  public void onItemClick(PhotoItem photoItem) {
    activity.onImageClick(photoItem);
  }
}
