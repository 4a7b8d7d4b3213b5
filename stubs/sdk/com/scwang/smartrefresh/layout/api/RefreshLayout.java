// Stand-in for SmartRefreshLayout 1.x: what listeners and headers see of the refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Ends a running refresh: the header's onFinish runs, then the header closes. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more: the footer's onFinish runs, then the footer closes. */
    RefreshLayout finishLoadMore();
}
