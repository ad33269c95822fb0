/*
 * Forwards the layout's pull-to-refresh gesture to AllOrderFragment as a DOWN load, which reloads
 * page 1 and replaces the list.
 */
package com.torretro.cx_ckd.module.record.ui.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torretro.cx_ckd.util.PullStatus;

final class AllOrderRefreshListener implements OnRefreshListener {
  private final AllOrderFragment owner;

  private AllOrderRefreshListener(AllOrderFragment owner) {
    this.owner = owner;
  }

  public static OnRefreshListener create(AllOrderFragment owner) {
    return new AllOrderRefreshListener(owner);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
       // Set before loadData runs, because loadData picks the page from this field.
       owner.pullStatus = PullStatus.DOWN;
       owner.loadData();
  }
}
