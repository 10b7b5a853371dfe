/*
 * Holds aggregate trade statistics: an average price, in and out hands, and totals. PricePoints
 * lists, for each price, the direction volumes, rates and total.
 */
package com.nortevio.chart.entity;

import java.util.List;

public class TradeStatisticsData {
    public double AvgPrice;
    public double InHands;
    public double OutHands;
    public long TotalVolume;
    public long TotalTick;
    public List<PricePoint> PricePoints;

    public static class PricePoint {
        public double Price;
        public long InDirection;
        public long OutDirection;
        public long TradingDay;
        public double PupilRate;
        public double HoldRate;
        public long Total;
    }
}
