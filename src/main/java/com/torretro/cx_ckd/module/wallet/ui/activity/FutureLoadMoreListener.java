/*
 * Adapts the smart-refresh layout's load-more callback to MyFutureExcellentCosttActivty, so its
 * loadMore runs each time the layout asks for more data.
 */
package com.torretro.cx_ckd.module.wallet.ui.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Forwards each onLoadmore call to activity.loadMore, passing the same layout object.
 */
final class FutureLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {
    private final MyFutureExcellentCosttActivty activity;

    private FutureLoadMoreListener(MyFutureExcellentCosttActivty activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so code outside this class gets an instance only here, typed as
     * the library interface.
     */
    public static com.scwang.smartrefresh.layout.listener.OnLoadmoreListener create(MyFutureExcellentCosttActivty activity) {
        return new FutureLoadMoreListener(activity);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    	activity.loadMore(refreshLayout);
    }
}
