/*
 * A Type of "B" reads as buy and "S" as sell; null or any other text is neither.
 */
package com.nortevio.data.quote;

public class GoldBsData {
    public String Type;//买卖单类型
    public long TradeDay;//交易日

    public boolean isBuy() {
        return "B".equals(Type);
    }

    public boolean isSell() {
        return "S".equals(Type);
    }

}
