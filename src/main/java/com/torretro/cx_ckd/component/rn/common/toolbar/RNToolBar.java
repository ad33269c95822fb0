/*
 * A native toolbar view for React Native that inflates a header layout and finds its Toolbar and
 * right button on first access.
 */
package com.torretro.cx_ckd.component.rn.common.toolbar;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torretro.cx_ckd.R;

public class RNToolBar extends FrameLayout {

    public Button rightBtn;
    public Toolbar toolbar;

    public RNToolBar(Context context) {
        this(context, null);
    }

    public RNToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RNToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.view_header_rn, this);
    }

    public Button getRightBtn() {
        // Each lookup is cached in the public field after the first call, and both lookups rely on
        // ids in the inflated layout.
        if (rightBtn == null) {
            rightBtn = (Button) findViewById(R.id.btn_Right);
        }
        return rightBtn;
    }

    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        return toolbar;
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
        // Every layout request also posts a measure and layout pass at the current bounds. This
        // applies changes to the inflated children, such as a new title or button text, even when
        // React Native's own layout pass does not reach them.
        post(layoutRunnable);
    }

    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(
                    View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
