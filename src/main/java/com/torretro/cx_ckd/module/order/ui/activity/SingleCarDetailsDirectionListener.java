/*
 * Receives DirectionPresenter's loaded result and hands it to
 * SingleCarDetailsActivity.access$15400, along with the activity and the GetCarGps2 captured when
 * this listener was created.
 */
package com.torretro.cx_ckd.module.order.ui.activity;

import com.torretro.cx_ckd.component.presenter.DirectionPresenter;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.model.vo.result.GetDirectionBean;

final class SingleCarDetailsDirectionListener implements DirectionPresenter.DirectionListener {
  private final SingleCarDetailsActivity owner;
  /**
   * Kept so the result is paired with the GPS object it was requested for; being final, this
   * reference cannot be swapped for a later one.
   */
  private final GetCarGps2 gps;

  private SingleCarDetailsDirectionListener(SingleCarDetailsActivity owner, GetCarGps2 gps) {
    this.owner = owner;
    this.gps = gps;
  }

  public static DirectionPresenter.DirectionListener create(SingleCarDetailsActivity owner, GetCarGps2 gps) {
    return new SingleCarDetailsDirectionListener(owner,gps);
  }

  @Override
  public void onDirectionLoaded(GetDirectionBean result) {
    SingleCarDetailsActivity.access$15400(owner,  gps, result);
  }
}
