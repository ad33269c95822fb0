/*
 * A RecyclerView subclass with no added behaviour: the one- and two-argument constructors chain to
 * the three-argument one, filling in null attributes and default style 0.
 */
package com.torretro.cx_ckd.widget.DRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DRecycleview extends RecyclerView {

    public DRecycleview(Context context) {
        this(context, null);
    }

    public DRecycleview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRecycleview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
