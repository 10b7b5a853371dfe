/*
 * Pairs a display title with the property key a finance value is read from, plus an integer type
 * that defaults to 0.
 */
package com.dx168.efsmobile.stock.finance;

public class FinanceData {
    /**
     * 描述，可以显示的中文描述 例如：净利润
     */
    public String title;
    /**
     * 字段 例如：netProfit 满足驼峰命名法
     */
    public String property;
    public int type;

    /**
     * Arguments come property first, then title, the reverse of the field order.
     */
    public FinanceData(String property, String title, int type) {
        this.title = title;
        this.property = property;
        this.type = type;
    }

    public FinanceData() {
        this.type = 0;
    }
}
