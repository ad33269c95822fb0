/*
 * Provides static data-binding adapters that push bound values into views: right-hand text, an
 * image drawable and a left margin. It also has two null and empty checks usable as static
 * helpers.
 */
package com.torretro.cx_ckd.model.vo.databind;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;

public class BaseBindingAdapter {

    @BindingAdapter("pset_rightText")
    public static void psetRightText(CommonJmpView view, String newValue) {
        view.setRightText(newValue);
    }

    @BindingAdapter(value = {"android:src"})
    public static void loadSrc(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * Only LinearLayout and RelativeLayout parameters are updated. Views with other layout
     * parameter types, or with none yet, are left untouched.
     */
    @BindingAdapter(value = {"android:layout_marginLeft"})
    public static void setlayout_marginLeft(View view, int leftMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMargin;
                // Setting the parameters again is what makes the view request a new layout.
                // Changing the field alone would not show on screen.
                view.setLayoutParams(layoutParams);
            }else if(layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams)layoutParams).leftMargin = leftMargin;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Follows TextUtils, so both null and "" count as empty.
     */
    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }
    
    /**
     * This is a plain reference check; an empty string is not null.
     */
    public static boolean isNull(Object object) {
        return object==null;
    }
}
