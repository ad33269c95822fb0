/*
 * Action1 bound to a SingleCarDetailsActivity$29 instance and a phone string; each emitted value
 * is cast to Boolean and passed with both to SingleCarDetailsActivity$29.access$4400.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

final class SingleCarDetailsPhoneAction implements rx.functions.Action1 {
  private final SingleCarDetailsActivity$29 owner;
  /**
   * Captured at create, so the string handed on is the one known when the subscription was set up.
   */
  private final String phone;

  private SingleCarDetailsPhoneAction(SingleCarDetailsActivity$29 owner, String phone) {
    this.owner = owner;
    this.phone = phone;
  }

  public static rx.functions.Action1 create(SingleCarDetailsActivity$29 owner, String phone) {
    return new SingleCarDetailsPhoneAction(owner,phone);
  }

  @Override
  public void call(Object object) {
    SingleCarDetailsActivity$29.access$4400(owner,phone, (Boolean) object);
  }
}
