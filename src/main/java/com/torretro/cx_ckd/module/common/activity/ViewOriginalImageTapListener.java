/*
 * Closes a ViewOriginalImageActivity when its photo view reports a tap, so a single tap anywhere
 * on the image dismisses the full-size viewer.
 */
package com.torretro.cx_ckd.module.common.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Closes the activity on the photo view's tap callback onViewTap(view, x, y).
 */
final class ViewOriginalImageTapListener implements PhotoViewAttacher.OnViewTapListener {
  private final ViewOriginalImageActivity activity;

  private ViewOriginalImageTapListener(ViewOriginalImageActivity activity) {
    this.activity = activity;
  }

  public static PhotoViewAttacher.OnViewTapListener create(ViewOriginalImageActivity activity) {
    return new ViewOriginalImageTapListener(activity);
  }

  /**
   * The view and tap coordinates are ignored; every tap finishes the activity, wherever it lands.
   */
  @Override public void onViewTap(View view, float x, float y) {
    activity.finish();
  }
}
