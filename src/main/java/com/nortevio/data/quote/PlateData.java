package com.nortevio.data.quote;

public class PlateData {
    public long TradingDay;//日期（日线）
    public long Time;//时间
    public String SectorCode;//板块id
    /**
     * SectorType is a string, so compare it against "10" and "20", not ints.
     */
    public String SectorType;//板块Type  10:行业板块,20:概念板块
    public double WeekClosePrice;// 前一周收盘价
    public double YearClosePrice;// 前一年收盘价
    public double QuarterClosePrice;// 前一季度收盘价
    public double MonthClosePrice;// 前一月收盘价
    public int Frequency;//板块涨停频次
    public int CurrentRank;//当前涨幅排名
    public int LastRank;//上一个涨幅排名
    public int TotalNum;//所有板块总数

}
