package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

/**
 * Callbacks for K-line chart events. The Switched methods report the value before and after a
 * change. The SettingChanged methods report which index's parameter settings are being opened.
 */
public interface IChartListener {

    /**
     * 主图K线切换指标事件
     *
     * @param previousIndex 切换前的指标
     * @param currentIndex  切换后的指标
     */
    void onMainKLineIndexSwitched(String previousIndex, String currentIndex);

    /**
     * 主图K线切换指标事件--进入具体参数设置
     *
     * @param indexName
     */
    void onMainKLineIndexSettingChanged(String indexName);

    /**
     * 主图K线切换周期事件
     *
     * @param previousDataType 切换前的周期
     * @param currentDataType  切换后的周期
     */
    void onMainKLineDataTypeSwitched(String previousDataType, String currentDataType);

    /**
     * 主图K线切换周期
     *
     * @param dataType
     */
    void onMainKLineDataTypeChanged(String dataType);

    /**
     * 副图K线切换指标事件
     *
     * @param index         切换前的指标index
     * @param previousIndex 切换前的指标
     * @param currentIndex  切换后的指标
     */
    void onSubKLineIndexSwitched(int index, String previousIndex, String currentIndex);

    /**
     * 副图K线指标参数进入设置
     *
     * @param index
     * @param lineType
     */
    void onSubKLineIndexSettingChanged(int index, LineType lineType, String indexType);
}
