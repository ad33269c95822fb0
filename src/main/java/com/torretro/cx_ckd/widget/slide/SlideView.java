/*
 * Lays out its children side by side: the content view first at full row width, then two 70 dp
 * buttons past the right edge. Dragging left scrolls the whole row between 0 and the buttons'
 * total width. On release, a Scroller driven through computeScroll animates the row fully open or
 * closed. The listener hears of a start of scroll when a drag is detected, then of on or off when
 * the settling animation begins.
 */
package com.torretro.cx_ckd.widget.slide;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

/**
 * A list row that slides left to reveal its edit (R.id.holder2) and delete (R.id.holder) buttons.
 */
public class SlideView extends LinearLayout {
    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    public interface OnSlideListener {
        void onSlideStateChanged(View view, int state);
    }

    private final Scroller scroller;
    /**
     * The total width of both buttons, which is also the largest allowed scroll. With 70 dp at
     * density 2 it is 280 px.
     */
    private final int menuWidth;
    private final int touchSlop;
    private OnSlideListener onSlideListener;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SlideView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int buttonWidth = (int) DensityUtils.dpToPx(getResources(), 70);
        menuWidth = 2 * buttonWidth;
        // The buttons are built in code, so these ids are how callers find them. The content view
        // is later inserted in front of them at index 0.
        addMenuButton(R.id.holder2, "编辑", Color.GRAY, buttonWidth);
        addMenuButton(R.id.holder, "删除", Color.RED, buttonWidth);
    }

    private void addMenuButton(int id, String text, int color, int width) {
        LinearLayout button = new LinearLayout(getContext());
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(color);
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        button.addView(label);
        addView(button, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    /** The row's own view, as wide as the row; the buttons sit beyond its right edge. */
    public void setContentView(View content) {
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        // The horizontal LinearLayout gives MATCH_PARENT content only the width left after the
        // fixed-width buttons. So the content is measured again at the full row width and at the
        // row height.
        if (content != null && content.getMeasuredWidth() != width) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right by measured width, ignoring the given left, so the
        // buttons start at x equal to the row width and show only when scrolled.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), b - t);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            notifyState(SLIDE_STATUS_START_SCROLL);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down lets the row receive the following moves when no child handled
                // it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left adds to the scroll: going from x 300 to 280 adds 20. The
                // result is clamped to the range 0 to menuWidth.
                int x = getScrollX() + (int) (lastX - event.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps to the nearer end. With menuWidth 280, releasing at 150 opens fully and
                // releasing at 140 closes.
                smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
        // The final state is reported when the animation starts, not when it ends.
        notifyState(x == 0 ? SLIDE_STATUS_OFF : SLIDE_STATUS_ON);
    }

    private void notifyState(int state) {
        if (onSlideListener != null) {
            onSlideListener.onSlideStateChanged(this, state);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
