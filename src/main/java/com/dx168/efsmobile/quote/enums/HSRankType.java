/*
 * Enumerates ranking lists. Each constant carries a type code, a display name, a column label, a
 * query parameter and a market id. getFromType turns a stored code back into a constant.
 * getHSList, getHKList and getUSList group the constants by market. getTagString maps a constant
 * to a region tag of "cn", "hk" or "us".
 */
package com.dx168.efsmobile.quote.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Type codes are unique, with gaps at 7–9 and 12–19, so they must not be treated as ordinals.
 */
public enum HSRankType {
    /**
     * RISE and FALL share column label and query parameter 1101, as do the HK and US entries. Only
     * the type code and name tell them apart.
     */
    RISE(0, "涨幅榜", "涨跌幅",1101,0),
    FALL(1, "跌幅榜", "涨跌幅",1101,0),
    FASTRISE(2, "快速涨幅榜", "快速涨幅榜", 1000006,0),
    HANDOFF(3, "换手率榜", "换手率", 1000002,0),
    SHAKE(4, "振幅榜", "振幅", 1000003,0),
    RATIO(5, "量比榜", "量比", 1000004,0),
    TURNOVER(6, "成交额榜", "成交额", 1000005,0),
    HKRISE(10, "涨幅榜", "涨跌幅",1101,0),
    HKFALL(11, "跌幅榜", "涨跌幅",1101,0),
    /**
     * Only the three US entries have a non-zero market id (1, 2 and 3). All others use 0.
     */
    USNYSE(20, "纽交所", "涨跌幅",1101,1),
    USNASDAQ(21, "纳斯达克", "涨跌幅",1101,2),
    USAMEX(22, "美交所", "涨跌幅",1101,3);

    private final int type;
    private final String name;
    private final String columnName;
    private final int queryParam;
    private final int marketId;

    HSRankType(int type, String name, String columnName, int queryParam,int marketId) {
        this.type = type;
        this.name = name;
        this.columnName = columnName;
        this.queryParam = queryParam;
        this.marketId = marketId;
    }

    public final int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getQueryParam() {
        return queryParam;
    }

    public int getMarketId() {
        return marketId;
    }

    /**
     * Scans every constant. An unmatched code such as 7 yields RISE rather than null, so a caller
     * cannot detect a bad code.
     */
    public static HSRankType getFromType(int typeValue) {
        for (HSRankType type : HSRankType.values()) {
            if (type.type == typeValue) {
                return type;
            }
        }
        return HSRankType.RISE;
    }

    public static List<HSRankType> getHSList() {
        List<HSRankType> list = new ArrayList<>();
        for (HSRankType type : HSRankType.values()) {
            // Type codes are unique, so this matches exactly the seven mainland constants, in
            // declaration order.
            if (type.type == HSRankType.RISE.getType() ||
                    type.type == HSRankType.FALL.getType() ||
                    type.type == HSRankType.FASTRISE.getType() ||
                    type.type == HSRankType.HANDOFF.getType() ||
                    type.type == HSRankType.SHAKE.getType() ||
                    type.type == HSRankType.RATIO.getType() ||
                    type.type == HSRankType.TURNOVER.getType()) {
                list.add(type);
            }
        }
        return list;
    }

    public static List<HSRankType> getHKList() {
        List<HSRankType> list = new ArrayList<>();
        for (HSRankType type : HSRankType.values()) {
            // Yields HKRISE then HKFALL.
            if (type.type == HSRankType.HKRISE.getType() ||
                    type.type == HSRankType.HKFALL.getType()) {
                list.add(type);
            }
        }
        return list;
    }

    public static List<HSRankType> getUSList() {
        List<HSRankType> list = new ArrayList<>();
        for (HSRankType type : HSRankType.values()) {
            // Yields the three US exchanges in declaration order.
            if (type.type == HSRankType.USNYSE.getType() ||
                    type.type == HSRankType.USNASDAQ.getType() ||
                    type.type == HSRankType.USAMEX.getType()) {
                list.add(type);
            }
        }
        return list;
    }

    /**
     * A null argument makes the enum switch throw NullPointerException. Every current constant has
     * a case, so the final "" is reached only by a constant added without one.
     */
    public static String getTagString(HSRankType type) {
        switch (type) {
            case RISE:
            case FASTRISE:
            case FALL:
            case HANDOFF:
            case SHAKE:
                return "cn";
            case TURNOVER:
                return "cn";
            case RATIO:
                return "cn";
            case HKRISE:
            case HKFALL:
                return "hk";
            case USNYSE:
            case USNASDAQ:
            case USAMEX:
                return "us";
        }
        return "";
    }
}
