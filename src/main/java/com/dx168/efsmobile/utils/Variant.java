/*
 * Lists app flavors by name, with two marked deprecated, plus static helpers that compare flavor
 * names against LZCJ's.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;

public enum Variant {
    @Deprecated HZCJ("HZCJ"),
    @Deprecated HZGP("HZGP"),
    LZCJ("LZCJ"),
    BMCJ("BMCJ"),
    HSZXG("HSZXG");

    private String flavorName;

    Variant(String flavorName) {
        this.flavorName = flavorName;
    }

    /**
     * Returns the first constant whose flavor name equals LZCJ's, which is LZCJ itself.
     */
    public static Variant get() {
        for (Variant variant : Variant.values()) {
            if (TextUtils.equals(variant.flavorName, LZCJ.flavorName)) {
                return variant;
            }
        }
        return null;
    }

    public static boolean needHideBottomTab() {
        return HZGP.flavorName.equals(LZCJ.flavorName);
    }

}
