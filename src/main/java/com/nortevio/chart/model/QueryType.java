/*
 * Query directions, each carrying a short string code in value.
 */
package com.nortevio.chart.model;

public enum QueryType {

    FUTURE("gt"),
    NORMAL("normal"),
    HISTORY("lt");

    public String value;

    QueryType(String value) {
        this.value = value;
    }
}
