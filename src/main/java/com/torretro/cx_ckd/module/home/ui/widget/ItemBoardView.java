/*
 * Compound view that reads icon, title and text attributes from the SettingItemView styleable,
 * inflates view_itemboard into itself, and shows the icon and title. The shorter constructors
 * chain to the three-argument one, which loads every attribute into fields before calling
 * initView, so an overriding initView can read them.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ViewItemboardBinding;

public class ItemBoardView extends RelativeLayout {
    protected Drawable icon;
    protected String title, titleHint, subtitle, valueText;
    protected float titleWidth;
    protected int maxLines, minLines;
    protected ViewItemboardBinding binding;

    public ItemBoardView(Context context) {
        this(context, null);
    }

    public ItemBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable array, with defaults for missing ones: 0
        // for titleWidth and maxLines, 4 for minLines. recycle() runs only after all reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);
        if (a != null) {
            icon = a.getDrawable(0);
            titleWidth = a.getDimension(7, 0);
            title = a.getString(1);
            titleHint = a.getString(8);
            subtitle = a.getString(2);
            valueText = a.getString(3);
            maxLines = a.getInteger(5, 0);
            minLines = a.getInteger(6, 4);
            a.recycle();
        }
        initView(context);
    }

    protected void initView(Context context) {
        // Inflates with attachToRoot true, so the binding's views become children of this layout.
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_itemboard, this, true);
        if (icon != null) {
            binding.ivIcon.setImageDrawable(icon);
        }
        // Only the icon, title and hint are applied here; subtitle, valueText, titleWidth and the
        // line counts stay in protected fields and are not used by this class.
        setTitle(title);
        setTitleHint(titleHint);
    }

    public TextView getTitleView() {
        return binding.tvTitle;
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setTitleHint(String text) {
        binding.tvTitle.setHint(text);
    }

}
