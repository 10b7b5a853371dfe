/*
 * Holds four float market gauges with getters but no setters or constructor, so values reach it
 * only through reflective filling such as Gson's; otherwise all stay 0.0.
 */
package com.nortevio.data.pk;

public class MarketVane {
    private float profitEffect;//赚钱效应
    private float marketActive;//市场活跃
    private float capitalInOutRatio;//资金流入比
    private float consistency;//一致性

    public float getProfitEffect() {
        return profitEffect;
    }
    public float getMarketActive() {
        return marketActive;
    }
    public float getCapitalInOutRatio() {
        return capitalInOutRatio;
    }
    public float getConsistency() {
        return consistency;
    }
}
