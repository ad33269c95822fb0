/*
 * Turns the layout's pull-to-refresh gesture into a DOWN load on OrderPageFragment, which then
 * reloads page 1.
 */
package com.torretro.cx_ckd.module.record.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torretro.cx_ckd.util.PullStatus;

final class OrderPageRefreshListener implements OnRefreshListener {
  private final OrderPageFragment owner;

  private OrderPageRefreshListener(OrderPageFragment owner) {
    this.owner = owner;
  }

  public static OnRefreshListener create(OrderPageFragment owner) {
    return new OrderPageRefreshListener(owner);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
       // Must be set before loadData, which reads it to reset the page.
       owner.pullStatus = PullStatus.DOWN;
       owner.loadData();
  }
}
