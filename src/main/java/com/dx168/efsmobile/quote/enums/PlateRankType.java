/*
 * Plate ranking categories, each pairing a type code with a label and a tag. getFromType maps a
 * code back to its constant by linear scan and falls back to ALL for an unknown code such as 5.
 */
package com.dx168.efsmobile.quote.enums;

public enum PlateRankType {
    ALL(0, "全部", "all"),
    INDUSTRY(1, "行业排行", "SECTORAHY"),
    CONCEPT(2, "概念排行", "SECTORAGN"),
    DISTRICT(3, "地区排行", "SECTORADY");

    /**
     * Not final, but nothing in the enum reassigns these fields after construction.
     */
    private int type;
    private String name;
    private String tag;

    PlateRankType(int type, String name,String tag) {
        this.type = type;
        this.name = name;
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public static PlateRankType getFromType(int typeValue) {
        for (PlateRankType type : PlateRankType.values()) {
            if (type.type == typeValue) {
                return type;
            }
        }
        return PlateRankType.ALL;
    }
}
