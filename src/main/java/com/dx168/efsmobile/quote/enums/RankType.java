package com.dx168.efsmobile.quote.enums;

/**
 * Holds no codes or labels; each constant is known only by its name or ordinal.
 */
public enum RankType {
    //涨跌幅榜
    UPDOWN,
    //换手率榜
    TURNRATE,
    //涨速榜
    UPDOWNSPEED,
    //振幅榜
    AMPLITUDE,
    //量比榜
    VOLUMERATIO
}
