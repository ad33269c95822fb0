package com.torretro.cx_ckd.widget.DRecyclerView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list that is as tall as all its rows, for use inside a scrolling parent.
 */
public class DFullyRecycleview extends DRecycleview {

    public DFullyRecycleview(Context context) {
        this(context, null);
    }

    public DFullyRecycleview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DFullyRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
