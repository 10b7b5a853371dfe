/*
 * Kline chart variant that draws only the most recent 45 quotes through MorphologyChartRenderer,
 * with no index lines and no highlight label. setDayAndCycle forwards its values to that renderer.
 */
package com.dx168.efsmobile.quote.morphology;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.view.MainKlineChartView;

public class MorphologyKlineChartView extends MainKlineChartView {
    public MorphologyKlineChartView(Context context) {
        this(context, null);
    }

    public MorphologyKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MorphologyKlineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void hideHighlight() {
        super.hideHighlight();
        if (klineTopInfoView != null) {
            klineTopInfoView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        super.init();
        // The renderer is replaced after super.init, so setDayAndCycle's cast depends on init
        // having already run.
        mRenderer = new MorphologyChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected CombinedData buildChartData(int startIndex, int endIndex) {
        int size = getDataProvider().getQuoteDataList().size();
        // The requested range is ignored. With 100 quotes the chart uses 55 to 100, and with 30
        // quotes it uses 0 to 30.
        return super.buildChartData(Math.max(0, size - 45), size);
    }

    public void setDayAndCycle(long day, int cycle, int forceLevel) {
        ((MorphologyChartRenderer) mRenderer).setDayAndCycle(day, cycle, forceLevel);
    }

    @Override
    protected boolean isValidLineData(IndexLineData indexLineData, int index) {
        // Returning false for every index line keeps all of them off this chart.
        return false;
    }

    @Override
    public void drawHighlightLabel(Canvas c, CandleEntry e, float x, float y) {

    }
}
