/*
 * Two tab positions, each pairing an index with a string key. OVERVIEW has index 1 and CUSTOM has
 * index 0, so declaration order differs from index.
 */
package com.dx168.efsmobile.quote.enums;

/**
 * 自选tab位置枚举
 */
public enum CustomTabEnum {

    OVERVIEW(1,"overview"),
    CUSTOM(0,"custom");


    private int idex;

    private String key;

    CustomTabEnum(int idex,String key){
        this.idex = idex;
        this.key = key;
    }

    public int getIdex() {
        return idex;
    }

    public String getKey() {
        return key;
    }
}
