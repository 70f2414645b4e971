// Stand-in for SmartRefreshLayout 1.0.x's OnLoadmoreListener: a small working replacement written for
// this project. Called when a pull up past the footer's height is released.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
