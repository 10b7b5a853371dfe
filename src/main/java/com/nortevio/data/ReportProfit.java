/*
 * Holds one forward year's EPS, PE and ROE as boxed Doubles, so each of them can be null.
 */
package com.nortevio.data;

public class ReportProfit {
    //前瞻年份
    public String foreYear;
    public Double eps;
    public Double pe;
    public Double roe;
}
