/*
 * Tab cell that shows a title and an underline bar, colored by its selected state, and reports
 * taps as clicks on itself. The layout's click binding goes to onClick. onClick forwards to the
 * listener stored by the overridden setOnClickListener, passing this view rather than the inner
 * child that was tapped.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.TabItemBinding;
import com.torretro.cx_ckd.util.ColorUtil;

public class TabItemView extends FrameLayout implements OnViewClickListener {

    TabItemBinding binding;
    /**
     * Field initializers run before the constructor body calls initView, so setSelect(false) there
     * already sees these colors.
     */
    int selectedTextColor = ColorUtil.getColor(R.color.text_color_title_select_2);
    int unselectedTextColor = ColorUtil.getColor(R.color.text_color_title_unselect_2);
    /**
     * The selected bar reuses the selected text color; the unselected bar is transparent.
     */
    int selectedBgColor = selectedTextColor;
    int unselectedBgColor = ColorUtil.getColor(R.color.transparent);
    boolean selected;
    View.OnClickListener clickListener;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_tab_item, this, true);
        binding.setClick(this);
        setSelect(false);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void setTitle(String str) {
        binding.title.setText(str);
    }

    /**
     * Only recolors the title and bar and stores the flag; it does not notify the listener or
     * touch other tabs.
     */
    public void setSelect(boolean isSelect) {
        this.selected = isSelect;
        binding.title.setTextColor(isSelect ? selectedTextColor : unselectedTextColor);
        binding.bar.setBackgroundColor(isSelect ? selectedBgColor : unselectedBgColor);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
