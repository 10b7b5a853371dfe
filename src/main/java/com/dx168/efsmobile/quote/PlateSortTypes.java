/*
 * Lists sort columns, each pairing a display name with the field string sent for sorting. getType
 * looks a column up by display name, not by sort field. The setters change the enum constants
 * themselves.
 */
package com.dx168.efsmobile.quote;

public enum PlateSortTypes {
    ZHANGFU("涨幅", "UPDOWN"),
    ZHANGSU("涨速", "UPDOWNSPEED"),
    SHANGZHANGSHU("上涨家数", "Z"),
    XIADIESHU("下跌家数", "D"),
    ZHANGGUBI("涨股比", "ZRATIO"),
    ZHULIJINGRU("主力净流入", "NETBIGIN"),
    ZHULILIURU("主力流入", "TOTALIN"),
    ZHULILIUCHU("主力流出", "TOTALOUT"),
    ZUIXIN("最新", "LASTPRICE"),
    ZONGCHENGJIAO("金额", "AMOUNT"),
    HUANSHOU("换手率", "TURNRATE"),
    ZHANGDIE("涨跌", "UPDOWNVALUE");

    private String typeName;
    private String sortField;

    /**
     * Compares by display name in declaration order and returns the first match. An unknown name,
     * the sort-field text or null all return null.
     */
    public static PlateSortTypes getType(String field) {
        for (PlateSortTypes type : values()) {
            if (type.getTypeName().equals(field)) {
                return type;
            }
        }
        return null;
    }

    PlateSortTypes(String typeName, String sortField) {
        this.typeName = typeName;
        this.sortField = sortField;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Enum constants are single shared instances, so a change made here is seen by every user of
     * this constant.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }
}
