/*
 * Pairs one plate quote entry with a list of optional-stock entries, all of them CustomStockInfo.
 */
package com.nortevio.data;

import java.util.List;

/**
 * WeChat 特殊的自选股列表
 */

public class WxCustomStockInfo {
    public CustomStockInfo plate;     //板块行情

    public List<CustomStockInfo> optionalStocks;
}
