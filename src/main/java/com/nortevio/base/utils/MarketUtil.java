/*
 * Classifies and normalises stock codes for the Shanghai ("sh") and Shenzhen ("sz") markets and
 * strips market prefixes from combined codes. Market codes are compared case-insensitively by
 * lower-casing them. isCommonStock is built on isIndexStock, so changing the index rule also
 * changes which codes count as common. getStockCode uses the marketType strings of the Market enum
 * as the prefixes it removes.
 */
package com.nortevio.base.utils;

import android.text.TextUtils;

import com.nortevio.base.constant.Market;

import java.util.Arrays;
import java.util.List;

public class MarketUtil {

    /**
     * Keys are a lower-case market code joined to a stock code. The lookup matches them exactly.
     */
    private static final List<String> HAVE_RELEATE_QUOTE = Arrays.asList("sh000001", "sz399001", "sz399006", "sz399005", "sh000300", "sh000016");

    public static String getStockCode(String code, Market market) {
        // A null market or an empty code gives "".
        if (market == null || TextUtils.isEmpty(code)) return "";
        switch (market) {
            case MARKET_CN:
                // A CN code may carry either the SH or the SZ prefix, so both are removed.
                // String.replace removes every occurrence anywhere in the string, not only a
                // leading one.
                return code.replace(Market.MARKET_SH.marketType, "").replace(Market.MARKET_SZ.marketType, "");
            case MARKET_US:
                return code;
            case MARKET_HK:
            case MARKET_SZ:
                return code.replace(market.marketType, "");
            case MARKET_SH:
                return code.replace(market.marketType, "");
            // FU and GL fall through to the same empty result as any unlisted market.
            case MARKET_FU:
            case MARKET_GL:
                return "";
            default:
                return "";
        }
    }


    public static boolean hasRelateQuoteDeIndex(String marketCode, String stockCode) {
        if (TextUtils.isEmpty(marketCode)) return false;
        if (TextUtils.isEmpty(stockCode)) return false;
        // Only the market part is lower-cased, so the stock code must match the list's case.
        // Example: ("SH", "000001") builds "sh000001", which is in the list.
        return HAVE_RELEATE_QUOTE.contains(marketCode.toLowerCase().concat(stockCode));
    }

    /**
     * 是否是指数
     *
     * @param marketCode
     * @param stockCode
     * @return
     */
    public static boolean isIndexStock(String marketCode, String stockCode) {
        if (TextUtils.isEmpty(marketCode)) return false;
        if (TextUtils.isEmpty(stockCode)) return false;
        // Example: ("SH", "000300") is an index because it starts with "0". ("sz", "000001") is
        // not, because Shenzhen indexes must start with "399". Any other market is never an index.
        if (TextUtils.equals("sh", marketCode.toLowerCase()))
            return stockCode.startsWith("0");
        else if (TextUtils.equals("sz", marketCode.toLowerCase()))
            return stockCode.startsWith("399");
        else return false;
    }

    /**
     * 是否是AHZSECTOR，不区分大小写
     *
     */
    public static boolean isPlateStock(String stockCode) {
        if (TextUtils.isEmpty(stockCode)) return false;
        // Upper-casing makes the comparison case-insensitive, so "ahzsector" also matches.
        return TextUtils.equals("AHZSECTOR", stockCode.toUpperCase());
    }

    /**
     * 是上海交易所
     */
    public static boolean isSh(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) return false;
        return TextUtils.equals("sh", marketCode.toLowerCase());
    }

    /**
     * 是深圳交易所
     */
    public static boolean isSz(String marketCode) {
        if (TextUtils.isEmpty(marketCode)) return false;
        return TextUtils.equals("sz", marketCode.toLowerCase());
    }

    /**
     * True only for sh/sz codes that fail the isIndexStock prefix rule. Every other market returns
     * false.
     */
    public static boolean isCommonStock(String marketCode, String stockCode) {
        if (TextUtils.isEmpty(marketCode)) return false;
        if (TextUtils.isEmpty(stockCode)) return false;
        if (TextUtils.equals("sh", marketCode.toLowerCase()) || TextUtils.equals("sz", marketCode.toLowerCase())) {
            return !isIndexStock(marketCode,stockCode);
        }
        return false;

    }
}
