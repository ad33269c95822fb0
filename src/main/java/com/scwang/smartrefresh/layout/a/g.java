/*
 * Gives non-null layout h and content c plus an int spinner; a(int) returns g, so calls chain.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.NonNull;

/**
 * 刷新内核
 */
public interface g {

    /**
     * 获取刷新层
     */
    @NonNull
    h getRefreshLayout();

    /***
     * 获取刷新的内容
     */
    @NonNull
    c getRefreshContent();

    int getSpinner();

    g a(int spinner);

}
