/*
 * Refresh layout contract extending both NestedScrollingChild and NestedScrollingParent, so one
 * implementation takes part in nested scrolling as both child and parent. It exposes its
 * ViewGroup, its state and a nullable header e and footer d. Methods returning h allow chained
 * configuration calls, while the no-argument boolean methods return flags.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface h extends NestedScrollingChild, NestedScrollingParent {

    /**
     * 获取当前刷新布局
     */
    ViewGroup getLayout();

    h b(e header);

    h b(d footer);

    /**
     * 获取下拉头
     * @return Header or null
     */
    @Nullable
    e getRefreshHeader();

    /**
     * 获取上拉尾
     * @return Footer or null
     */
    @Nullable
    d getRefreshFooter();

    /**
     * 当前状态
     */
    RefreshState getState();

    h b(com.scwang.smartrefresh.layout.d.c listener);

    h b(com.scwang.smartrefresh.layout.d.a_2 listener);

    boolean n();

    boolean o();


    boolean p();

    boolean q();

    boolean r();

    h e(int heightDp);

    h f(int heightDp);

    h b(boolean enable);

    h v();

    h w();

    boolean s();

    boolean t();

    boolean u();

    boolean a(int velocityX, float velocityY);
}
