// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.header.ClassicsHeader: a text row shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Fixed text here; the library's header relabels itself for each refresh state.
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
