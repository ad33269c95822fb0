/*
 * Click listener that pairs a HomeTabView with one of its tab items and passes every click, with
 * the clicked view, to HomeTabView.access$4400.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {

    /**
     * Both references are fixed at creation, so each instance serves exactly one tab item.
     */
    private final HomeTabView tabView;
    private final HomeTabView.HomeTabItem tabListener;

    private TabClickListener(HomeTabView tabView, HomeTabView.HomeTabItem tabListener) {
        this.tabView = tabView;
        this.tabListener = tabListener;
    }

    public static View.OnClickListener create(HomeTabView tabView, HomeTabView.HomeTabItem tabListener) {
        return new TabClickListener(tabView, tabListener);
    }

    @Override
    public void onClick(View view) {
        HomeTabView.access$4400(tabView, tabListener, view);
    }
}
