/*
 * Forwards the layout's load-more gesture to AllOrderFragment as an UP load, which fetches the
 * next page and appends it to the list.
 */
package com.torretro.cx_ckd.module.record.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torretro.cx_ckd.util.PullStatus;

final class AllOrderLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
  private final AllOrderFragment owner;

  private AllOrderLoadMoreListener(AllOrderFragment owner) {
    this.owner = owner;
  }

  public static com.scwang.smartrefresh.layout.listener.OnLoadmoreListener create(AllOrderFragment owner) {
    return new AllOrderLoadMoreListener(owner);
  }

  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
      // Set before loadData runs, because both loadData and requestOrders read this field.
      owner.pullStatus = PullStatus.UP;
      owner.loadData();
  }
}
