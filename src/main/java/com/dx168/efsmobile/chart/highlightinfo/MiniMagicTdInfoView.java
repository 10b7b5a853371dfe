/*
 * Fills the top info strip of a main K-line chart with the date, open, close and change of the
 * touched candle. It also moves the strip to the side of the chart away from the touch.
 * getLayoutId names the layout that holds the four views, and the constructor caches them through
 * initView. refreshByMainKLineView then realigns the strip and writes values that are all measured
 * against the previous candle's close.
 */
package com.dx168.efsmobile.chart.highlightinfo;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.widget.KlineTopInfoView;
import com.dx168.efsmobile.R;

public class MiniMagicTdInfoView extends KlineTopInfoView {

    private AppCompatTextView tvOpenValue;
    private AppCompatTextView tvCloseValue;
    private AppCompatTextView tvTimeValue;
    private AppCompatTextView tvProfitLossPercentValue;

    public MiniMagicTdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs once from the constructor, after super, and caches the text views so refreshes don't
     * search the view tree again.
     */
    protected void initView() {
        tvTimeValue = (AppCompatTextView) findViewById(R.id.tv_time_value);
        tvOpenValue = (AppCompatTextView) findViewById(R.id.tv_open_value);
        tvCloseValue = (AppCompatTextView) findViewById(R.id.tv_close_value);
        tvProfitLossPercentValue = (AppCompatTextView) findViewById(R.id.tv_profit_loss_percent_value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_minimagictd_info;
    }

    @Override
    protected void refreshByMainKLineView(Entry e, MainKlineChartView mainKLineView, float[] contentPoint) {
        int xIndex = e.getXIndex();

        //调整topInfo位置，如果是左边，就显示在右边，否则当前显示在左边
        boolean isDisplayLeft = contentPoint[0] > mainKLineView.getWidth() / 2f;
        // The layout params must be RelativeLayout.LayoutParams, so this view has to sit in a
        // RelativeLayout. The opposite rule is removed before the new one is added, because a
        // RelativeLayout child with both ALIGN_PARENT_START and ALIGN_PARENT_END set is stretched
        // across the parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.removeRule(isDisplayLeft ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(isDisplayLeft ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        setLayoutParams(layoutParams);

        // The entry's data must be a QuoteData, or the cast fails.
        QuoteData quote = (QuoteData) e.getData();

        // The reference price is the previous candle's close, taken from the first candle data
        // set. The first candle has no predecessor, so it uses its own open instead. For example,
        // with a previous close of 10.0, the open, close and change are all compared against 10.0.
        float preClosePrice = xIndex == 0 ? quote.getOpen() : ((QuoteData) mainKLineView.getCandleData().getDataSetByIndex(0).getEntryForXIndex(xIndex - 1).getData()).getClose();

        DataHelper.setDate(tvTimeValue, quote.getTime(), "yyyy-MM-dd");
        DataHelper.setNum(tvOpenValue, quote.getOpen(), preClosePrice, true);
        DataHelper.setNum(tvCloseValue, quote.getClose(), preClosePrice, true);
        DataHelper.setProfitLossPercent(tvProfitLossPercentValue, quote.getClose(), preClosePrice, 0, true);
    }
}
