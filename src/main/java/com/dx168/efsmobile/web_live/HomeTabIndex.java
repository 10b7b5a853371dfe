/*
 * Home tab choices whose string value becomes the homeTabIndex URL parameter.
 */
package com.dx168.efsmobile.web_live;

public enum  HomeTabIndex {

    COMMUNICATE("0"),
    LIVE("1"),
    FAMOUS_TEACHER("2"),
    STOCK_POOL("3");
    public String value;

    HomeTabIndex(String value) {
        this.value = value;
    }
}
