package com.dx168.efsmobile.quote.enums;

/**
 * Of these, only PRICE and RANGE are bound to a view, through SortMaps.
 */
public enum SortTypes {
    PRICE,          //最新价
    RANGE,          //涨跌幅
    CHANGE,         //涨跌额
    WAVE,           //波动额
    AMPLITUDE,      //振幅
    LEVERAGE,       //换手率
    VOLUME,         //成交量
    OPEN_INTEREST,  //持仓量
    PRECL,          //昨收价格
    PRESE,          //昨结价格
}
