/*
 * An instrument's alert settings from a query, adding market and inst keys.
 */
package com.nortevio.data.warning;

/**
 * 查询品种的返回全量参数，不含重复字段
 */
public class QueryWarningResult extends WarningSettings {
    public String inst;
    public String market;
}
