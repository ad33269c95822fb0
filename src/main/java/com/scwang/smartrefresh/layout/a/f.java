/*
 * Refresh component contract adding, beyond d.e, a non-null view, a SpinnerStyle and varargs
 * colours; its a overloads take the layout h or the kernel g.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新组件接口
 */
public interface f extends com.scwang.smartrefresh.layout.d.e {

    /**
     * 获取关联的视图
     */
    @NonNull
    View getView();

    /**
     * 获取样式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主要颜色
     */
    void setPrimaryColors(int... colors);

    void a(h layout, int offset, int height);

    int a(h layout, boolean success);

    void a(g kernel, int height, int extendHeight);

}
