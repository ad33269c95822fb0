/*
 * Forwards each click to GuideActivity.access$6600 with the activity captured by create and the
 * clicked view; each instance holds one activity.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
  private final GuideActivity activity;

  private GuideClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(GuideActivity activity) {
    return new GuideClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    GuideActivity.access$6600(activity, view);
  }
}
