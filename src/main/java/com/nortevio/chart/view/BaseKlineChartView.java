/*
 * Abstract chart view that shows one quote series (market, contract, line type, service type) as a
 * K-line window, with one selected indicator, on top of CombinedChart. Each public entry point (a
 * full update, a gesture callback, a latest-data notice, an indicator setting change or an
 * indicator switch) first updates the shared identity, the window indices or the indicator name.
 * It then recomputes the indicator when needed and calls reRenderData. reRenderData asks the
 * subclass to refresh its axis and build CombinedData for the window. The data provider is looked
 * up from the four identity fields on every call, so updateChartView must run first.
 * drawIndexLabel also needs the renderer that updateChartView or switchIndex creates, and the
 * label sizes from setMainLabelView or setSubLabelView.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.charts.CombinedChart;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.base.data.DataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineData;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataProvider.QuoteDataProvider;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexLabel;
import com.nortevio.chart.index.IndexLine;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.listener.KlineChartGestureListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.renderer.HighlightLabelRenderer;
import com.nortevio.chart.renderer.IndexLabelRendererBase;
import com.nortevio.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKlineChartView extends CombinedChart implements KlineChartGestureListener.GestureObserver {

    /**
     * Built from the runtime class, so log lines name the concrete subclass rather than this base
     * class.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected boolean isPort;
    public boolean isExpand;

    /**
     * Window into the provider's quote list; endIndex is exclusive, as the loop in
     * newLineDataSetFromIndexData stops before it.
     */
    protected int startIndex;
    protected int endIndex;

    protected String market;
    protected String contractCode;
    protected LineType lineType;
    protected KlineServiceType klineServiceType;
    /**
     * Names that IndexFactory rejects make computeIndexLineData and drawIndexLabel return without
     * work.
     */
    protected String indexName = "EMPTY";
    /**
     * Stays null until updateChartView gets past its empty-data check or switchIndex runs;
     * drawIndexLabel calls it without a null check.
     */
    protected IndexLabelRendererBase indexLabelRenderer;
    protected HighlightLabelRenderer highlightLabelRenderer;
    protected boolean drawBottomLabel = false;
    protected boolean drawIndexLabel = true;
    protected float labelBtnWidth;    // 用于绘制指标顶部文字时供自身参考的数据
    protected float labelBarHeight;   // 同上

    protected static final String X_VALUE_PATTERN_MK = "yyyy/MM/dd HH:mm";
    protected static final String X_VALUE_PATTERN_DK = "yyyy/MM/dd";
    protected static final String X_VALUE_PATTERN_HH_MM = "HH:mm";

    public static final int MAINKLINE = 1;    // 主图Kline
    public static final int SUBKLINE1 = 2;    // 副图Kline1
    public static final int SUBKLINE2 = 3;    // 副图Kline2


    public BaseKlineChartView(Context context) {
        this(context, null);
    }


    public BaseKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Orientation is read once here and is not refreshed afterwards.
        isPort = SysUtils.isPort(context);
        highlightLabelRenderer = new HighlightLabelRenderer(this, null);
    }

    protected abstract CombinedData buildChartData(int start, int end);

    protected abstract boolean isValidLineData(IndexLineData indexLineData, int index);

    protected abstract void updateLeftAxis();

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public void setDrawBottomLabel(boolean drawBottomLabel) {
        this.drawBottomLabel = drawBottomLabel;
    }

    public void setDrawIndexLabel(boolean drawIndexLabel) {
        this.drawIndexLabel = drawIndexLabel;
    }

    /**
     * 更新K线,切换指数或周期都调用此接口
     */
    public final void updateChartView(int startIndex, int endIndex, String indexName, LineType lineType, String marketCode,
                                      String contractCode, KlineServiceType klineServiceType) {
        this.market = marketCode;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.indexName = indexName;
        this.klineServiceType = klineServiceType;

        // The identity fields are stored before this check, so later identity comparisons use the
        // new values even when there is no data yet; the window and renderer keep their old
        // values.
        if (getDataProvider().isEmpty()) return;

        indexLabelRenderer = IndexLabelRendererBase.getIndexLabelRenderer(this.indexName, mAxisLeft, mViewPortHandler);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // The indicator is computed before rendering so that buildChartData reads fresh indicator
        // values.
        computeIndexLineData();
        reRenderData();
    }

    /**
     * 还原
     */
    public final void resetChartView() {
        resetScaleX();
        setFullScreen(false);
    }

    /**
     * 刷新chartView
     */
    protected void reRenderData() {
        try {
            if (getDataProvider().isEmpty()) return;

            int start = startIndex;
            int end = endIndex;

            // The axis is updated before the data is built and set, so the new data is laid out
            // against the updated axis.
            updateLeftAxis();
            CombinedData data = buildChartData(start, end);
            setData(data);
            postInvalidate();
        } catch (Exception e) {
            Log.e(TAG, "reRenderData error ", e);
        }
    }

    protected final QuoteDataProvider getDataProvider() {
        // No provider is cached; a change to any of the four fields switches the provider that
        // every later call uses.
        return QuoteDataProviderFactory.getDataProvider(market, contractCode, lineType, klineServiceType);
    }

    /**
     * Compute indicator line after data is set.
     */
    private void computeIndexLineData() {
        QuoteDataProvider dataProvider = getDataProvider();
        if (dataProvider.isEmpty()) {
            return;
        }
        if (!IndexFactory.isValidIndexLine(indexName)){
            return;
        }
        IndexLine indexLine = IndexFactory.getIndexLine(indexName);
        // The indicator runs over the whole quote list, not just the window; buildLineData reads
        // the results back through getLine with the same four keys.
        indexLine.computeIndexData(dataProvider.getQuoteDataList(), market, contractCode, lineType, klineServiceType);
    }


    @Override
    public final void updateChart(int start, int end, String chartName) {
        this.startIndex = start;
        this.endIndex = end;
        // Drag leaves full-screen mode and scale enters it; any other name keeps the current mode.
        // A null name throws here.
        if (chartName.equals("drag")) {
            setFullScreen(false);
        } else if (chartName.equals("scale")) {
            setFullScreen(true);
        }
        reRenderData();
    }

    public final void notifyHasLatestData(int endIndex, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        boolean needUpdate = isValidState(market, contractCode, lineType, klineServiceType);
        // Only a view whose window ends where the caller's window ends follows new data; a view
        // scrolled back in history keeps its position.
        needUpdate = needUpdate && this.endIndex == endIndex;
        if (!needUpdate) {
            return;
        }
        QuoteDataProvider dataProvider = getDataProvider();
        int dataSize = dataProvider.getDataSize();
        // The window slides and keeps its width: start 40 and end 100 give an interval of 60; with
        // 101 items, end becomes 101 and start 41.
        int interval = this.endIndex - this.startIndex;
        this.endIndex = dataSize;
        this.startIndex = this.endIndex - interval;
        computeIndexLineData();
        reRenderData();
    }

    private boolean isValidState(String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        // TextUtils.equals treats two nulls as equal, and the enums are compared by identity.
        return TextUtils.equals(this.market, market) &&
                TextUtils.equals(this.contractCode, contractCode) &&
                this.lineType == lineType &&
                this.klineServiceType == klineServiceType;
    }

    /**
     * 设置指标时调用
     */
    public final void notifyIndexSettingChanged(String indexName) {
        // The recompute only happens when the changed settings belong to the indicator on screen.
        if (!TextUtils.equals(this.indexName, indexName)) {
            return;
        }
        computeIndexLineData();
        reRenderData();
    }

    /**
     * 切换指标时调用
     */
    public final void switchIndex(String indexName, String market, String contractCode,
                                  LineType lineType, KlineServiceType klineServiceType) {
        boolean needUpdate = isValidState(market, contractCode, lineType, klineServiceType);
        // The switch is ignored when the call is for another series or names the indicator already
        // shown.
        needUpdate = needUpdate && !TextUtils.equals(this.indexName, indexName);
        if (!needUpdate) {
            return;
        }
        this.indexName = indexName;
        indexLabelRenderer = IndexLabelRendererBase.getIndexLabelRenderer(this.indexName, mAxisLeft, mViewPortHandler);
        computeIndexLineData();
        reRenderData();
    }


    protected final LineData buildLineData(int start, int end, IndexLine indexLine, List<QuoteData> data) {
        List<IndexLineData> indexLineDataList = null;
        if (indexLine != null) {
            indexLineDataList = indexLine.getLine(market, contractCode, lineType, klineServiceType);
        }
        List<LineDataSet> indicatorLineSet = new ArrayList<>();
        // With no indicator or no lines, an empty LineData is returned, and its highlight flag is
        // left unchanged.
        if (ArrayUtils.isEmpty(indexLineDataList)) {
            return new LineData(indicatorLineSet);
        }
        int size = indexLineDataList.size();
        for (int i = 0; i < size; i++) {
            IndexLineData lineData = indexLineDataList.get(i);
            // Lines marked as bar lines are left out of the line data.
            if (!lineData.barLine) {
                LineDataSet dataSet = newLineDataSetFromIndexData(lineData, start, end, data);
                indicatorLineSet.add(dataSet);
            }
        }
        LineData lineData = new LineData(indicatorLineSet);
        lineData.setHighlightEnabled(false);
        return lineData;
    }

    @NonNull
    private LineDataSet newLineDataSetFromIndexData(IndexLineData indexLineData, int start, int end, List<QuoteData> data) {
        int xValIndex = 0;
        List<Entry> values = new ArrayList<>();
        // The loop is capped by the indicator array length. For start 40, end 100 and length 95, i
        // runs 40 to 94 and x runs 0 to 54.
        int dataSize = Math.min(end, indexLineData.data.length);

        for (int i = start; i < dataSize; i++, xValIndex++) {
            // Skipped points still advance xValIndex, so each entry keeps its x position relative
            // to start.
            if (!isValidLineData(indexLineData, i)) {
                continue;
            }
            float yValue = indexLineData.data[i];
            Entry entry = new Entry(yValue, xValIndex);
            // The quote list must cover every index i used here.
            entry.setDateTime(data.get(i).getTime().getMillis());
            values.add(entry);
        }
        return ChartUtil.newLineDataSet(values, YAxis.AxisDependency.LEFT, indexLineData.name, indexLineData.color);
    }

    /**
     * K图绘制指标顶部文本内容
     */
    protected final void drawIndexLabel(Canvas canvas, int start, int end) {
        if (!drawIndexLabel) return;
        if (!IndexFactory.isValidIndexLine(indexName)) return;

        List<DataSet> dataSets = new ArrayList<>();
        // MACD lists line sets before bar sets, while other indicators list bars first; this order
        // sets the label order and which set is checked first below.
        if (TextUtils.equals("MACD", indexName)) {
            if (hasLineData()) {
                dataSets.addAll(getLineData().getDataSets());
            }
            if (hasBarData()) {
                dataSets.addAll(getBarData().getDataSets());
            }
        } else {
            if (hasBarData()) {
                dataSets.addAll(getBarData().getDataSets());
            }
            if (hasLineData()) {
                dataSets.addAll(getLineData().getDataSets());
            }
        }
        if (dataSets.isEmpty()) return;

        // find last non null entry.
        int lastNonNullEntryIndex = 0;
        int entryCount = dataSets.get(0).getEntryCount();
        // The label value comes from the first data set's last entry; if that set is empty, end -
        // 1 is used.
        lastNonNullEntryIndex = entryCount != 0 ? dataSets.get(0).getLastEntry().getXIndex() : end - 1;

        // A highlighted index within mDeltaX and the animation phase replaces that position; when
        // several qualify, the last one wins.
        int size = mIndicesToHighlight != null ? mIndicesToHighlight.length : 0;
        for (int i = 0; i < size; i++) {
            int xIndex = mIndicesToHighlight[i].getXIndex(); // get the
            // x-position
            if (xIndex <= mDeltaX && xIndex <= mDeltaX * mAnimator.getPhaseX()) {
                lastNonNullEntryIndex = xIndex;
            }
        }

        boolean isMA = false;//是否已处理第一条MA均线
        List<IndexLabel> texts = new ArrayList<>();
        ValueFormatter vf = indexLabelRenderer.getValueFormatter();
        for (DataSet dataSet : dataSets) {
            String indicator = dataSet.getLabel();
            if (TextUtils.isEmpty(indicator)) continue;
            String yVal = "";
            // Only the first MA set keeps its full name: MA5 and MA10 become "MA5:" and "10:".
            if (!isMA && indicator.startsWith("MA")) {
                isMA = true;
                indicator = indicator + ":";
            } else if (indicator.startsWith("MA")) {
                // MA10 -> 10:
                indicator = indicator.replace("MA", "");
                indicator = indicator + ":";
            } else {
                switch (indicator) {
                    case "RSI":
                    case "KDJ":
                    case "BBI":
                    case "WR":
                    case "EXPMA":
                    case "DMA":
                        indicator = indicator + ":";
                        break;
                    case "成交量":
                    case "CCI":
                    case "BIAS":
                    case "OBV":
                        // For these sets the name is dropped, and only the value is shown.
                        indicator = "";
                        yVal = "";
                        break;
                    default:
                        indicator = indicator + ":";
                }
            }
            // A missing entry or a NaN value shows as "--".
            Entry entry = dataSet.getEntryForXIndexWithNull(lastNonNullEntryIndex);
            float value = Float.NaN;
            if (entry != null) {
                value = entry.getVal();
            }
            if (Float.isNaN(value)) {
                yVal = "--";
            } else {
                yVal = vf.getFormattedValue(value, entry, mViewPortHandler);
            }
            indicator += yVal;
            texts.add(new IndexLabel(indicator, dataSet.getColor()));
        }
        // Label placement uses the button width and bar height stored by the setLabelView methods,
        // together with the view width.
        indexLabelRenderer.drawData(context, canvas, texts, labelBtnWidth, labelBarHeight, getWidth(), isExpand);
    }

    @Override
    public void onChartLongClick() {
        // Stops the parent from taking over the touch stream while a long press or drag is in
        // progress on the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onChartDraging() {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    public void setMainLabelView(View label, View segment) {
        if (label == null) return;
        int segmentWidth = 0;
        if (segment != null && segment.isShown()) {
            segmentWidth = segment.getWidth();
            // The cast requires the segment's layout params to be MarginLayoutParams. For example,
            // a 120 px label with an 80 px segment and a 10 px left margin gives 210.
            segmentWidth += ((ViewGroup.MarginLayoutParams) segment.getLayoutParams()).leftMargin;
        }
        labelBtnWidth = label.getMeasuredWidth() + segmentWidth;
        labelBarHeight = label.getContext().getResources().getDimension(R.dimen.quote_main_kline_top_bar_height);
    }

    public void setSubLabelView(View labelText) {
        if (labelText == null) return;
        // The sub chart has no segment view, so only the label's measured width counts; it must be
        // measured before this call.
        labelBtnWidth = labelText.getMeasuredWidth();
        labelBarHeight = labelText.getContext().getResources().getDimension(R.dimen.quote_sub_kline_top_bar_height);
    }
}
