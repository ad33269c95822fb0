/*
 * Holds an AirOrderResultSubscriber and an ApiException so that handling the error can be passed
 * around as a Runnable. When run, it hands the pair to a static method of that class.
 */
package com.torretro.cx_ckd.module.airport.ui.fragment;

import com.galvalor.core.component.net.exception.ApiException;

final class ShowErrorRunnable implements Runnable {
  private final AirOrderResultSubscriber owner;
  private final ApiException error;

  private ShowErrorRunnable(AirOrderResultSubscriber owner, ApiException error) {
    this.owner = owner;
    this.error = error;
  }

  public static Runnable create(AirOrderResultSubscriber owner, ApiException error) {
    return new ShowErrorRunnable(owner, error);
  }

  @Override public void run() {
    AirOrderResultSubscriber.access$4400(owner, error);
  }
}
