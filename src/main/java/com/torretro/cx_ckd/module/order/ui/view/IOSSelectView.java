/*
 * A two-option picker with a cancel action. It inflates a data-bound layout into itself, sends the
 * layout's clicks to onClick, and keeps one row highlighted in blue with its check icon visible.
 * Tapping a row moves the highlight to it and reports a position to the registered listener, and
 * tapping cancel reports onCancel. The listener is optional and may be set at any time, because
 * every callback checks it for null first.
 */
package com.torretro.cx_ckd.module.order.ui.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.databinding.ViewSelectIosBinding;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class IOSSelectView extends LinearLayout implements OnViewClickListener {
    IOSSelectListener listener;
    List<Object> items = new ArrayList<>();
    LayoutInflater inflater;
    ViewSelectIosBinding binding;

    /**
     * The other constructors chain here, so inflation and the initial highlight happen once per
     * instance.
     */
    public IOSSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_select_ios, this, true);
        // Gives the layout's click variable this view, so clicks wired in the layout arrive at
        // onClick.
        binding.setClick(this);
        initSelectState();
    }

    public IOSSelectView(Context context) {
        this(context, null);
    }

    public IOSSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts with the tv_select_ios_item_name row selected, the same look as tapping it, but no
     * listener is notified.
     */
    private void initSelectState() {
        binding.tvSelectIosItemName.setTextColor(ColorUtil.getColor(R.color.text_color_blue));
        binding.tvSelectIosItemName1.setTextColor(ColorUtil.getColor(R.color.text_color_normal_dark_4));
        binding.ivSelectIosItem1.setVisibility(GONE);
        binding.ivSelectIosItem.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_canal://取消
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            // The row with suffix 1 reports position 0 and the row without a suffix reports
            // position 1, so callers must map positions by this switch, not by the id names.
            case R.id.rl_select_ios_item_name_1:
                binding.tvSelectIosItemName1.setTextColor(ColorUtil.getColor(R.color.text_color_blue));
                binding.tvSelectIosItemName.setTextColor(ColorUtil.getColor(R.color.text_color_normal_dark_4));
                binding.ivSelectIosItem1.setVisibility(VISIBLE);
                binding.ivSelectIosItem.setVisibility(GONE);
                if (listener != null) {
                    listener.onItemSelected(0);
                }
                break;
            case R.id.rl_select_ios_item_name:
                binding.tvSelectIosItemName1.setTextColor(ColorUtil.getColor(R.color.text_color_normal_dark_4));
                binding.tvSelectIosItemName.setTextColor(ColorUtil.getColor(R.color.text_color_blue));
                binding.ivSelectIosItem1.setVisibility(GONE);
                binding.ivSelectIosItem.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onItemSelected(1);
                }
                break;
        }
    }

    public void setIOSSelectViewListener(IOSSelectListener listener) {
        this.listener = listener;
    }

    public interface IOSSelectListener {
        void onItemSelected(int position);

        void onCancel();
    }
}
