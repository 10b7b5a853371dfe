/*
 * Shows a chip-distribution panel: a horizontal bar chart of volume per price level, computed by
 * CYQCaculator from quote data, plus text fields for average cost, profit ratio, two price ranges
 * with their concentration, and a date. Data enters through updateChartView, which caches the list
 * so resetCyqData can redraw it later. setData builds one bar per jetton, colours it against the
 * close price and the level nearest the average cost, and takes the price axis range from the
 * supplied MainKlineChartView's left axis. Chart and text updates are posted to the view's message
 * queue. Two toggle labels switch which range's rows are visible, and taps on the chart area,
 * description icon and banner are forwarded to an IIndexListener.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.entity.CYQData;
import com.nortevio.chart.entity.CyqEntryData;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.renderer.CyqRenderer;
import com.nortevio.chart.util.CYQCaculator;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.ArrayList;
import java.util.List;

public class CyqView extends LinearLayout {

    private AppCompatImageView ivCyqBanner, ivCyqDes;
    private RelativeLayout rlHorizontalBarChart;
    private AppCompatTextView tvLeftRange, tvRightRange, tvCyqAvgPrice, tvCyqHlbl, tvCyqLeftJzd,
            tvCyqRightJzd, tvCyqDatetime, tvMinPrice, tvMaxPrice;
    private TextView tvCyqLeftPrice, tvCyqRightPrice;
    private HorizontalBarChart horizontalBarChart;
    private LinearLayout llCyqLeftPrice, llCyqRightPrice, llCyqLeftJzd, llCyqRightJzd;

    /**
     * Last non-empty list passed to updateChartView, kept even when drawing is skipped; it is null
     * until that first call, and resetCyqData feeds it back in.
     */
    private List<QuoteData> lists;

    /**
     * Starts as IIndexListener.DEFAULT so the click lambdas registered in the constructor have a
     * listener to call before setIndexListener is used.
     */
    private IIndexListener indexListener = IIndexListener.DEFAULT;
    private final Context mContext;

    public CyqView(Context context) {
        this(context, null);
    }

    public CyqView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CyqView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // init must run before initBarChart and the click wiring, because both read fields that
        // init assigns from the inflated layout.
        init();
        initBarChart();

        // Copied into a local so the detail and permission callbacks below pass the same id.
        final int index_cmfb = R.id.index_cmfb;
        ViewUtils.setOnClickListener(rlHorizontalBarChart, v -> indexListener.onJumpVipIndexDetail(index_cmfb, "筹码分布", "HZFW.cmfb"));
        ViewUtils.setOnClickListener(ivCyqDes, v -> indexListener.onJumpVipIndexDescriptionPage(PageDomainType.CMFB_INFO));
        ViewUtils.setOnClickListener(ivCyqBanner, v -> indexListener.onApplyPermission(index_cmfb, null, "筹码分布"));

        // The left range starts selected; only the selection state is set here, so row visibility
        // stays as inflated until one of the labels is tapped.
        ViewUtils.setSelected(tvLeftRange, true);
        // The two listeners mirror each other: each selects its own label, deselects the other,
        // and shows only its own price and concentration rows.
        ViewUtils.setOnClickListener(tvLeftRange, v -> {
            ViewUtils.setSelected(tvLeftRange, true);
            ViewUtils.setSelected(tvRightRange, false);
            ViewUtils.setVisibility(llCyqLeftPrice, VISIBLE);
            ViewUtils.setVisibility(llCyqLeftJzd, VISIBLE);
            ViewUtils.setVisibility(llCyqRightPrice, GONE);
            ViewUtils.setVisibility(llCyqRightJzd, GONE);
        });
        ViewUtils.setOnClickListener(tvRightRange, v -> {
            ViewUtils.setSelected(tvLeftRange, false);
            ViewUtils.setSelected(tvRightRange, true);
            ViewUtils.setVisibility(llCyqLeftPrice, GONE);
            ViewUtils.setVisibility(llCyqLeftJzd, GONE);
            ViewUtils.setVisibility(llCyqRightPrice, VISIBLE);
            ViewUtils.setVisibility(llCyqRightJzd, VISIBLE);
        });
    }
    public void setIndexListener(IIndexListener listener) {
        // A null argument is ignored, so the previous listener stays in place.
        if (listener != null) {
            indexListener = listener;
        }
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the lookups below search those children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_quote_cyq, this);
        rlHorizontalBarChart = view.findViewById(R.id.rl_horizontalBarChart);
        horizontalBarChart = view.findViewById(R.id.horizontalBarChart);
        tvLeftRange = view.findViewById(R.id.tv_left_range);
        tvRightRange = view.findViewById(R.id.tv_right_range);
        tvCyqAvgPrice = view.findViewById(R.id.tv_cyq_avg_price);
        tvCyqHlbl = view.findViewById(R.id.tv_cyq_hlbl);
        tvCyqLeftPrice = view.findViewById(R.id.tv_cyq_left_price);
        tvCyqLeftJzd = view.findViewById(R.id.tv_cyq_left_jzd);
        tvCyqRightPrice = view.findViewById(R.id.tv_cyq_right_price);
        tvCyqRightJzd = view.findViewById(R.id.tv_cyq_right_jzd);
        tvCyqDatetime = view.findViewById(R.id.tv_cyq_datetime);
        ivCyqBanner = view.findViewById(R.id.iv_cyq_banner);
        tvMinPrice = view.findViewById(R.id.tv_min_price);
        tvMaxPrice = view.findViewById(R.id.tv_max_price);
        ivCyqDes = view.findViewById(R.id.iv_cyq_des);
        llCyqLeftPrice = view.findViewById(R.id.ll_cyq_left_price);
        llCyqRightPrice = view.findViewById(R.id.ll_cyq_right_price);
        llCyqLeftJzd = view.findViewById(R.id.ll_cyq_left_jzd);
        llCyqRightJzd = view.findViewById(R.id.ll_cyq_right_jzd);
    }

    private void initBarChart() {
        // The custom renderer is built from the chart's own animator and viewport handler so it
        // draws into the same viewport.
        horizontalBarChart.setRenderer(new CyqRenderer(getContext(), horizontalBarChart,
                horizontalBarChart.getAnimator(), horizontalBarChart.getViewPortHandler()));
        XAxis xAxis = horizontalBarChart.getXAxis();
        xAxis.setEnabled(false);

        YAxis avisLeft = horizontalBarChart.getAxis(YAxis.AxisDependency.LEFT);
        avisLeft.setEnabled(false);
        // A zero minimum on the value axis makes each bar's length start from zero volume.
        avisLeft.setAxisMinimum(0f);
        YAxis avisRight = horizontalBarChart.getAxis(YAxis.AxisDependency.RIGHT);
        avisRight.setEnabled(false);
        // Touch, drag and scale are all off, so the chart does not respond to gestures itself.
        horizontalBarChart.setTouchEnabled(false);
        horizontalBarChart.setDragEnabled(false);// 是否可以拖拽
        horizontalBarChart.setScaleEnabled(false);// 是否可以缩放
        horizontalBarChart.getDescription().setEnabled(false);

        //边框
        horizontalBarChart.setDrawBorders(true);
        horizontalBarChart.setBorderWidth(0.5f);
        horizontalBarChart.setBorderColor(getResources().getColor(R.color.item_frame));

        horizontalBarChart.setMinOffset(0f);
        // Zero offsets let the plotting area fill the whole view with no margins.
        horizontalBarChart.setViewPortOffsets(0, 0, 0, 0);
        //图例
        horizontalBarChart.getLegend().setEnabled(false);
    }

    /**
     * Redraws from the cached list; when nothing has been cached, the empty check in
     * updateChartView ends the call.
     */
    public void resetCyqData(final MainKlineChartView mainKlineChartView, boolean isReverse) {
        updateChartView(lists, mainKlineChartView, isReverse);
    }

    public void updateChartView(final List<QuoteData> lists, final MainKlineChartView mainKlineChartView, boolean isReverse) {
        if (ArrayUtils.isEmpty(lists)) {
            return;
        }
        //记录筹码集合
        this.lists = lists;

        // With isReverse true the list is still cached but nothing is drawn, so a later
        // resetCyqData with false draws it.
        if (isReverse) {
            return;
        }

        setData(this.lists, mainKlineChartView);
    }

    public void setData(final List<QuoteData> lists, MainKlineChartView mainKlineChartView) {
        if (ArrayUtils.isEmpty(lists)) {
            return;
        }
        // The result may be null or hold no jettons; then no bars are added, but an empty data set
        // is still set and the text fields get placeholders.
        CYQData cyqData = new CYQCaculator().caculate(lists);
        BarData data = new BarData();

        List<BarEntry> yValues = new ArrayList<>();
        List<Integer> barColors = new ArrayList<>();

        // Without a K-line view both bounds are 0, which gives a bar width of 0 and a price axis
        // of 0 to 0.
        float axisMaximum = mainKlineChartView == null ? 0 : mainKlineChartView.getAxisLeft().mAxisMaximum;
        float axisMinimum = mainKlineChartView == null ? 0 : mainKlineChartView.getAxisLeft().mAxisMinimum;

        ThemeConfig.CyqSetting cyqTheme = ThemeConfig.themeConfig.cyqSetting;

        if (cyqData != null && !ArrayUtils.isEmpty(cyqData.jettonArr)) {
            // Only the first returned index is used; any jetton whose price exactly equals that
            // level's price takes the average branch below.
            int[] jettonIndexArr = CYQCaculator.searchClosestJettonIndex(cyqData, cyqData.avgCost);
            CYQData.Jetton[] jettonArr = cyqData.jettonArr;
            // 最接近平均成本的筹码价格
            double avgJettonPrice = jettonArr[jettonIndexArr[0]].price;
            for (CYQData.Jetton jetton : jettonArr) {
                float volume;
                // volume 为 NaN 时按 0 处理
                if (Double.isNaN(jetton.volume)) {
                    volume = 0f;
                } else {
                    volume = (float) jetton.volume;
                }
                BarEntry entry;
                int barColor;
                if (jetton.price == avgJettonPrice) {
                    // The average bar's entry data carries avgCost instead of the bar's own price,
                    // so the value formatter prints the average cost for that bar.
                    entry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_avg_price, cyqData.avgCost, cyqTheme.bg_avg_color));
                    barColor = cyqTheme.avg_color;
                } else {
                    // Levels above the close price get the decreasing colour; a level equal to or
                    // below it gets the increasing colour. Both branches build the same entry
                    // data, so only the colour differs.
                    if (jetton.price > cyqData.closePrice) {
                        entry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_common_price, jetton.price, cyqTheme.bg_common_price_color));
                        barColor = cyqTheme.bar_decreasing_color;
                    } else {
                        entry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_common_price, jetton.price, cyqTheme.bg_common_price_color));
                        barColor = cyqTheme.bar_increasing_color;
                    }
                }
                // Colours are added in the same order as the entries, so colour i in setColors
                // belongs to bar i.
                barColors.add(barColor);
                yValues.add(entry);
            }
        }

        // Final copies let the posted lambda read these values after setData returns.
        final CYQData finalCyqData = cyqData;
        final float finalMaximum = axisMaximum;
        final float finalMinimum = axisMinimum;

        BarDataSet set;
        set = new BarDataSet(yValues, "筹码分布");
        set.setColors(barColors);
        set.setDrawIcons(true);
        set.setDrawValues(false);
        set.setValueTextSize(10f);
        // The formatter casts each entry's data to CyqEntryData, so every entry added above must
        // carry one.
        set.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                    CyqEntryData entryData = (CyqEntryData) entry.getData();
                    return DataHelper.format("%.02f", entryData.price);
                }
        );
        data.addDataSet(set);
        // Bar width is one two-hundredth of the price span; for example, a left axis from 10 to 30
        // gives bars 0.1 price units thick.
        data.setBarWidth((finalMaximum - finalMinimum) / 200);
        // The price axis takes the same range as the K-line chart's left axis.
        horizontalBarChart.getXAxis().setAxisMinimum(finalMinimum);
        horizontalBarChart.getXAxis().setAxisMaximum(axisMaximum);
        // Posted so the chart and text updates run on the view's thread after the current work; an
        // exception from setData or invalidate is printed, and the text fields are still filled.
        post(() -> {
            try {
                horizontalBarChart.setData(data);
                horizontalBarChart.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DataHelper.setValueNum(tvMaxPrice, finalMaximum);
            DataHelper.setValueNum(tvMinPrice, finalMinimum);
            DataHelper.setValueNum(tvCyqAvgPrice, finalCyqData != null ? finalCyqData.avgCost : 0);
            // The profit ratio is multiplied by 100 before display; with no data, null is passed.
            DataHelper.setRate(tvCyqHlbl, finalCyqData == null ? null : (finalCyqData.profitRatio * 100));
            // Index 0 of jettonRangeArr feeds the left-range rows and index 1 the right-range
            // rows; with no data the price text is "-- ~ --" and the concentration is null.
            CYQData.JettonRange leftRange = finalCyqData == null ? null : finalCyqData.jettonRangeArr[0];
            DataHelper.setText(tvCyqLeftPrice,
                    leftRange == null ? "-- ~ --" : DataHelper.setValueNum(null, leftRange.minPrice) + "~" + DataHelper.setValueNum(null, leftRange.maxPrice));
            DataHelper.setRate(tvCyqLeftJzd, leftRange == null ? null : leftRange.centerRatio * 100);
            CYQData.JettonRange rightRange = finalCyqData == null ? null : finalCyqData.jettonRangeArr[1];
            DataHelper.setText(tvCyqRightPrice,
                    rightRange == null ? "-- ~ --" : DataHelper.setValueNum(null, rightRange.minPrice) + "~" + DataHelper.setValueNum(null, rightRange.maxPrice));
            DataHelper.setRate(tvCyqRightJzd, rightRange == null ? null : rightRange.centerRatio * 100);
            // The last time of the data is shown as a year-month-day date.
            DataHelper.setDate(tvCyqDatetime, finalCyqData == null ? null : finalCyqData.lastTime, "yyyy-MM-dd");
        });
    }

    //有无权限
    public void setOnIndexChanged() {
        // The banner is visible only while the user lacks the "HZFW.cmfb" permission; tapping it
        // asks the listener to apply for that permission, so this should be called again when the
        // permission changes.
        ViewUtils.setVisibility(ivCyqBanner, UserPermissionHelper.hasPermission(mContext, "HZFW.cmfb") ? GONE : VISIBLE);
    }
}
