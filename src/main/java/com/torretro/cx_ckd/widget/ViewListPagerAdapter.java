/*
 * Serves a fixed list of views to a ViewPager, optionally as an endless loop. With recycle on,
 * getCount reports Integer.MAX_VALUE and instantiateItem maps each index onto the list by modulo,
 * then attaches that view to the pager.
 */
package com.torretro.cx_ckd.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewListPagerAdapter,viewpager适配器提供
 */
public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> views = null;
    private int count = 0;

    //判断是否需要循环
    private boolean recycle = false;

    public ViewListPagerAdapter(List<View> views, boolean isRecycle) {
        this.views = views;
        // The size is read once here, so later changes to the list's length are not reflected in
        // count.
        this.count = views.size();
        this.recycle = isRecycle;
    }

    @Override
    public int getCount() {
        return recycle ? Integer.MAX_VALUE : count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public Object instantiateItem(View container, int index) {
        int position = index;
        // Example: with 3 views, index 7 maps to position 1. In recycle mode the list has to be
        // non-empty, or the modulo throws ArithmeticException.
        if (recycle)
            position = index % this.count;
        // A view already placed for another index is first removed from its ViewPager parent,
        // because a view can have only one parent.
        if (views.get(position).getParent() != null) {
            ((ViewPager) views.get(position).getParent()).removeView(views.get(position));
        }
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    /**
     * Leaves views attached; instantiateItem detaches a view when it is needed again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }
}
