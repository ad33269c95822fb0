/*
 * Ends the matching refresh animation: DOWN finishes pull-to-refresh, UP finishes load-more, and
 * any other status, including null, leaves the layout untouched.
 */
package com.torretro.cx_ckd.util;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefreshStatusHelper {

    public static void completeRefresh(PullStatus loadMore, RefreshLayout refreshLayout) {
        if (loadMore == PullStatus.DOWN) {
            refreshLayout.finishRefresh();
        } else if (loadMore == PullStatus.UP) {
            refreshLayout.finishLoadmore();
        }
    }
}
