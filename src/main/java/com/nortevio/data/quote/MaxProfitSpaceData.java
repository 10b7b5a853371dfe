package com.nortevio.data.quote;

public class MaxProfitSpaceData {
    public long BeginTradeDay;//开始交易日
    public long EndTradeDay;//结束交易日
    /**
     * ProfitSpace is text, not a number, so it must be parsed before any arithmetic.
     */
    public String ProfitSpace;//利润空间
    public String InstrumentID;//标的id
    public String ExchangeID;//市场id
}
