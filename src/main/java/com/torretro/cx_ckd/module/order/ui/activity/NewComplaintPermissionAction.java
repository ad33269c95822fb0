package com.torretro.cx_ckd.module.order.ui.activity;

final class NewComplaintPermissionAction implements rx.b.b {
  private final NewComplaintActivity owner;

  private NewComplaintPermissionAction(NewComplaintActivity owner) {
    this.owner = owner;
  }

  public static rx.b.b create(NewComplaintActivity owner) {
    return new NewComplaintPermissionAction(owner);
  }

  /**
   * call expects a Boolean. Any other value throws ClassCastException before
   * NewComplaintActivity.access$6800 is reached.
   */
  @Override
  public void call(Object object) {
    NewComplaintActivity.access$6800(owner, (Boolean) object);
  }
}
