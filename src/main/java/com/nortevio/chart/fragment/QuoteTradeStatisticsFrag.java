/*
 * Shows trade statistics for one contract: average price, total ticks, total volume, inner and
 * outer hands as text and as a two-slice pie chart, plus a per-price list. parseArgument reads the
 * market and contract code from the bundle, and only when both are non-empty does it build the
 * adapter, configure the chart and start a QuoteTradePresenter. The presenter delivers
 * TradeStatisticsData to showData. The shared prePrice field is set by updateStatistics; showData
 * uses it to compare the average price, and it is also passed to the adapter. The QuoteService
 * subscription follows the fragment's resume and pause.
 */
package com.nortevio.chart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.chart.presenter.QuoteTradePresenter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.QuoteService;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the IView target of its own presenter; of the view callbacks, only showData does any
 * work.
 */
public class QuoteTradeStatisticsFrag extends AbsQuoteFrag implements IView<TradeStatisticsData> {
    private String market;
    private String contractCode;

    /**
     * Previous close taken from updateStatistics; it stays 0 until the first statistics arrive,
     * and showData treats 0 as "no reference price".
     */
    private float prePrice;

    private AppCompatTextView tvAvg;
    private AppCompatTextView tvTotalTickNum;
    private AppCompatTextView tvTotalVolume;
    private AppCompatTextView tvInnerDiskValue;
    private AppCompatTextView tvOuterDiskValue;
    private PieChart pieChart;

    private RecyclerView rvQuoteTradeStatistics;

