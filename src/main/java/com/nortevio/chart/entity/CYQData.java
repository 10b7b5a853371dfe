/*
 * Carries one chip-distribution snapshot made of volume-per-price entries in jettonArr and price
 * bands in jettonRangeArr. It also holds summary figures such as the profit ratio, average costs
 * and the close price at lastTime.
 */
package com.nortevio.chart.entity;

import org.joda.time.DateTime;

/**
 * @desc 筹码分布数据
 */
public class CYQData {
    /**
     * One price band bounded by minPrice and maxPrice.
     */
    public static class JettonRange {
        public double maxPrice;
        public double minPrice;
        public double range;
        public double centerRatio;
    }

    /**
     * Volume held at a single price.
     */
    public static class Jetton {
        public double volume;
        public double price;
    }

    public double profitRatio;
    public double lossAvg;
    public double profitAvg;
    public CYQData.JettonRange[] jettonRangeArr;
    public CYQData.Jetton[] jettonArr;
    public double avgCost;  // 平均价格
    public double closePrice;  // 收盘价
    public DateTime lastTime;
}
