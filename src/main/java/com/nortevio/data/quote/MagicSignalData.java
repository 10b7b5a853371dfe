/*
 * One row of a signal list, mixing fields filled from JSON with view-only flags. viewType chooses
 * a list, date or head row (values 0, 1 and 3) and defaults to a list row.
 */
package com.nortevio.data.quote;

public class MagicSignalData {

    public static final int TYPE_LIST = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_HEAD = 3;

    public int viewType = TYPE_LIST;

    public boolean isSticky;
    public boolean isExpanded;

    //    标的名称
    public String Name;

    //    标的ID
    public String InstrumentID;

    //    交易所ID
    public String ExchangeID;

    //    信号方向
    public int Direction;

    //    交易日
    public String TradingDay;//日期

    //   上一个满足时间
    public long SatisfiedTime;

    //   上一个满足价
    public double SatisfiedPrice;


    public double LastPrice;//当前价格

    /**
     * Fractional change from the satisfied price to the last price; for example, last 11 and
     * satisfied 10 give 0.1. The result is NaN when either price is NaN or the satisfied price is
     * 0, so callers must check it before formatting.
     */
    public double getUpDownPrice() {
        if (Double.isNaN(LastPrice) || Double.isNaN(SatisfiedPrice)) {
            return Double.NaN;
        }
        if (SatisfiedPrice == 0) {
            return Double.NaN;
        }
        return (LastPrice - SatisfiedPrice) / SatisfiedPrice;
    }

    public int num;


    /**
     * Returns this, so the call can be chained right after construction.
     */
    public MagicSignalData setSticky(boolean sticky) {
        isSticky = sticky;
        return this;
    }
}
