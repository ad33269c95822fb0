/*
 * Turns the layout's load-more gesture into an UP load on OrderPageFragment, which then fetches
 * the next page and appends it.
 */
package com.torretro.cx_ckd.module.record.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torretro.cx_ckd.util.PullStatus;

final class OrderPageLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
  private final OrderPageFragment owner;

  private OrderPageLoadMoreListener(OrderPageFragment owner) {
    this.owner = owner;
  }

  public static com.scwang.smartrefresh.layout.listener.OnLoadmoreListener create(OrderPageFragment owner) {
    return new OrderPageLoadMoreListener(owner);
  }

  @Override
  public void onLoadmore(RefreshLayout refreshLayout) {
    // Must be set before loadData, which reads it to choose the next page.
    owner.pullStatus = PullStatus.UP;
    owner.loadData();
  }
}
