/*
 * Adapts the smart-refresh layout's refresh callback to MyFutureExcellentCosttActivty, so its
 * refresh runs each time the user pulls to refresh.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Forwards each onRefresh call to activity.refresh, passing the same layout object.
 */
final class FutureRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final MyFutureExcellentCosttActivty activity;

    private FutureRefreshListener(MyFutureExcellentCosttActivty activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so code outside this class gets an instance only here, typed as
     * the library interface.
     */
    public static com.scwang.smartrefresh.layout.listener.OnRefreshListener create(MyFutureExcellentCosttActivty activity) {
        return new FutureRefreshListener(activity);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    	activity.refresh(refreshLayout);
    }
}
