/*
 * Groups report ratings, report profit forecasts and news items as three separate lists.
 */
package com.nortevio.data;

import java.util.List;

/**
 * Description :指标财务
 */
public class RateProfileBean {

    public List<ReportRate> reportRate;
    public List<ReportProfit> reportProfit;
    public List<NewsInfoBean> newsInfoBeans;
}
