/*
 * Shows a titled row with an icon, content text and a bottom line, styled by the ItemTravelView
 * XML attributes. The constructor reads those attributes first, then inflates the layout and
 * applies them once in bindData. The public setters later replace the title or content, turning
 * null into an empty string.
 */
package com.torretro.cx_ckd.module.order.details.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ViewItemTravelBinding;
import com.torretro.cx_ckd.widget.progress.DensityUtils;

public class ItemTravelView extends RelativeLayout {

    private ViewItemTravelBinding binding;
    private int iconRes;
    private String title;
    private float textSize;
    private int textColor;
    private int visibility;

    public ItemTravelView(Context context) {
        this(context, null);
    }

    public ItemTravelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTravelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index. -1 marks icon, size and color as not set, and the line
        // defaults to GONE.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemTravelView, 0, 0);
        if (ta != null) {
            title = ta.getString(1);
            iconRes = ta.getResourceId(0, -1);
            textSize = ta.getDimension(3, -1);
            // A color of -1 is opaque white (0xFFFFFFFF), so an explicit white is treated as not
            // set and skipped in bindData.
            textColor = ta.getColor(2, -1);
            visibility = ta.getInteger(4, GONE);
            ta.recycle();
        }
        // Inflation comes after reading the attributes because bindData applies them right away.
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_item_travel, this, true);
        bindData();
    }

    private void bindData() {
        if (binding != null) {
            binding.tvTitle.setText(title == null ? "" : title);
            if (iconRes != -1) binding.ivIcon.setImageResource(iconRes);
            if (textSize != -1) {
                // getDimension returns pixels while setTextSize(float) expects sp, hence the
                // conversion.
                binding.tvTitle.setTextSize(DensityUtils.pxToSp(getResources(), textSize));
            }
            if (textColor != -1) binding.tvTitle.setTextColor(textColor);
            binding.line.setVisibility(visibility);
        }
    }

    public void setTitleText(String content) {
        if (binding != null) binding.tvTitle.setText(content == null ? "" : content);
    }

    public void setContentText(SpannableString ss) {
        if(binding == null) return;
        binding.tvContent.setText(ss == null ? "" : ss);
    }

    public void setContentText(String content) {
        if (binding != null) binding.tvContent.setText(content == null ? "" : content);
    }
}
