/*
 * A two-panel quote comparison widget: it inflates a layout, binds its child views with
 * ButterKnife, and owns a QuotePkPresenter of type TYPE_QUOTE_PK_CHART that onCreated creates. The
 * presenter calls showData with a chart result. setDrawData splits that result into the shsz entry
 * for panel 1 and the future entry for panel 2, and each setData method draws the price line and
 * fills in the name and three price texts. onResume, onPause and release only forward to the
 * presenter and do nothing until onCreated has run.
 */
package com.dx168.efsmobile.pk.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.QuotePkChartResult;
import com.nortevio.data.QuotePkData;
import com.nortevio.data.QuotePkQuoteData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.presenter.QuotePkPresenter;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the view callbacks, only showData acts; the loading, empty, error and list callbacks are
 * empty, so a failed refresh leaves the last drawn values on screen.
 */
public class QuotePkChartView extends LinearLayout implements IView<QuotePkChartResult<QuotePkData>> {
    @BindView(R.id.tv_top_1)
    TextView tvTop1;
    @BindView(R.id.linechart_1)
    PkLineChart linechart1;
    @BindView(R.id.tv_bottom_left_1)
    TextView tvBottomLeft1;
    @BindView(R.id.tv_bottom_center_1)
    TextView tvBottomCenter1;
    @BindView(R.id.tv_bottom_right_1)
    TextView tvBottomRight1;
    @BindView(R.id.tv_top_2)
    TextView tvTop2;
    @BindView(R.id.linechart_2)
    PkLineChart linechart2;
    @BindView(R.id.tv_bottom_left_2)
    TextView tvBottomLeft2;
    @BindView(R.id.tv_bottom_center_2)
    TextView tvBottomCenter2;
    @BindView(R.id.tv_bottom_right_2)
    TextView tvBottomRight2;

    private QuotePkPresenter quotePkPresenter;
    /**
     * Read only when onCreated builds the presenter, so setRepeated must be called before
     * onCreated to take effect; true means polling, false a single load.
     */
    private boolean isRepeated = true;

    /**
     * Panel 1 uses the blue line with a light-blue fill, and panel 2 uses the red pair below.
     */
    private int lineColor1 = Color.parseColor("#2873ff");
    private int lineColor2 = Color.parseColor("#ff2f2f");

    private int fillColor1 = Color.parseColor("#dbe8ff");
    private int fillColor2 = Color.parseColor("#ffe0e0");

    public QuotePkChartView(Context context) {
        this(context, null);
    }

    public QuotePkChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Subclasses choose their layout by overriding getLayoutResId, which is called here;
        // ButterKnife.bind must come after inflation because it looks up the bound ids among the
        // inflated children.
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        ButterKnife.bind(this);
    }

    public QuotePkChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        ButterKnife.bind(this);
    }

    public void onCreated() {
        quotePkPresenter = new QuotePkPresenter(this, MessageType.TYPE_QUOTE_PK_CHART, isRepeated);
        quotePkPresenter.onCreated();
    }

    public void onResume() {
        if (quotePkPresenter != null)
            quotePkPresenter.onResume();
    }

    public void onPause() {
        if (quotePkPresenter != null)
            quotePkPresenter.onPause();
    }

    public void release() {
        if (quotePkPresenter != null)
            quotePkPresenter.release();
    }

    public void setRepeated(boolean repeated) {
        isRepeated = repeated;
    }

    public void setData1(QuotePkData quotePkData) {
        float lastPrice = quotePkData.getLastPrice();
        float preClosePrice = quotePkData.getPreClosePrice();
        List<Entry> chartData = convertChartData(quotePkData.getQuote());
        // An empty or missing quote list skips drawing and leaves the previous line on the chart,
        // while the texts below are still updated.
        if (chartData != null && !chartData.isEmpty()) linechart1.drawChart(chartData, lineColor1, fillColor1);
        DataHelper.setText(tvTop1, quotePkData.getName());
        // All three texts are derived by DataHelper from the same pair of lastPrice and
        // preClosePrice.
        DataHelper.setValueNum(tvBottomLeft1, lastPrice, preClosePrice, true);
        DataHelper.setProfitLoss(tvBottomCenter1, lastPrice, preClosePrice, 0, true);
        DataHelper.setProfitLossPercent(tvBottomRight1, lastPrice, preClosePrice, 0, true);
    }

    public void setData2(QuotePkData quotePkData) {
        float lastPrice = quotePkData.getLastPrice();
        float preClosePrice = quotePkData.getPreClosePrice();
        List<Entry> chartData = convertChartData(quotePkData.getQuote());
        if (chartData != null && !chartData.isEmpty()) linechart2.drawChart(chartData, lineColor2, fillColor2);
        DataHelper.setText(tvTop2, quotePkData.getName());
        DataHelper.setValueNum(tvBottomLeft2, lastPrice, preClosePrice, true);
        DataHelper.setProfitLoss(tvBottomCenter2, lastPrice, preClosePrice, 0, true);
        DataHelper.setProfitLossPercent(tvBottomRight2, lastPrice, preClosePrice, 0, true);
    }

    private List<Entry> convertChartData(List<QuotePkQuoteData> dataList) {
        List<Entry> result = new ArrayList<>();
        // A null list yields an empty result.
        int size = dataList == null ? 0 : dataList.size();
        for (int i = 0; i < size; i++) {
            QuotePkQuoteData data = dataList.get(i);
            try {
                // x is the item's position in the list and y its lastPrice, with the item attached
                // as entry data; an item that throws is skipped and leaves a gap in x, e.g. a
                // failure at index 1 of three items gives x values 0 and 2.
                result.add(new Entry(i, data.getLastPrice(), data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void setDrawData(QuotePkChartResult<QuotePkData> result) {
        // The shsz half goes to panel 1 and the future half to panel 2, which fixes their colors
        // above.
        setData1(result.getShsz());
        setData2(result.getFuture());
    }

    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showError(MessageType messageType, LoadType loadType) {

    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, @NonNull QuotePkChartResult<QuotePkData> data) {
        setDrawData(data);
    }

    @Override
    public void showDatas(MessageType messageType, LoadType loadType, @NonNull List<QuotePkChartResult<QuotePkData>> datas) {

    }

    /**
     * The base layout; HomeQuotePkChartView overrides this to reuse the same bindings with another
     * layout, which must contain every bound id.
     */
    protected int getLayoutResId() {
        return R.layout.lay_quote_pk_chart;
    }
}
