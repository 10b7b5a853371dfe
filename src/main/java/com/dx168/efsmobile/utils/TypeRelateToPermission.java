/*
 * Pairs banner seat keys with permission function names, with several seats sharing one name, and
 * looks a constant up by its seat.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;

public enum TypeRelateToPermission {
    HOME_AIZG(BannerType.HOME_AIZG.getKey(), "HZFW.aizg"),
    MARKET_AIZG(BannerType.MARKET_AIZG.getKey(), "HZFW.aizg"),
    STOCK_AIZG(BannerType.STOCK_AIZG.getKey(), "HZFW.aizg"),
    VIP_HJBS(BannerType.VIP_HJBS.getKey(), "HZFW.hjbs"),
    HJBS_PAGE(BannerType.HJBS_PAGE.getKey(), "HZFW.hjbs"),
    VIP_SQJZ(BannerType.VIP_SQJZ.getKey(), "HZFW.sqjz"),
    SQJZ_PAGE(BannerType.SQJZ_PAGE.getKey(), "HZFW.sqjz"),
    VIP_BDW(BannerType.VIP_BDW.getKey(), "HZFW.bdw"),
    BDW_PAGE(BannerType.BDW_PAGE.getKey(), "HZFW.bdw"),
    VIP_HJTD(BannerType.VIP_HJTD.getKey(), "HZFW.hjtd"),
    HJTD_PAGE(BannerType.HJTD_PAGE.getKey(), "HZFW.hjtd");

    private String seat;
    private String funcName;

    TypeRelateToPermission(String seat, String funcName) {
        this.seat = seat;
        this.funcName = funcName;
    }


    public String getSeat() {
        return seat;
    }

    public String getFuncName() {
        return funcName;
    }


    /**
     * Linear scan in declaration order that returns the first constant whose seat equals the
     * argument by TextUtils.equals; it returns null when none matches, so callers must check for
     * null.
     */
    public static TypeRelateToPermission from(String seat) {
        TypeRelateToPermission[] values = values();
        for (TypeRelateToPermission value : values) {
            if (TextUtils.equals(value.seat, seat)) {
                return value;
            }
        }
        return null;
    }

}
