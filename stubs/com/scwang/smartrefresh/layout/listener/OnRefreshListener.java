// Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener: a small working replacement written for
// this project. Called when a pull down past the header's height is released.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
