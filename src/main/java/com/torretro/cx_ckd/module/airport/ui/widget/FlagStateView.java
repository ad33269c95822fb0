/*
 * Abstract base view that keeps a current flag and forwards loading, empty and error events to
 * subclass hooks only when their flag matches it or no flag is set yet. onChangeFlag is final, so
 * each flag change stores the flag before the onFlagChanged hook runs.
 */
package com.torretro.cx_ckd.module.airport.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bralevex.core.statelayout.FlagStateListener;

import java.util.UUID;

public abstract class FlagStateView extends LinearLayout implements FlagStateListener {

    private String flag;

    public FlagStateView(Context context) {
        this(context, null);
    }

    public FlagStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlagStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isSameFlag(String flag) {
        return TextUtils.isEmpty(this.flag) || this.flag.equals(flag);
    }


    protected String getRandomUUID() {
        // Joins a timestamp and a random UUID, giving a new value to pass to onChangeFlag.
        return "" + System.currentTimeMillis() + UUID.randomUUID();
    }

    @Override
    public final void onChangeFlag(String flag) {
        this.flag = flag;
        onFlagChanged(flag);
    }

    @Override
    public void onLoading(String flag) {
        if (isSameFlag(flag))
            onLoadingFlag(flag);

    }

    @Override
    public void onEmpty(String flag) {
        if (isSameFlag(flag))
            onEmptyFlag(flag);
    }

    @Override
    public void onError(String flag) {
        if (isSameFlag(flag))
            onErrorFlag(flag);

    }


    /**
     * These hooks are package-private, so only subclasses in this package can implement them.
     */
    abstract void onFlagChanged(String flag);

    abstract void onLoadingFlag(String flag);

    abstract void onEmptyFlag(String flag);

    abstract void onErrorFlag(String flag);

}
