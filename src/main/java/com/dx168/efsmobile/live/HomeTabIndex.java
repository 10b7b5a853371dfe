/*
 * Maps live-page home tabs to string indices sent as query parameters.
 */
package com.dx168.efsmobile.live;

public enum HomeTabIndex {
    COMMUNICATE("0"), LIVE("1"), FAMOUS_TEACHER("2"), STOCK_POOL("3");

    public String value;

    HomeTabIndex(String value) {
        this.value = value;
    }
}
