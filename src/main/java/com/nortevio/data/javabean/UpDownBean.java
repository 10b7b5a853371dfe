/*
 * Per-day summary holding the trading day, update time, a type string, six yesterday/today
 * counters in InfoBean and a list of stock entries in detail.
 */
package com.nortevio.data.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpDownBean {

    @SerializedName("TradingDay")
    public long tradingDay;
    @SerializedName("UpTime")
    public long upTime;
    @SerializedName("Type")
    public String type;

    @SerializedName("Info")
    public InfoBean info;
    /**
     * Entries are parsed as QuoteBean, whose ExchCode, InstCode, InstName, Form, Board and Day
     * keys fill market, code, name, updownFrom, board and day; its price fields stay NaN.
     */
    @SerializedName("Detail")
    public List<QuoteBean> detail;

    /**
     * BoardYesterday : 11
     * BoardToday : 24
     * OpenYesterday : 37
     * OpenToday : 17
     * ContinuedYesterday : 2
     * ContinuedToday : 9
     */

    public static class InfoBean {
        /**
         * Each counter is a plain int, so a missing key reads as 0 rather than as absent.
         */
        @SerializedName("BoardYesterday")
        public int boardYesterday;
        @SerializedName("BoardToday")
        public int boardToday;
        @SerializedName("OpenYesterday")
        public int openYesterday;
        @SerializedName("OpenToday")
        public int openToday;
        @SerializedName("ContinuedYesterday")
        public int continuedYesterday;
        @SerializedName("ContinuedToday")
        public int continuedToday;
    }

    public static class DetailBean {
        /**
         * ExchCode : SZ
         * InstCode : 002590
         * InstName : 万安科技
         * Form : 首板2连板
         */

        @SerializedName("ExchCode")
        public String exchCode;
        @SerializedName("InstCode")
        public String instCode;
        @SerializedName("InstName")
        public String instName;
        @SerializedName("Form")
        public String form;
    }
}
