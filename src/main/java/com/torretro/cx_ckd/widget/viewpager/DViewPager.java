/*
 * A ViewPager subclass that only forwards its two constructors to the platform ViewPager and adds
 * no behaviour of its own.
 */
package com.torretro.cx_ckd.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class DViewPager extends ViewPager {

    public DViewPager(Context context) {
        super(context);
    }

    public DViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
