package com.nortevio.base.constant;

/**
 * Kind of list load; the inline notes name the gesture for each.
 */
public enum LoadType {
    TYPE_LOAD_REFRESH,//刷新
    TYPE_LOAD_NORMAL,//下拉加载更多
    TYPE_LOAD_MORE,//上拉加载更多
}
