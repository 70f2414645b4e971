// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout: a small working replacement written for this
// project. What the refresh and load-more listeners are handed (SmartRefreshLayout implements it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore(boolean success);

    RefreshLayout setLoadmoreFinished(boolean finished);

    boolean isRefreshing();

    boolean isLoading();
}
