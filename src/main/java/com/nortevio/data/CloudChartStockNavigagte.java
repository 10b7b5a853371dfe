/*
 * Navigation payload carrying a stock id and stock name.
 */
package com.nortevio.data;

public class CloudChartStockNavigagte {
    public String stockId;
    public String stockName;
}
