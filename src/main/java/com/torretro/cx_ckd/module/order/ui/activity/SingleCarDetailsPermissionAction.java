/*
 * Casts each emitted value to Boolean and forwards it with the activity to
 * SingleCarDetailsActivity.access$15100; it has the same shape as SingleCarDetailsCallAction but
 * targets a different handler.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

final class SingleCarDetailsPermissionAction implements rx.functions.Action1 {
  private final SingleCarDetailsActivity owner;

  private SingleCarDetailsPermissionAction(SingleCarDetailsActivity owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(SingleCarDetailsActivity owner) {
    return new SingleCarDetailsPermissionAction(owner);
  }

  @Override
  public void call(Object object) {
    SingleCarDetailsActivity.access$15100(owner, (Boolean) object);
  }
}
