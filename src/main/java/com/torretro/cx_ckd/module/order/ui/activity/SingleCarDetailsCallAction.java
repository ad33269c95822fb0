/*
 * Action1 for an RxJava subscription: each emitted value is cast to Boolean and handed, with the
 * bound activity, to SingleCarDetailsActivity.access$14900.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

final class SingleCarDetailsCallAction implements rx.functions.Action1 {
  private final SingleCarDetailsActivity owner;

  private SingleCarDetailsCallAction(SingleCarDetailsActivity owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(SingleCarDetailsActivity owner) {
    return new SingleCarDetailsCallAction(owner);
  }

  @Override
  public void call(Object object) {
    SingleCarDetailsActivity.access$14900(owner, (Boolean) object);
  }
}
