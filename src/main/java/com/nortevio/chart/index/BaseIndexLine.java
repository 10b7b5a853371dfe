/*
 * Caches the computed lines of one technical indicator for a single market, contract, line type
 * and service type, and lets subclasses extend them. A subclass's full compute fills indexData and
 * records that key. isComputed compares a caller's arguments against the key, and getLine,
 * updateLatest and updateLatestQuotePrice act only when it matches. updateLatest appends values
 * for quotes beyond the computed length through computeIndexData(low, high).
 * updateLatestQuotePrice computes only the last quote into latestQuotePrice, which getLine passes
 * to copies of each line. clear drops both, so the next use needs a full recompute.
 */
package com.nortevio.chart.index;

import android.text.TextUtils;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 指标基础抽象类
 */
public abstract class BaseIndexLine implements IndexLine {
    /**
     * Its settings (periods, ratios) drive each subclass computation; it may be null, as for
     * EmptyIndexLine.
     */
    protected IndexConfig indexConfig;
    /**
     * These four fields are the key of the cached data; subclasses set them together with
     * indexData, and isComputed matches callers against them.
     */
    protected String market;
    protected String contractCode;
    protected LineType lineType;
    protected KlineServiceType klineServiceType;

    /**
     * 当前实例计算后的数据集合
     */
    protected List<IndexLineData> indexData;
    /**
     * Holds one value per line for the last quote, in the same order as indexData; getLine reads
     * entry i for line i, so a non-empty array must be at least as long as indexData.
     */
    protected float[] latestQuotePrice;

    public BaseIndexLine(IndexConfig indexConfig) {
        this.indexConfig = indexConfig;
    }

    @Override
    public final List<IndexLineData> getLine(String market, String contractCode, LineType lineType , KlineServiceType klineServiceType) {
        // Returns null rather than data for another key, or when nothing has been computed.
        if (!isComputed(market, contractCode, lineType, klineServiceType)) {
            return null;
        }
        List<IndexLineData> result = new ArrayList<>();
        // Local snapshots keep the loop on one list size and one price array even if the fields
        // are reassigned meanwhile; every returned line is a copy, so callers cannot alter the
        // cache.
        float[] latestQuotePrice = copyLatestQuotePrice();
        List<IndexLineData> indexLineDatas = Lists.newArrayList(this.indexData);
        for (int i = 0, n = indexLineDatas.size(); i < n; i++) {
            IndexLineData indexLineData = indexLineDatas.get(i);
            // With a latest price, each line is copied with latestQuotePrice[i] passed to
            // copyAndAdd; otherwise it is a plain copy.
            if(latestQuotePrice != null && latestQuotePrice.length != 0){
                indexLineData = indexLineData.copyAndAdd(latestQuotePrice[i]);
            }else{
                indexLineData = indexLineData.copy();
            }
            result.add(indexLineData);
        }
        return result;
    }

    private float[] copyLatestQuotePrice() {
        // Null and empty arrays are returned unchanged, and getLine treats both as having no
        // latest price.
        if(latestQuotePrice != null && latestQuotePrice.length != 0){
            return Arrays.copyOf(latestQuotePrice,latestQuotePrice.length);
        }
        return latestQuotePrice;
    }

    /**
     * 判断指定的参数是否已经被计算过，如果已经被计算过则返回true否则为false
     */
    @Override
    public final boolean isComputed(String market, String contractCode, LineType lineType , KlineServiceType klineServiceType) {
        // TextUtils.equals treats two nulls as equal, so an unset key matches null arguments;
        // indexData must also be non-null, so after clear this is false.
        return TextUtils.equals(market, this.market) &&
                TextUtils.equals(contractCode, this.contractCode) &&
                this.lineType == lineType && this.klineServiceType == klineServiceType && indexData != null;
    }

    /**
     * 增量计算：更新计算好的数据
     * @param quotes 的总数据
     * @param lineType 线的类型
     */
    @Override
    public final void updateLatest(String market, String contractCode, LineType lineType , KlineServiceType klineServiceType, List<QuoteData> quotes) {
        if (!isNeedUpdateLatest(market, contractCode, lineType, klineServiceType, quotes)) {
            return;
        }
        // The first line's length stands for all lines; e.g. 100 computed points and 103 quotes
        // give computeIndexData(quotes, 100, 103), which covers the three new quotes.
        int alreadyComputedSize = indexData.get(0).data.length;
        int totalSize = quotes.size();
        computeIndexData(quotes, alreadyComputedSize, totalSize);
    }

    private boolean isNeedUpdateLatest(String market, String contractCode, LineType lineType , KlineServiceType klineServiceType, List<QuoteData> quotes) {
        // Requires a matching non-empty cache and strictly more quotes than computed points; an
        // equal or shorter list changes nothing.
        return isComputed(market, contractCode, lineType, klineServiceType) && !indexData.isEmpty() && quotes != null
                && quotes.size() > indexData.get(0).data.length;
    }

    /**
     * 抽取QuoteData的某个属性值出来
     *
     * @param quotesData K线数据
     * @param getter     属性提取接口
     * @return 对应的一组属性值
     */
    public static float[] pickAttribute(List<QuoteData> quotesData, Function<QuoteData, Float> getter) {
        // A null Float from getter throws NullPointerException when it is unboxed into the array.
        final int n = quotesData.size();
        float[] result = new float[n];
        for (int i = 0; i < n; i++) {
            QuoteData quote = quotesData.get(i);
            result[i] = getter.apply(quote);
        }
        return result;
    }

    /**
     * 清理计算后的数据
     */
    @Override
    public final void clear() {
        // After this, isComputed is false for every key until a subclass recomputes.
        indexData = null;
        latestQuotePrice = null;
    }

    /**
     * 从index个位置开始计算data数组，从low到high-1的位置
     */
    protected abstract void computeIndexData(List<QuoteData> quotesData, final int low ,final int high);
    /**从index个位置开始计算data数组，从low到high-1的位置 **/
    protected abstract void computeIndexDataOfQuotePrice(List<QuoteData> quotesData, final int low ,final int high);

    /**
     * One color per line, indexed like the line names.
     */
    protected abstract int[] getLineColors();

    @Override
    public final IndexSetting[] getIndexValues() {
        // EmptyIndexLine passes a null config, so it gets an empty array here.
        if (indexConfig == null) {
            return new IndexSetting[0];
        }
        return indexConfig.getIndexValues();
    }

    @Override
    public final void updateLatestQuotePrice(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType, List<QuoteData> quotes) {
        // Uses the same guard as updateLatest, so quotes must hold at least one bar more than the
        // computed lines.
        if (!isNeedUpdateLatest(market, contractCode, lineType, klineServiceType, quotes)) {
            return;
        }
        // Cleared first, so a subclass that returns early or computes nothing leaves no stale
        // price for getLine.
        latestQuotePrice = null;
        // The range covers only the last quote, so subclasses produce one value per line.
        computeIndexDataOfQuotePrice(quotes, quotes.size()-1, quotes.size());
    }

    @Override
    public void clearLatestQuotePrice() {
        latestQuotePrice = null;
    }
}
