/*
 * Declares the contract for the refresh content object: view access, measurement and layout
 * parameters named like View's, a scroll boundary setter taking i, overloads of a and b taking
 * offsets, edges and MotionEvents, and a factory for a ValueAnimator update listener built from
 * the kernel g.
 */
package com.scwang.smartrefresh.layout.a;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * 定义刷新内容接口
 */
public interface c {

    /**
     * 获取关联的视图
     */
    View getView();

    /**
     * 获取内容视图
     */
    View getScrollableView();

    void a(int offset, int duration);

    void a(int left, int top, int right, int bottom);

    /**
     * 设置滚动回弹边界
     */

    void setRefreshScrollBoundary(i scrollBoundary);

    boolean a();

    boolean b();

    boolean b(MotionEvent event);

    void c();

    void a(int offset);

    void b(int overScrollUp, int overScrollDown);

    void a(MotionEvent event);

    /**
     * 获取动画更新监听器
     */
    ValueAnimator.AnimatorUpdateListener a(g kernel,
                                           int endHeight,
                                           int offset,
                                           Interpolator interpolator,
                                           int duration);


    /**
     * Receives the kernel g, whose getRefreshLayout and getRefreshContent lead back to the layout
     * h and to a c.
     */
    void a(g kernel, View contentView, View fixedHeaderView);

    /**
     * 测量宽度
     */
    int getMeasuredWidth();

    /**
     * 测量高度
     */
    int getMeasuredHeight();

    /**
     * 获取布局参数
     */
    ViewGroup.LayoutParams getLayoutParams();
}
