/*
 * Switches a FrameLayout between its own inflated content and three overlay states: a centred
 * progress bar while loading and a full-size message for empty and error. Every show call goes
 * through show, which on first use creates the two overlay views and afterwards only changes
 * visibility, text and icon. A tap on an overlay goes to onTap, which calls the OnRefreshListener
 * methods that belong to the current state.
 */
package com.bralevex.core.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows its content, or in its place a loading, empty or error state. A tap on a state goes to
 * the OnRefreshListener.
 */
public class StateLayout extends FrameLayout {

    /**
     * Every method is optional. A tap on the error state calls onRefreshError, onErrorClick,
     * onRetry and onRefresh; on the empty state onRefreshEmpty, onEmptyClick and onRefresh; on the
     * loading state onRefreshLoading. onReset, onPrepare and onSecondaryAction are for the
     * implementors' own use.
     */
    public interface OnRefreshListener {
        default void onRefresh() {
        }

        default void onRetry() {
        }

        default void onErrorClick() {
        }

        default void onRefreshError() {
        }

        default void onEmptyClick() {
        }

        default void onRefreshEmpty() {
        }

        default void onRefreshLoading() {
        }

        default void onReset() {
        }

        default void onPrepare() {
        }

        default void onSecondaryAction() {
        }
    }

    /**
     * CONTENT hides both overlays, LOADING shows the progress bar, and EMPTY and ERROR show the
     * message view.
     */
    private static final int CONTENT = 0, LOADING = 1, EMPTY = 2, ERROR = 3;

    private int state = CONTENT;
    private ProgressBar loadingView;
    private TextView messageView;
    /**
     * Optional; with none set, taps on a state do nothing.
     */
    private OnRefreshListener listener;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The start state: the content as inflated, with no state over it.
     */
    public void showDefault() {
        showContent();
    }

    public void showContent() {
        show(CONTENT, null, 0);
    }

    public void showLoading() {
        show(LOADING, null, 0);
    }

    public void showEmpty() {
        show(EMPTY, "暂无数据", 0);
    }

    public void showEmpty(String text, int iconRes) {
        show(EMPTY, text, iconRes);
    }

    public void showError() {
        show(ERROR, "加载失败，点击重试", 0);
    }

    private void show(int newState, String text, int iconRes) {
        // The overlays are created on first use and added after the inflated children, so they are
        // drawn above them.
        if (messageView == null) {
            loadingView = new ProgressBar(getContext());
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            loadingView.setOnClickListener(v -> onTap());
            messageView.setOnClickListener(v -> onTap());
        }
        state = newState;
        // Each child that is not an overlay counts as content, visible only in CONTENT; a child
        // added after this call keeps its visibility until the next show.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != messageView) {
                child.setVisibility(state == CONTENT ? VISIBLE : GONE);
            }
        }
        loadingView.setVisibility(state == LOADING ? VISIBLE : GONE);
        // The message view fills the layout, so in EMPTY and ERROR a tap anywhere in it reaches
        // onTap.
        messageView.setVisibility(state == EMPTY || state == ERROR ? VISIBLE : GONE);
        messageView.setText(text);
        // An iconRes of 0 clears the drawable above the text, and null text clears the text.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    private void onTap() {
        if (listener == null) {
            return;
        }
        // Loading taps call only onRefreshLoading and skip onRefresh.
        if (state == LOADING) {
            listener.onRefreshLoading();
            return;
        }
        if (state == ERROR) {
            listener.onRefreshError();
            listener.onErrorClick();
            listener.onRetry();
        } else {
            listener.onRefreshEmpty();
            listener.onEmptyClick();
        }
        // Runs after the state-specific callbacks, for both error and empty taps.
        listener.onRefresh();
    }
}
