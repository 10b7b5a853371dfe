package com.nortevio.data.quote;

/**
 * Public field names are the JSON keys, so renaming one leaves it unfilled at 0.
 */
public class CapitalFlowData {
    public float FlowInBigCapital;//大资金流入
    public float FlowOutBigCapital;//大资金流出
    public float FlowInMidCapital;//中资金流入
    public float FlowOutMidCapital;//中资金流出
    public float FlowInLittleCapital;//小资金流入
    public float FlowOutLittleCapital;//小资金流出
    public float FlowInTotalCapital;//总资金流入
    public float FlowOutTotalCapital;//总资金流出
    public float FlowInExtraBigCapital;//特大单流入
    public float FlowOutExtraBigCapital;//特大单流出
    public float Amount;//交易金额
    public float Volume;//交易手数
    public float price;//成交均价
    public float prePrice;//上一笔价格
    public long Time;//时间（分钟线）
    public long TickCount;
    public long TradingDay;//交易日
}
