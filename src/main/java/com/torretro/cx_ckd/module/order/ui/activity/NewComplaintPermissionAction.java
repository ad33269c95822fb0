/*
 * RxJava Action1 that casts each emitted value to Boolean and passes it, with the bound activity,
 * to NewComplaintActivity.access$6800.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

final class NewComplaintPermissionAction implements rx.functions.Action1 {
  private final NewComplaintActivity owner;

  private NewComplaintPermissionAction(NewComplaintActivity owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(NewComplaintActivity owner) {
    return new NewComplaintPermissionAction(owner);
  }

  @Override
  public void call(Object object) {
    // Any emission that is not a Boolean fails here with ClassCastException.
    NewComplaintActivity.access$6800(owner, (Boolean) object);
  }
}
