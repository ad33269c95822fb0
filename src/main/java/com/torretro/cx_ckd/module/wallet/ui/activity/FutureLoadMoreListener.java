package com.torretro.cx_ckd.module.wallet.ui.activity;

import com.scwang.smartrefresh.layout.api.h;

/**
 * Forwards each a call to activity.loadMore, passing the same layout object.
 */
final class FutureLoadMoreListener implements com.scwang.smartrefresh.layout.d.a_2 {
    private final MyFutureExcellentCosttActivty activity;

    /**
     * Private, so instances come only from create. It holds the activity for as long as the
     * listener is kept.
     */
    private FutureLoadMoreListener(MyFutureExcellentCosttActivty activity) {
        this.activity = activity;
    }

    public static com.scwang.smartrefresh.layout.d.a_2 create(MyFutureExcellentCosttActivty activity) {
        return new FutureLoadMoreListener(activity);
    }

    @Override
    public void a(h refreshLayout) {
    	activity.loadMore(refreshLayout);
    }
}
