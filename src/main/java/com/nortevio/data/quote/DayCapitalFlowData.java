/*
 * One day's net main capital inflow as a double, keyed by a long trading-day value.
 */
package com.nortevio.data.quote;

public class DayCapitalFlowData {
    public double NetMainFlowIn;//大资金流入
    public long TradingDay;//交易日
}
