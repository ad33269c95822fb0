/*
 * Holds a flag, a string and an OrderPayResultBean fixed when the dialog is made. On a button
 * click it passes them in that order, followed by the dialog and button index, to
 * SingleCarDetailsActivity.access$15300 together with the activity.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class SingleCarDetailsPayListener implements CommonDialog.OnButtonClickListener {
  private final SingleCarDetailsActivity owner;
  private final boolean flag;
  private final String text;
  private final OrderPayResultBean bean;

  /**
   * Arguments are stored exactly as given; none is checked for null here.
   */
  private SingleCarDetailsPayListener(SingleCarDetailsActivity owner, boolean flag, String text, OrderPayResultBean bean) {
    this.owner = owner;
    this.flag = flag;
    this.text = text;
    this.bean = bean;
  }

  public static CommonDialog.OnButtonClickListener create(SingleCarDetailsActivity owner, boolean flag, String text, OrderPayResultBean bean) {
    return new SingleCarDetailsPayListener(owner,flag,text,bean);
  }

  @Override
  public void onButtonClick(Dialog dialog, int whichButton) {
    SingleCarDetailsActivity.access$15300(owner,  flag, text, bean, dialog, whichButton);
  }
}
