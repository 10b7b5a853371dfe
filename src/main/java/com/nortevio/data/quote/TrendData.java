/*
 * One series point: a TradeTime paired with its TimeUpDown value.
 */
package com.nortevio.data.quote;

// 分时
public class TrendData {
    public long TradeTime;
    public double TimeUpDown;
}
