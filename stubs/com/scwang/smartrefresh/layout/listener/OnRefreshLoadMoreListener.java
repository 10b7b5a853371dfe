// Replacement for SmartRefreshLayout 1.x (not served): refresh and load-more listener in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
