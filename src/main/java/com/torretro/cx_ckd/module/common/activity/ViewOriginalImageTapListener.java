package com.torretro.cx_ckd.module.common.activity;

import android.view.View;

import uk.co.senab.photoview.d;

/**
 * Forwards the photo view's tap callback a(view, x, y) to the activity's onTap with the same view
 * and coordinates.
 */
final class ViewOriginalImageTapListener implements d.g {
  private final ViewOriginalImageActivity activity;

  private ViewOriginalImageTapListener(ViewOriginalImageActivity activity) {
    this.activity = activity;
  }

  public static d.g create(ViewOriginalImageActivity activity) {
    return new ViewOriginalImageTapListener(activity);
  }

  @Override public void a(View view, float x, float y) {
    activity.onTap(view, x, y);
  }
}
