package com.nortevio.data.quote;

/**
 * Field names are the JSON keys; absent values read as 0.
 */
public class MakeMoneyEffectData {
    public long TradingDay;//日期
    public long Time;//时间（分钟线）
    public float LimitUp;// 涨停板个数
    public float SsciUp;// 上证指数涨跌幅
}
