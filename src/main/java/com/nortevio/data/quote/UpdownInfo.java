/*
 * Gson target for one snapshot of counts: scalar totals, two LimitBean lists, three single
 * LimitBean items and a label-to-count map, each bound by its @SerializedName key. A key absent
 * from the JSON leaves an int at 0 and an object, list or map at null, so callers must null-check
 * before iterating or reading a nested LimitBean. Nothing here computes or cross-checks values;
 * the class mirrors what it receives.
 */
package com.nortevio.data.quote;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class UpdownInfo {

    /**
     * UpNum : 2
     * DownNum : 4
     * BalNum : 149
     * TotalNum : 155
     * LimitUp : [{"InstCode":"1B0538","InstName":"中国联塑","ExchCode":"HK","LatestPrice":3.43,"Applies":0.17,"Time":1503995700000,"TradingDay":1473550800000},{"InstCode":"0879","InstName":"康达尔","ExchCode":"HK","LatestPrice":0.064,"Applies":0.14,"Time":1503995700000,"TradingDay":1473550800000}]
     * LimitDown : [{"InstCode":"0328","InstName":"中华汽车","ExchCode":"HK","LatestPrice":0.235,"Applies":-0.13,"Time":1503995700000,"TradingDay":1473550800000},{"InstCode":"0802","InstName":"创联老佛爷","ExchCode":"HK","LatestPrice":0.39,"Applies":-0.12,"Time":1503995700000,"TradingDay":1473550800000},{"InstCode":"0878","InstName":"驿生岩道","ExchCode":"HK","LatestPrice":2.24,"Applies":-0.11,"Time":1503994800000,"TradingDay":1473550800000},{"InstCode":"0329","InstName":"中国华南实业","ExchCode":"HK","LatestPrice":0.395,"Applies":-0.1,"Time":1503984000000,"TradingDay":1473550800000}]
     * HaltedNum : 0
     * LatestUp : {"InstName":"中国联塑","LatestPrice":3.43,"Applies":0.17,"Time":1503994800000}
     * LatestDown : {"InstName":"金禧贸易","LatestPrice":0.181,"Applies":-0.098,"Time":1503999300000}
     * Info : {"20%":2,"10~20%":0,"0~10%":0,"0%":149,"-10~0%":0,"-20~-10%":0,"-20%":4}
     * StockFriedNum : 3
     * LatestStockFried : {"InstName":"中国中冶","LatestPrice":5.59,"Applies":0.097,"Time":1503998400000}
     * NonDailyLimitNum : 1
     */

    @SerializedName("UpNum")
    public int upNum;
    @SerializedName("DownNum")
    public int downNum;
    @SerializedName("BalNum")
    public int balNum;
    /**
     * In the sample above UpNum, DownNum and BalNum add up to TotalNum (2 + 4 + 149 = 155), but
     * the class keeps whatever it receives and does not enforce that sum.
     */
    @SerializedName("TotalNum")
    public int totalNum;
    @SerializedName("HaltedNum")
    public int haltedNum;
    @SerializedName("LatestUp")
    public LimitBean latestUp;
    @SerializedName("LatestDown")
    public LimitBean latestDown;
    /**
     * Keys are bucket labels such as "10~20%" or "-20%", so a lookup needs the exact label string;
     * in the sample the buckets also total 155.
     */
    @SerializedName("Info")
    public Map<String, Integer> info;
    @SerializedName("StockFriedNum")
    public int stockFriedNum;
    @SerializedName("LatestStockFried")
    public LimitBean latestStockFried;
    @SerializedName("NonDailyLimitNum")
    public int nonDailyLimitNum;
    @SerializedName("LimitUp")
    public List<LimitBean> limitUp;
    @SerializedName("LimitDown")
    public List<LimitBean> limitDown;

    /**
     * One shape serves both the list entries and the single latest items; the sample's latest
     * items carry only InstName, LatestPrice, Applies and Time, so their other fields stay null or
     * 0.
     */
    public static class LimitBean {
        /**
         * InstCode : 1B0538
         * InstName : 中国联塑
         * ExchCode : HK
         * LatestPrice : 3.43
         * Applies : 0.17
         * Time : 1503995700000
         * TradingDay : 1473550800000
         */

        @SerializedName("InstCode")
        public String instCode;
        @SerializedName("InstName")
        public String instName;
        @SerializedName("ExchCode")
        public String exchCode;
        @SerializedName("LatestPrice")
        public double latestPrice;
        @SerializedName("Applies")
        public double applies;
        @SerializedName("Time")
        public long time;
        @SerializedName("TradingDay")
        public long tradingDay;
        @SerializedName("TopKeepNum")
        public int topKeepNum;
        /**
         * With no annotation, Gson binds this by its field name, so only a JSON key spelled title
         * fills it.
         */
        public String title;
    }
}
