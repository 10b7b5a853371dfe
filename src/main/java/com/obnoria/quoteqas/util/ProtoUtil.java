/*
 * Picks a product's reference price from Statistics: the previous settlement price when set,
 * otherwise the previous close.
 */
package com.obnoria.quoteqas.util;

import com.alvelor.quote.StatisticsOuterClass;

public class ProtoUtil {

    public static double getPreSettlementOrClosePrice(StatisticsOuterClass.Statistics product) {
        if (product.hasPreSettlementPrice())
            return product.getPreSettlementPrice();
        return product.getPreClosePrice();
    }


    /**
     * 返回对应产品是否有昨收/昨结数据
     */
    public static boolean hasPreSettlementOrClosePrice(StatisticsOuterClass.Statistics product) {
        // True if either field is set, so getPreSettlementOrClosePrice returns a set value.
        return product.hasPreSettlementPrice() || product.hasPreClosePrice();
    }
}
