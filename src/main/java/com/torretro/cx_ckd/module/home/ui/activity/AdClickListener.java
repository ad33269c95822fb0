/*
 * Adapts a view click into a call to AdActivity.access$5800, passing the activity bound by create
 * and the clicked view.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.view.View;

final class AdClickListener implements View.OnClickListener {
  private final AdActivity activity;

  private AdClickListener(AdActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AdActivity activity) {
    return new AdClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    AdActivity.access$5800(activity, view);
  }
}
