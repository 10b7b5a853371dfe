package com.nortevio.data;

import java.util.List;

/**
 * Main force net inflow of one stock over recent trading days.
 */
public class FundResult {
    public String summaryStr5;
    public String summaryStr20;
    public List<DateFundItem> dateFundBeanList;

    public static class DateFundItem {
        /**
         * Milliseconds since the epoch.
         */
        public long tradedate;
        /**
         * In yuan.
         */
        public long netinflow;
    }
}
