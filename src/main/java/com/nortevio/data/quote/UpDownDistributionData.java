/*
 * Snapshot of counts plus an Info map; HashMap iteration follows no bucket order.
 */
package com.nortevio.data.quote;

import java.util.HashMap;

public class UpDownDistributionData {
    public long Time;
    public long TradingDay;
    public int UpNum;
    public int DownNum;
    public int BalNum;
    public int TotalNum;
    public HashMap<String, Integer> Info;
}
