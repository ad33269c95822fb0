package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ViewNearAboardPointBinding;

/**
 * A boarding point dot with its name on one side, drawn into a map marker icon.
 */
public class NearAboardPointView extends RelativeLayout {
    private final ViewNearAboardPointBinding binding;

    public NearAboardPointView(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_near_aboard_point, this, true);
        showName(null, null);
    }

    public void setLeftName(String name) {
        showName(binding.tvLeft, name);
    }

    public void setRightName(String name) {
        showName(binding.tvRight, name);
    }

    public void setBottomtName(String name) {
        showName(binding.tvBottom, name);
    }

    /** Only the given label is shown. */
    private void showName(StrokeTextView label, String name) {
        for (StrokeTextView view : new StrokeTextView[]{binding.tvTop, binding.tvLeft, binding.tvRight, binding.tvBottom}) {
            view.setVisibility(view == label ? View.VISIBLE : View.GONE);
        }
        if (label != null) {
            label.setText(name);
        }
    }

    /**
     * Half the dot's width as a share of the whole view's width: the anchor x of the dot when the
     * name is on its right.
     */
    public float getHorizontalProportion() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredWidth() == 0 ? 0.5f : binding.ivPoint.getMeasuredWidth() / 2f / getMeasuredWidth();
    }
}
