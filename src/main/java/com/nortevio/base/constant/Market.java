/*
 * Maps each market's short type code to a display name and finds a market by its code.
 */
package com.nortevio.base.constant;

import android.text.TextUtils;

public enum Market {
    MARKET_SH("sh", "沪"),
    MARKET_SZ("sz", "深"),
    MARKET_CN("cn", "沪深"),
    MARKET_HK("hk", "港股"),
    MARKET_US("us", "美股"),
    MARKET_FU("fu", "期货"),
    MARKET_GL("gl", "国际"),
    MARKET_BLOCK("AHZSECTOR", "板块");

    public String marketType;//市场类型
    public String marketName;//市场名称

    Market(String marketType, String marketName) {
        this.marketType = marketType;
        this.marketName = marketName;
    }

    /**
     * Returns null for a null or empty code and when nothing matches. Both sides are lower-cased,
     * so "SH" gives MARKET_SH and "ahzsector" gives MARKET_BLOCK.
     */
    public static Market getMarketByType(String marketType) {
        if (TextUtils.isEmpty(marketType)) {
            return null;
        }
        Market[] markets = values();

        for (Market market : markets) {
            if (TextUtils.equals(market.marketType.toLowerCase(), marketType.toLowerCase())) {
                return market;
            }
        }
        return null;
    }
}
