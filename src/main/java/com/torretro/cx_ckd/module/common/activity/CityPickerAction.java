package com.torretro.cx_ckd.module.common.activity;

import rx.functions.Action1;

/**
 * Passes the permission result to the activity. The emitted value must be a Boolean, or the cast
 * fails.
 */
final class CityPickerAction implements Action1 {
  private final CityPickerActivity activity;

  private CityPickerAction(CityPickerActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(CityPickerActivity activity) {
    return new CityPickerAction(activity);
  }

  @Override public void call(Object granted) {
    activity.onLocationPermissionGranted((Boolean) granted);
  }
}
