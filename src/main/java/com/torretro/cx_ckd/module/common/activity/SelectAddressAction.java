/*
 * Adapts an RxJava Action1 callback to SelectAddressActivity: the emitted value is cast to Boolean
 * and handed to onLocationPermissionGranted, so the emitted value must be a Boolean.
 */
package com.torretro.cx_ckd.module.common.activity;

import rx.functions.Action1;

/**
 * Instances come only from create, which binds the callback to a single activity for its whole
 * life.
 */
final class SelectAddressAction implements Action1 {
  private final SelectAddressActivity activity;

  private SelectAddressAction(SelectAddressActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(SelectAddressActivity activity) {
    return new SelectAddressAction(activity);
  }

  @Override public void call(Object granted) {
    activity.onLocationPermissionGranted((Boolean) granted);
  }
}
