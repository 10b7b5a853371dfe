/*
 * Width setting for one table column: type selects the rule (default, share of scrollable width,
 * or fixed dp) and value supplies its number.
 */
package com.dx168.efsmobile.widgets.excel;

/**
 * 每一列的配置
 */

public class CellWidthConfig {
    public static int TYPE_DEFAULT = 0; //默认
    public static int TYPE_PERCENT_OF_SCROLL = 10000; //占可滚动的宽度的比例
    public static int TYPE_SPECIFIC_DP = 20000; //指定dp，value为具体dp值

    public int type;
    public double value;

    public CellWidthConfig(int type, double value) {
        this.type = type;
        this.value = value;
    }
}
