/*
 * Lifecycle callbacks plus normal, pull-to-refresh and paged load requests keyed by a long or
 * string start.
 */
package com.nortevio.base.interfaces;

public interface IPresenter {

    void onCreated();

    void onResume();

    void onPause();

    void onDestroy();

    //加载正常状态的任务
    void loadNormal();

    void loadPullToRefresh();

    void loadMore(long start);

    void loadMore(String start);
}
