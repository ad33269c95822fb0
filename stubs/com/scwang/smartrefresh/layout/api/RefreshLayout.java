// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.api.RefreshLayout: the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    RefreshLayout setEnableAutoLoadmore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
