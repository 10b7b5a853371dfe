/*
 * Callbacks a tab layout uses to report taps on a tab, by position.
 */
package com.nortevio.tools.widget.listener;

/**
 * <p>描述：TAB布局的点击事件</p>
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    /** 再次点击当前已选中的Tab */
    void onTabReselect(int position);
}
