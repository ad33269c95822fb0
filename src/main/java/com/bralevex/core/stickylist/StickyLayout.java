/*
 * Stacks an optional header above one required item view. When there is no header, it reserves a
 * dividerHeight strip at the top and paints the divider there instead. setContent swaps the
 * children and the divider, onMeasure sums the heights the children take, and onLayout places them
 * top to bottom and records the item's offset in itemTop. dispatchDraw paints the divider after
 * the children.
 */
package com.bralevex.core.stickylist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class StickyLayout extends ViewGroup {
    StickyLayout(Context context) {
        super(context);
    }

    /**
     * Top offset of the item view.
     */
    int itemTop;

    public boolean hasHeader() {
        return header != null;
    }

    View item;
    View header;
    Drawable divider;
    int dividerHeight;

    /**
     * Get the list item view of this view.
     * @return the list item view
     */
    public View getItem() {
        return item;
    }

    /**
     * Get the header view of this view. This may be null.
     * @return the header view
     */
    public View getHeader() {
        return header;
    }

    void setContent(View item, View header, Drawable divider, int dividerHeight) {
        if (item == null)
            throw new NullPointerException("List view item must not be null.");
        // Swapping happens only for a different item. The new item is first detached from any
        // other ViewGroup parent, since addView throws if the child already has one.
        if (this.item != item) {
            removeView(this.item);
            this.item = item;
            ViewParent vp = item.getParent();
            if (vp != null && vp != this && vp instanceof ViewGroup)
                ((ViewGroup)vp).removeView(item);
            addView(item);
        }
        if (this.header != header) {
            if (this.header != null)
                removeView(this.header);
            this.header = header;
            if (header != null)
                addView(header);
        }
        // dividerHeight is updated only together with a new divider object. Passing the same
        // divider with a new height keeps the old height.
        if (this.divider != divider) {
            this.divider = divider;
            this.dividerHeight = dividerHeight;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is forced to EXACTLY at the parent-given size, whatever the incoming mode, so
        // both children span the full row.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;

        if (header != null) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // Only a positive fixed header height is imposed. Zero, wrap_content and match_parent
            // all let the header measure itself unbounded.
            if (params != null && params.height > 0) {
                int hms = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
                header.measure(widthMeasureSpec, hms);
            }
            else {
                header.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            height += header.getMeasuredHeight();
        }
        else {
            if (divider != null) {
                // no divider if item is gone
                if (item.getVisibility() != GONE)
                    height += dividerHeight;
            }
        }

        ViewGroup.LayoutParams params = item.getLayoutParams();

        // A gone item is measured at zero and adds no height, matching the divider being skipped
        // above.
        if (item.getVisibility() == GONE) {
            item.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        else if (params != null && params.height >= 0) {
            int hms = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            item.measure(widthMeasureSpec, hms);
            height += item.getMeasuredHeight();
        }
        else {
            item.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();

        // For example, a 40px header in a 120px row spans 0..40, the item spans 40..120, and
        // itemTop becomes 40.
        if (header != null) {
            int headerHeight = header.getMeasuredHeight();
            header.layout(left, top, right, headerHeight);
            itemTop = headerHeight;
            item.layout(left, headerHeight, right, bottom);
        }
        else {
            // The divider's bounds are set here, so the strip drawn in dispatchDraw matches the
            // gap left above the item.
            if (divider != null) {
                divider.setBounds(left, top, right, dividerHeight);
                itemTop = dividerHeight;
                item.layout(left, dividerHeight, right, bottom);
            }
            else {
                itemTop = 0;
                item.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header == null && divider != null) {
            if (item.getVisibility() != GONE) {
                // On releases before Honeycomb the canvas is clipped to the top strip before the
                // divider is drawn.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    canvas.clipRect(0, 0, getWidth(), dividerHeight);
                }
                divider.draw(canvas);
            }
        }
    }
}
