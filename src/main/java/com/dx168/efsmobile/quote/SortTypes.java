/*
 * Lists the quote columns a list can be sorted by, each with its Chinese display label. getType
 * maps a label back to its constant, and getTypeNames returns the labels in declaration order.
 */
package com.dx168.efsmobile.quote;

import java.util.ArrayList;
import java.util.List;

public enum SortTypes {
    PRICE("最新"), RANGE("涨跌幅"), ZONGSHOU("总手"),OPEN_INTEREST("持仓量"),RIZENGCANG("日增仓")
    , CHANGE("涨跌"), XIANSHOU("现手"),JINER("金额"),JINKAI("今开")
    ,ZUIGAO("最高"),ZUIDI("最低"),AMPLITUDE("振幅"),PRECL("昨结"),PRESE("昨收"),JIESUAN("结算");

    private String typeName;

    SortTypes(String name) {
        this.typeName = name;
    }

    public static SortTypes getType(String name) {
        for (SortTypes types : SortTypes.values()) {
            if (types.typeName.equals(name)) {
                return types;
            }
        }
        // An unknown or null label gives null, so callers must check the result.
        return null;
    }

    public static List<String> getTypeNames() {
        List<String> names = new ArrayList<>();
        for (SortTypes types : SortTypes.values()) {
            names.add(types.typeName);
        }
        return names;
    }
}
