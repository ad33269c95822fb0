/*
 * Address-setting row with its own layout, binding a CommonSetAddressViewBean as variable 3.
 * Construction reads icon, title and right text from SettingItemView and binds them. titleDesc has
 * no attribute and stays null until setTitleDesc. The text setters change one bean field and
 * rebind the shared bean, doing nothing before inflation. The two visibility setters act on the
 * generated views directly.
 */
package com.torretro.cx_ckd.module.user.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.SetAddressBinding;
import com.torretro.cx_ckd.model.vo.databind.CommonSetAddressViewBean;

public class CommonSetAddressView extends RelativeLayout {
    protected Drawable icon;
    protected String title;
    protected String rightText;
    protected String titleDesc;
    protected CommonSetAddressViewBean viewBean;
    protected ViewDataBinding binding;

    public CommonSetAddressView(Context context) {
        this(context, null);
    }

    public CommonSetAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSetAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only indices 0, 1 and 3 are read; this row ignores the other SettingItemView attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);
        if (typedArray != null) {
            icon = typedArray.getDrawable(0);
            title = typedArray.getString(1);
            rightText = typedArray.getString(3);
            typedArray.recycle();
        }
        initView(context);
    }

    protected void initView(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_setaddress, this, true);
        viewBean = new CommonSetAddressViewBean();
        viewBean.icon = icon;
        viewBean.title = title;
        viewBean.rightText = rightText;
        // Still null at this point, since no attribute sets titleDesc.
        viewBean.titleDesc = titleDesc;
        binding.setVariable(3, viewBean);
        if (viewBean.icon == null) {
            ((SetAddressBinding) binding).icon.setVisibility(GONE);
        }
    }

    /**
     * Lazy creation keeps setters from writing to null; after initView this is the bound bean.
     */
    private CommonSetAddressViewBean getCommonSetAddressViewBean() {
        if (viewBean == null) {
            viewBean = new CommonSetAddressViewBean();
        }
        return viewBean;
    }

    /**
     * Each text setter changes one field and rebinds the whole bean, so values set earlier stay on
     * screen.
     */
    public void setTitle(String title) {
        if (binding != null) {
            getCommonSetAddressViewBean().title = title;
            binding.setVariable(3, viewBean);
        }
    }

    public void setTitleDesc(String titleDesc) {
        if (binding != null) {
            getCommonSetAddressViewBean().titleDesc = titleDesc;
            binding.setVariable(3, viewBean);
        }
    }

    /**
     * Requires initView to have run, since binding is cast with no null check; only the view's
     * visibility changes, not the bean.
     */
    public void setVisibilityTitleDesc(int visibility) {
        ((SetAddressBinding) binding).titleDesc.setVisibility(visibility);
    }

    /**
     * Same precondition as above, applied to the right-text view.
     */
    public void setVisibilityRightText(int visibility) {
        ((SetAddressBinding) binding).rightText.setVisibility(visibility);
    }

    public void setRightText(String rightText) {
        if (binding != null) {
            getCommonSetAddressViewBean().rightText = rightText;
            binding.setVariable(3, viewBean);
        }
    }

}
