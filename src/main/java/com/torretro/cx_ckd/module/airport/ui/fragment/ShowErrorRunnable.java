package com.torretro.cx_ckd.module.airport.ui.fragment;

import com.galvalor.core.component.net.exception.ApiException;

final class ShowErrorRunnable implements Runnable {
  private final AirPickServiceBaseFragment$3 owner;
  private final ApiException error;

  private ShowErrorRunnable(AirPickServiceBaseFragment$3 owner, ApiException error) {
    this.owner = owner;
    this.error = error;
  }

  public static Runnable create(AirPickServiceBaseFragment$3 owner, ApiException error) {
    return new ShowErrorRunnable(owner, error);
  }

  @Override public void run() {
    AirPickServiceBaseFragment$3.access$4400(owner, error);
  }
}
