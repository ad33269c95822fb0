package com.torretro.cx_ckd.module.wallet.ui.activity;

import com.scwang.smartrefresh.layout.api.h;

/**
 * Forwards each a_ call to activity.refresh, passing the same layout object.
 */
final class FutureRefreshListener implements com.scwang.smartrefresh.layout.d.c {
    private final MyFutureExcellentCosttActivty activity;

    /**
     * Private, so instances come only from create. It holds the activity for as long as the
     * listener is kept.
     */
    private FutureRefreshListener(MyFutureExcellentCosttActivty activity) {
        this.activity = activity;
    }

    public static com.scwang.smartrefresh.layout.d.c create(MyFutureExcellentCosttActivty activity) {
        return new FutureRefreshListener(activity);
    }

    @Override
    public void a_(h refreshLayout) {
    	activity.refresh(refreshLayout);
    }
}
