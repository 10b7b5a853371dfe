/*
 * Compact K-line view that shows only the last 45 quotes with the magic TD marks drawn in mini
 * form. It uses a software layer, reports every index line as invalid, draws no highlight label,
 * and hides the top info view whenever the highlight is hidden. Both the transformer's data number
 * and the window in `buildChartData` are set to 45.
 */
package com.dx168.efsmobile.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.CandleEntry;
import com.nortevio.chart.base.data.CombinedData;
import com.nortevio.chart.index.IndexLineData;
import com.nortevio.chart.view.MainKlineChartView;

public class MiniMagicTdKlineChartView extends MainKlineChartView{

    public MiniMagicTdKlineChartView(Context context) {
        this(context, null);
    }

    public MiniMagicTdKlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniMagicTdKlineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Matches the 45-quote window used by `buildChartData`.
        final int dataNumber = 45;
        getTransformer(YAxis.AxisDependency.LEFT).setDataNumber(dataNumber);
    }


    @Override
    protected boolean isValidLineData(IndexLineData data, int index) {
        return false;
    }


    /**
     * 绘制神奇九转
     *
     * @param canvas canvas
     */
    @Override
    protected void drawVipIndex(Canvas canvas, int beginIndex, int endIndex) {
        // Nothing is drawn before data has been set; otherwise the marks start from `beginIndex`
        // of the quote list.
        if (mDataNotSet) {
            return;
        }
        //绘制神奇九转标记
        magicTdRenderer.drawMiniMagicTdData(canvas, getDataProvider().getQuoteDataList(), beginIndex);
    }



    @Override
    public void hideHighlight() {
        // The base highlight is hidden first, then the top info view is set to `GONE`.
        super.hideHighlight();
        //隐藏顶部信息
        ViewUtils.setVisibility(klineTopInfoView, View.GONE);
    }



    @Override
    public void drawHighlightLabel(Canvas canvas, CandleEntry currentSet, float currentPx, float currentY){
        //不绘制高亮标签
    }

    @Override
    protected CombinedData buildChartData(int beginIndex, int endIndex) {
        //只取最后45个数据
        int size = getDataProvider().getQuoteDataList().size();
        // The requested range is ignored. For example, 100 quotes give the range 55..100; with
        // fewer than 45 quotes, such as 30, the range is 0..30.
        return super.buildChartData(Math.max(0,size - 45), size);
    }
}
