/*
 * Holds TrendData points in Detail, tagged with day, instrument and exchange.
 */
package com.nortevio.data.quote;

import java.util.List;

public class TrendDataList {
    public long TradeDay;
    public double UpDown;
    public List<TrendData> Detail;
    public String InstrumentID;
    public String ExchangeID;
}
