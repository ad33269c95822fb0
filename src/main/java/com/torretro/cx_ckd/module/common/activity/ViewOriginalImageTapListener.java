package com.torretro.cx_ckd.module.common.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Forwards the photo view's tap callback onViewTap(view, x, y) to the activity's onTap with the same view
 * and coordinates.
 */
final class ViewOriginalImageTapListener implements PhotoViewAttacher.OnViewTapListener {
  private final ViewOriginalImageActivity activity;

  private ViewOriginalImageTapListener(ViewOriginalImageActivity activity) {
    this.activity = activity;
  }

  public static PhotoViewAttacher.OnViewTapListener create(ViewOriginalImageActivity activity) {
    return new ViewOriginalImageTapListener(activity);
  }

  @Override public void onViewTap(View view, float x, float y) {
    activity.onTap(view, x, y);
  }
}
