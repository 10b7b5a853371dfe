package com.dx168.efsmobile.widgets.excel;

/**
 * top adapter 可选择实现 配置adapter 列的宽度及规则
 */
public interface ExcelCellWidthProvider {

    /**
     * excel 列宽度
     * @return 单元格宽度配置
     */
    CellWidthConfig getCellWidth();

}
