/*
 * Navigation target that bundles a tab key, stock name, code and market, a news or report id, the
 * current page URL and a K-line period, all null until set.
 */
package com.nortevio.data;

public class StockNavigagte {
    public String tabKey; //用于跳转到某个tab
    public String stockName;
    public String stockCode;
    public String market;
    public String newsId;   //新闻详情id
    public String reportID; //研报详情id
    public String currentUrl;   //当前页面
    public String periodType;   //k线周期
}
