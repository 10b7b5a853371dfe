/*
 * Maps each financial indicator to a display label, an indexType numbered 1 to 8 in declaration
 * order, and a sortType that is 2 for every constant.
 */
package com.nortevio.data.e;

public enum FinancialIndexType {
    PE("市盈率", 1, 2),
    NET_PROFIT_RATIO("销售净利率", 2, 2),
    NET_ASSET_PER_SHARE("每股净资产", 3, 2),
    ROE("净资产收益率", 4, 2),
    DEBT_ASSETS_RATIO("资产负债率", 5, 2),
    OPERATING_CASH_FLOW_PER_SHARE("每股经营现金流", 6, 2),
    UNDIVIDED_PROFIT_PER_SHARE("每股未分配利润", 7, 2),
    CAPITAL_SURPLUS_FUND_PER_SHARE("每股资本公积", 8, 2);

    /**
     * This field holds the label; the enum's built-in name() method still returns the identifier,
     * such as PE.
     */
    public String name;
    public int indexType;
    public int sortType;

    FinancialIndexType(String name, int indexType, int sortType) {
        this.name = name;
        this.indexType = indexType;
        this.sortType = sortType;
    }
}
