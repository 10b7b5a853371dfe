/*
 * Describes header cells for an excel-style table: each bean pairs a column title with a width
 * rule and exposes that rule through ExcelCellWidthProvider. getData builds a fixed header of four
 * columns, each sized to one third of the scroll area.
 */
package com.dx168.efsmobile.quote.entity;

import com.dx168.efsmobile.widgets.excel.CellWidthConfig;
import com.dx168.efsmobile.widgets.excel.ExcelCellWidthProvider;

import java.util.Arrays;
import java.util.List;

public class EffectTopBean implements ExcelCellWidthProvider {
    public String name;
    public CellWidthConfig widthConfig;

    public EffectTopBean(String name, CellWidthConfig widthConfig) {
        this.name = name;
        this.widthConfig = widthConfig;
    }

    @Override
    public CellWidthConfig getCellWidth() {
        return widthConfig;
    }

    /**
     * Arrays.asList returns a fixed-size list, so add or remove throws
     * UnsupportedOperationException; each call builds new beans.
     */
    public static List<EffectTopBean> getData() {
        return Arrays.asList(
                new EffectTopBean("最新价", new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1 / 3.0)),
                new EffectTopBean("涨幅", new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1 / 3.0)),
                new EffectTopBean("几天几板", new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1 / 3.0)),
                new EffectTopBean("开盘涨幅", new CellWidthConfig(CellWidthConfig.TYPE_PERCENT_OF_SCROLL, 1 / 3.0))
        );
    }
}
