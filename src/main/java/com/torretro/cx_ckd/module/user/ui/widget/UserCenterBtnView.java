/*
 * User-center button with an icon, a title, a content text and a point marker, read from its own
 * UserCenterBtnView attributes. These values are bound once as a UserCenterBean under variable 7.
 * After construction, setContent and setPointVisibility change the views found by id directly and
 * leave the bean as it was.
 */
package com.torretro.cx_ckd.module.user.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.databind.UserCenterBean;

public class UserCenterBtnView extends RelativeLayout {

    ViewDataBinding binding;
    UserCenterBean viewBean;
    private Drawable icon;
    private String title;
    private String content;
    private int pointVisibility;

    public UserCenterBtnView(Context context) {
        this(context, null);
    }

    public UserCenterBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserCenterBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The index order differs from SettingItemView: 0 content, 1 icon, 2 title, 3 point
        // visibility. Point visibility defaults to INVISIBLE, so the marker is hidden but keeps
        // its space.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserCenterBtnView, 0, 0);
        if (typedArray != null) {
            this.icon = typedArray.getDrawable(1);
            this.title = typedArray.getString(2);
            this.content = typedArray.getString(0);
            this.pointVisibility = typedArray.getInteger(3, INVISIBLE);
            typedArray.recycle();
        }
        initView(context);

    }

    /**
     * Private, so unlike the other rows it cannot be overridden and runs once per construction.
     */
    private void initView(Context mContext) {
        binding = DataBindingUtil.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.view_usercenterbtn, this, true);
        viewBean = new UserCenterBean();
        viewBean.icon = icon;
        viewBean.title = title;
        viewBean.content = content;
        viewBean.pointVisibility = pointVisibility;
        binding.setVariable(7, viewBean);
    }

    /**
     * Writes tv_content directly while the bean keeps the constructor value; if the view is
     * missing, the exception is printed rather than thrown.
     */
    public void setContent(String content) {
        if (binding != null) {
            try {
                TextView tv = (TextView) binding.getRoot().findViewById(R.id.tv_content);
                tv.setText(content);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uses the same direct pattern for iv_point: passing VISIBLE shows the marker, while the
     * bean's pointVisibility stays unchanged.
     */
    public void setPointVisibility(int visibility) {
        if (binding != null) {
            try {
                ImageView iv = (ImageView) binding.getRoot().findViewById(R.id.iv_point);
                iv.setVisibility(visibility);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
