package com.torretro.cx_ckd.module.common.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.dialog.DialogHelper;

import rx.functions.Action1;

/**
 * Starts location on the activity when the permission is granted, or shows the settings prompt.
 * The emitted value must be a Boolean, or the cast fails.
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
    if ((Boolean) granted) {
      activity.locationHelper.startLocation(true);
    } else {
      DialogHelper.showGoSettingsDialog(activity, activity.getString(R.string.permissions_location));
    }
  }
}
