/*
 * Base settings row that reads SettingItemView attributes into fields, inflates a layout through
 * data binding and binds those values as a CommonJmpViewBean. Each later setter changes one bean
 * field and rebinds the same bean; setters do nothing while binding is null. Subclasses override
 * initView to inflate their own layout and reuse these fields and setters. The constructor calls
 * initView last, and Java dispatches that call to the override, so a subclass's initView runs
 * before its own constructor body.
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
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.CommonJmpBinding;
import com.torretro.cx_ckd.model.vo.databind.CommonJmpViewBean;

public class CommonJmpView extends RelativeLayout {
    /**
     * These attribute values are copied into the bean by initView; later setters update the bean,
     * not these fields.
     */
    protected Drawable icon;
    protected String title;
    protected String imageUrl;
    protected String rightText;
    protected int arrowVisibility;
    protected int dotVisibility;
    /**
     * One bean is shared by every setter, and each setter rebinds this same object as variable 2.
     */
    protected CommonJmpViewBean viewBean;
    protected ViewDataBinding binding;

    public CommonJmpView(Context context) {
        this(context, null);
    }

    public CommonJmpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonJmpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 4 is not read here; dot visibility defaults to GONE and arrow visibility to 0 when
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView, 0, 0);
        if (typedArray != null) {
            this.icon = typedArray.getDrawable(0);
            this.title = typedArray.getString(1);
            this.imageUrl = typedArray.getString(2);
            this.rightText = typedArray.getString(3);
            this.arrowVisibility = typedArray.getInteger(5, 0);
            this.dotVisibility = typedArray.getInteger(6, GONE);
            typedArray.recycle();
        }
        // Must come after the attribute reads, because initView copies the fields into the bean.
        initView(context);
    }

    protected void initView(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_commonjmp, this, true);
        viewBean = new CommonJmpViewBean();
        viewBean.icon = icon;
        viewBean.title = title;
        viewBean.imageUrl = imageUrl;
        viewBean.rightText = rightText;
        viewBean.arrowVisibility = arrowVisibility;
        viewBean.dotVisibility = dotVisibility;
        binding.setVariable(2, viewBean);
        // Without an icon attribute the icon view is set to GONE, so it takes no space.
        if (viewBean.icon == null) {
            ((CommonJmpBinding) binding).iconImage.setVisibility(GONE);
        }
    }


    /**
     * Creates the bean lazily so setters never write to null; after initView it returns the bound
     * bean.
     */
    private CommonJmpViewBean getCommonJmpViewBean() {
        if (viewBean == null) {
            viewBean = new CommonJmpViewBean();
        }
        return viewBean;
    }

    public TextView getTitleView() {
        // Layouts bound through another binding class fall back to a lookup of tv_title by id,
        // which returns null if that view is absent.
        if (binding instanceof CommonJmpBinding && ((CommonJmpBinding) binding).titleText != null) {
            return ((CommonJmpBinding) binding).titleText;
        }
        return (TextView) binding.getRoot().findViewById(R.id.tv_title);
    }

    public void setRightText(String rightText) {
        // Always passes GONE as the arrow visibility.
        updateRightText(rightText, GONE);
    }

    /**
     * Only the bean's rightText changes here; overrides receive arrowVisibility as well.
     */
    public void updateRightText(String rightText, int arrowVisibility) {
        if (binding != null) {
            getCommonJmpViewBean().rightText = rightText;
            binding.setVariable(2, viewBean);
        }
    }

    /**
     * Reads the bean, so it returns the attribute value or the last text passed to
     * updateRightText, not text read back from the view.
     */
    public String getRightText() {
        return getCommonJmpViewBean().rightText;
    }

    public TextView getRightTextView() {
        TextView tv = null;
        // Any exception, such as a null binding, makes this return null instead of throwing.
        try {
            tv = (TextView) binding.getRoot().findViewById(R.id.tv_right);
        } catch (Exception e) {
        }
        return tv;
    }

    public void setDotVisibility(int visibility) {
        if (binding != null) {
            getCommonJmpViewBean().dotVisibility = visibility;
            binding.setVariable(2, viewBean);
        }
    }

    public void setTitleColor(int color) {
        // Errors, such as a missing tv_title, are printed and swallowed, so the color is simply
        // not applied.
        try {
            TextView tv_title = (TextView) binding.getRoot().findViewById(R.id.tv_title);
            tv_title.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        if (binding != null) {
            getCommonJmpViewBean().title = title;
            binding.setVariable(2, viewBean);
        }
    }

}
