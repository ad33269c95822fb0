/*
 * Item decoration for a three-column grid that puts verticalSpacing under every item and splits
 * the horizontal spacing so the outer columns sit flush with the edges.
 */
package com.torretro.cx_ckd.widget.DRecyclerView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int verticalSpacing;

    public GridSpacingItemDecoration(int spacing, int verticalSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = verticalSpacing;
        // The column is the layout position modulo 3; with spacing 30, columns 0, 1 and 2 get
        // left/right insets of 0/20, 10/10 and 20/0, so each gap between neighbours adds up to 30.
        if (parent.getChildLayoutPosition(view) % 3 == 0) {
            outRect.left = 0;
            outRect.right = spacing*2 / 3;
        }
        if (parent.getChildLayoutPosition(view) % 3 == 1) {
            outRect.left = spacing*2 / 6;
            outRect.right = spacing*2 / 6;
        }
        if (parent.getChildLayoutPosition(view) % 3 == 2) {
            outRect.left = spacing*2 / 3;
            outRect.right = 0;
        }
    }
}
