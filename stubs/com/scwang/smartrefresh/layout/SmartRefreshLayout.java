// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around one
// content view. Pulling down at the top refreshes and pulling up at the bottom loads more: each calls its listener
// and shows the header or footer until the app calls finishRefresh or finishLoadmore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike SmartRefreshLayout, nothing moves while dragging: the header or footer sits over the
 * content and appears only once the finger lifts.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float pullDistance;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean autoLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        // A refresh runs with no header set but shows nothing; the library would supply a default
        // header.
        header = replace(header, refreshHeader.getView(), Gravity.TOP);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        footer = replace(footer, refreshFooter.getView(), Gravity.BOTTOM);
        return this;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    /** On: any upward drag at the bottom of the content loads more; off: only a full pull does. */
    @Override
    public RefreshLayout setEnableAutoLoadmore(boolean enabled) {
        autoLoadmore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides the header at once, where the library animates it away.
        refreshing = false;
        show(header, false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        show(footer, false);
        return this;
    }

    private void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && !loading) {
            float dy = event.getY() - downY;
            int direction = pullDirection(dy);
            if (direction > 0 && dy > pullDistance) {
                refreshing = true;
                show(header, true);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else if (direction < 0 && (autoLoadmore || -dy > pullDistance)) {
                loading = true;
                show(footer, true);
                if (loadmoreListener != null) {
                    loadmoreListener.onLoadmore(this);
                }
            }
        }
        return true;
    }

    /** 1 for a pull down with the content at its top, -1 for a pull up with it at its bottom, else 0. */
    private int pullDirection(float dy) {
        if (Math.abs(dy) <= touchSlop) {
            return 0;
        }
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            content = child == header || child == footer ? null : child;
        }
        if (dy > 0) {
            return content == null || !content.canScrollVertically(-1) ? 1 : 0;
        }
        return content == null || !content.canScrollVertically(1) ? -1 : 0;
    }
}
