/*
 * Plain record of one selected stock: identity, exchange, price and change fields, pattern type,
 * cycle, and a UI expansion flag.
 */
package com.nortevio.data.quote;

public class StockListData {
    public String InstName;
    public String InstrumentID;
    public double SelectPrice;
    public double LastPrice;
    public double SelectUpDown;
    public String ExchangeID;
    public String FormType;
    public long SelectTradeDay;
    public int ShapeCycle;
    public boolean isExpanded;

}
