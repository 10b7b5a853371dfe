package com.nortevio.chart.model;

/**
 * Tags that identify lines within a chart; LineChartData.getLineByLabel finds a line by comparing
 * against these constants.
 */
public enum Label {

    AVG,
    CLOSE,
    VOLUME,

    CAPITALFLOW_TOTAL_IN, // 资金流向的净流入图表
    CAPITALFLOW_PRICE, // 资金流向的价格图表
    TRENDVS_STOCK, // 趋势对比的股票线
    TRENDVS_MARKET, // 趋势对比的大盘线
    MAKEMONEYEFFECT_LIMITUP,
    MAKEMONEYEFFECT_SSCIUP,
    UPANDDOWNTRACK_UP,
    UPANDDOWNTRACK_DOWN,
    UPANDDOWNTRACK_NONDAILYLIMIT,
    UPANDDOWNTRACK_STOCKFRIED,

    ALARM,
}