    /**
     * Stays null when either argument is empty, and in that case no presenter is created either.
     */
    private QuoteTradeAdp quoteTradeStatisticsAdp = null;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_trade_statistics;
    }

    @Override
    protected void stepAllViews(View fragView, Bundle savedInstanceState) {
        tvAvg = fragView.findViewById(R.id.tv_avg);
        tvTotalTickNum = fragView.findViewById(R.id.tv_total_tick_num);
        tvTotalVolume = fragView.findViewById(R.id.tv_total_volume);
        pieChart = fragView.findViewById(R.id.pieChart);
        rvQuoteTradeStatistics = fragView.findViewById(R.id.rv_quote_trade_statistics);
        tvInnerDiskValue = fragView.findViewById(R.id.tv_inner_disk_value);
        tvOuterDiskValue = fragView.findViewById(R.id.tv_outer_disk_value);
    }

    /**
     * Relies on stepAllViews having already found rvQuoteTradeStatistics and pieChart, since both
     * are used here.
     */
    @Override
    protected void parseArgument(Bundle bundle) {
        market = bundle.getString("CONTRACT_MARKET");
        contractCode = bundle.getString("CONTRACT_CODE");
        // Either missing key ends setup early, leaving the adapter, chart setup and presenter all
        // skipped.
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(contractCode)) {
            return;
        }
        // The same message type is given to the presenter below, so the adapter and the presenter
        // work on one kind of statistics.
        quoteTradeStatisticsAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_STATISTICS_B);
        rvQuoteTradeStatistics.setAdapter(quoteTradeStatisticsAdp);
        // The chart is styled before presenter.onCreated, so the first showData draws into an
        // already-configured chart.
        initPieChart();
        presenter = new QuoteTradePresenter(this, MessageType.TYPE_QUOTE_TRADE_STATISTICS_B, market, contractCode);
        presenter.onCreated();
    }

    @Override
    public void showLoading(MessageType msgType, LoadType loadType) {

    }

    @Override
    public void showError(MessageType msgType, LoadType loadType) {

    }

    @Override
    public void showEmpty(MessageType msgType, LoadType loadType) {

    }

    /**
     * Fills the text views and the pie chart directly, then hands the list update to post().
     */
    @Override
    public void showData(MessageType msgType, LoadType loadType, @NonNull TradeStatisticsData data) {
        // The last argument is false while prePrice is 0, so no comparison against a previous
        // close is made before one is known.
        DataHelper.setValueNum(tvAvg, data.AvgPrice, prePrice, prePrice != 0f);
        // The long division drops the remainder, e.g. 1,234,567 becomes 12,345. setWanNum gets a
        // null view here, so only its returned text is used, followed by the "万手" suffix.
        DataHelper.setText(tvTotalVolume, DataHelper.setWanNum(null, Long.valueOf(data.TotalVolume / 100L), 0d, false) + "万手");
        List<PieEntry> allHands = new ArrayList<>();

        DataHelper.setText(tvTotalTickNum, Long.valueOf(data.TotalTick));

        DataHelper.setWanNum(tvInnerDiskValue, Double.valueOf(data.InHands), 0d, false);
        DataHelper.setWanNum(tvOuterDiskValue, Double.valueOf(data.OutHands), 0d, false);

        // The order matters: initDataSet assigns colors by position, so inner hands take #2FA931
        // and outer hands take #F0082C.
        allHands.add(new PieEntry((float) data.InHands, "内盘"));
        allHands.add(new PieEntry((float) data.OutHands, "外盘"));
        PieData pieData = new PieData();
        pieData.setValueTextSize(11);
        pieData.setValueTextColor(Color.BLACK);

        // Because initPieChart turns on percent values, the formatter receives shares. For
        // example, InHands 300 and OutHands 100 draw as 75 and 25.
        pieData.setDataSet(initDataSet(allHands));
        pieChart.setData(pieData);
        pieChart.invalidate();

        // Rows are built on the calling thread. A null or empty PricePoints gives an empty list,
        // which still replaces the adapter's items.
        List<QuoteTradeData> adps = new ArrayList<>();
        List<TradeStatisticsData.PricePoint> list = data.PricePoints;
        if (!ArrayUtils.isEmpty(list)) {
            for (TradeStatisticsData.PricePoint p : list) {
                adps.add(new QuoteTradeData(p.Price, p.InDirection, p.OutDirection, p.Total, p.HoldRate, p.PupilRate));
            }
        }
        // The lambda reads prePrice when it runs, so a value set by updateStatistics in the
        // meantime is the one used.
        post(() -> {
            quoteTradeStatisticsAdp.setPrePrice(prePrice);
            quoteTradeStatisticsAdp.setItems(adps, true);
        });
    }

    @Override
    public void showDatas(MessageType msgType, LoadType loadType, @NonNull List<TradeStatisticsData> datas) {

    }

    /**
     * Stores the previous close for both the text comparison and the adapter, then redraws every
     * row with it.
     */
    @Override
    protected void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        this.prePrice = (float) statistics.getPreClosePrice();
        quoteTradeStatisticsAdp.setPrePrice(prePrice);
        quoteTradeStatisticsAdp.notifyDataSetChanged();
    }

    /**
     * Percent values, no rotation, no tap highlight, no legend, no description and no entry
     * labels. A hole radius of 0 gives a solid disc, and -90 starts the first slice at the top.
     */
    private void initPieChart() {
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);//可否手动旋转
        pieChart.setHighlightPerTapEnabled(false);//可否点击高亮
        pieChart.getDescription().setEnabled(false);
        pieChart.setDrawEntryLabels(false);

        pieChart.getLegend().setEnabled(false);

        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setDrawCenterText(true);

        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setHoleRadius(0f);

        pieChart.setCenterTextColor(Color.BLACK);
        pieChart.setCenterText("");
        pieChart.setCenterTextSize(10);

        pieChart.setTransparentCircleRadius(0);

        pieChart.setRotationAngle(-90f);

        pieChart.highlightValues(null);
    }

    /**
     * Colors are applied in entry order. Values are drawn inside the slices in white, with
     * zero-length value lines and no slice gap or selection shift.
     */
    private PieDataSet initDataSet(List<PieEntry> allHands) {
        PieDataSet pieDataSet = new PieDataSet(allHands, "");
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#2FA931"));
        colors.add(Color.parseColor("#F0082C"));
        pieDataSet.setColors(colors);

        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setSelectionShift(0f);
        pieDataSet.setSliceSpace(0f);

        pieDataSet.setValueLinePart1OffsetPercentage(0.0f);
        pieDataSet.setValueLinePart1Length(0f);
        pieDataSet.setValueLinePart2Length(0f);
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        pieDataSet.setValueLineVariableLength(false);
        pieDataSet.setDrawValues(true);

        pieDataSet.setValueTextSize(11f);
        pieDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        pieDataSet.setValueFormatter(new PieValueFormatter());
        return pieDataSet;
    }

    /**
     * setRate is called with a null view, so only its returned text becomes the slice label.
     */
    private static class PieValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
            return DataHelper.setRate(null, value, 0d, false);
        }
    }

    /**
     * Subscribes on every resume and unsubscribes on every pause, so updates arrive only while the
     * fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    /**
     * Uses the same guard as parseArgument, so a fragment without a market or code never touches
     * QuoteService.
     */
    private void subscribeQuote() {
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
    }

    private void unSubscribeQuote() {
        if (TextUtils.isEmpty(market)) {
            return;
        }
        if (TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
    }
}
