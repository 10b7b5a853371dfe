package com.nortevio.data.quote;

/**
 * 异动跟踪记录实体
 */
public class UpAndDownTrackData {
    public long UpNum;//上涨家数，数值
    public long Time;//交易时间戳
    public long DownNum;//下跌家数，数值
    /**
     * TradingDay holds digits like 20150321, not an epoch time like Time.
     */
    public long TradingDay;//交易日，20150321
    public long NonDailyLimitNum;//沪深非涨跌停、涨跌停个数
    public long StockFriedNum;//炸板个数
}
