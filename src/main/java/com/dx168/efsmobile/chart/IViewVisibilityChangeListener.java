package com.dx168.efsmobile.chart;

/**
 * Receives the visibility state from GoldBsChart.showType as a code from 1 to 4.
 */
public interface IViewVisibilityChangeListener {

    /**
     * @param type 1：全部隐藏
     *             2：展示一个: 文字
     *             3：展示一个：按钮
     *             4：两个都显示
     */
    void viewVisibility(int type);

}
