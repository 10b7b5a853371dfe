/*
 * Shows a stock's chip (cost) distribution and lets the user replay how it changed over recent
 * trading days. parseArgument builds a CyqPresenter whose callbacks post quote and K-line results
 * to the UI thread. initQuoteData sizes the SeekBar to at most 119 steps over the loaded list.
 * Every progress change, whether by drag or by the ValueAnimator, runs updatePageData. That method
 * cuts a window of up to 120 bars ending at the chosen step, then feeds it to updateCyq for the
 * statistics and range bars and to setChartData for the horizontal bar chart. The ConstraintSet
 * cloned in stepAllViews is shared by updateCyq and updateCoincide, and each applies it to the
 * same layout.
 */
package com.dx168.efsmobile.stock.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.entity.CYQData;
import com.nortevio.chart.entity.CyqEntryData;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.renderer.CyqRenderer;
import com.nortevio.chart.util.CYQCaculator;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.presenter.CyqPresenter;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.common.base.Strings;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CyqDetailFrag extends BaseFragment {

    /**
     * Percentage label for how much of the first concentration range the second range covers;
     * written by updateCoincide.
     */
    private TextView tvCoincide;
    private AppCompatTextView tvStart, tvEnd;
    private ConstraintLayout constraint;
    /**
     * Cloned once from the constraint layout in stepAllViews and then changed in place; each
     * applyTo pushes every margin and bias set so far back onto the layout.
     */
    private ConstraintSet set;
    private ImageButton ibPlay;
    private SeekBar seekBar;
    private TextView tvDateStart, tvDateEnd;
    private AppCompatTextView chartDate;
    private AppCompatTextView tvCyqHlbl;
    /**
     * Replaced by initAnimator whenever playback restarts, so listeners must use this field and
     * never a captured instance.
     */
    private ValueAnimator animator;
    private AppCompatTextView chartCycle;
    private HorizontalBarChart horizontalBarChart;
    private TextView tvProfitType;
    private TextView tvProfitDesc;
    private AppCompatTextView tvPrice4, tvPrice5, tvPrice3, tvPrice2, tvPrice1;
    private AppCompatTextView tvPriceLow, tvPriceHigh;
    private AppCompatTextView tvSupportPrice, tvPressurePrice, tvCyqAvgPrice;
    private TextView tvCyqLeftPrice, tvCyqRightPrice;
    private AppCompatTextView tvCyqLeftJzd, tvCyqRightJzd;
    private CyqPresenter cyqPresenter;
    /**
     * Full K-line list from the presenter; updatePageData only ever reads sublist windows of it.
     */
    private List<QuoteData> quoteDataList;
    private ProgressWidget progressWidget;
    /**
     * Offset added to the SeekBar progress to find a window's end index in quoteDataList. It stays
     * -1 until initQuoteData runs, and the SeekBar listener uses that value to skip updates before
     * data exists.
     */
    private int chartDataIndex = -1;
    /**
     * Previous close taken from the last quote that carried statistics; it stays 0 until one does,
     * and it is the base for the toolbar's change and colouring.
     */
    private float prePrice;

    private AppCompatTextView tvToolbarContractName;
    private AppCompatTextView tvToolbarContractCode;
    private AppCompatTextView tvToolbarContractLatestValue;
    private AppCompatTextView tvToolbarContractProfitLossValue;
    private AppCompatTextView tvToolbarContractProfitLossPercentValue;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_cyq_detail;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void stepAllViews(View view, Bundle bundle) {
        super.stepAllViews(view, bundle);
        initToolbar();
        tvEnd = view.findViewById(R.id.tv_end);
        tvStart = view.findViewById(R.id.tv_start);
        tvCyqHlbl = view.findViewById(R.id.tv_cyq_hlbl);
        constraint = view.findViewById(R.id.constraint);
        chartCycle = view.findViewById(R.id.chart_cycle);
        chartDate = view.findViewById(R.id.chart_date);

        tvCoincide = view.findViewById(R.id.tv_coincide);
        tvPriceLow = view.findViewById(R.id.tv_price_low);
        tvPriceHigh = view.findViewById(R.id.tv_price_high);
        tvProfitDesc = view.findViewById(R.id.tv_profit_desc);
        tvProfitType = view.findViewById(R.id.tv_profit_type);
        tvCyqLeftJzd = view.findViewById(R.id.tv_cyq_left_jzd);
        tvCyqAvgPrice = view.findViewById(R.id.tv_cyq_avg_price);
        tvCyqRightJzd = view.findViewById(R.id.tv_cyq_right_jzd);
        tvSupportPrice = view.findViewById(R.id.tv_support_price);
        tvPressurePrice = view.findViewById(R.id.tv_pressure_price);
        tvCyqLeftPrice = view.findViewById(R.id.tv_cyq_left_price);
        tvCyqRightPrice = view.findViewById(R.id.tv_cyq_right_price);
        horizontalBarChart = view.findViewById(R.id.horizontalBarChart);
        tvPrice1 = view.findViewById(R.id.tv_price_1);
        tvPrice2 = view.findViewById(R.id.tv_price_2);
        tvPrice3 = view.findViewById(R.id.tv_price_3);
        tvPrice4 = view.findViewById(R.id.tv_price_4);
        tvPrice5 = view.findViewById(R.id.tv_price_5);
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);
        tvDateStart = view.findViewById(R.id.tv_date_start);
        tvDateEnd = view.findViewById(R.id.tv_date_end);
        ibPlay = view.findViewById(R.id.ib_play);
        seekBar = view.findViewById(R.id.seek_bar);
        progressWidget = view.findViewById(R.id.progress_widget);
        // The error view retries by asking the presenter to load again; the result comes back
        // through onResultList.
        progressWidget.setOnErrorViewClickListener(v -> {
            progressWidget.showProgress();
            cyqPresenter.loadData();
        });
        //设置 Gif动画图片
        GlideApp.with(view.getContext())
                .asGif()
                .load(R.drawable.ic_cyq_animator)
                .into((ImageView) view.findViewById(R.id.iv_animator));
        initBarChart();
        // The clone must follow the binding of constraint, because later applyTo calls rewrite the
        // whole layout from this snapshot.
        set = new ConstraintSet();
        set.clone(constraint);
        // Builds an animator up front so the listeners below can call isPaused, isRunning and
        // cancel before any data arrives.
        initAnimator(0);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Animator-driven progress changes also arrive here, so playback redraws the page
                // each step.
                if (chartDataIndex > -1) {
                    //防空指针
                    updatePageData(progress);
                }
                // A drag by the user stops playback for good: cancel rather than pause, so the
                // next tap on play rebuilds from the dragged position.
                if (fromUser) {
                    ibPlay.setSelected(false);
                    animator.cancel();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The button cycles through states: a paused animator resumes, a running one pauses, and
        // otherwise a new run starts from the current progress. If the SeekBar is already at max,
        // the new run restarts from 0, so a finished replay plays again from the beginning.
        ibPlay.setOnClickListener(v -> {
            if (animator.isPaused()) {
                animator.resume();
                v.setSelected(true);
                return;
            }
            if (animator.isRunning()) {
                v.setSelected(false);
                animator.pause();
                return;
            }
            int progressIndex = seekBar.getProgress();
            initAnimator(progressIndex == seekBar.getMax() ? 0 : progressIndex);
            v.setSelected(!v.isSelected());
            animator.start();
        });

        // Touching the scroll area pauses a running replay and resumes it on release; needResume
        // records that this listener did the pause. Returning false leaves the scroll view to
        // handle the event as usual.
        scrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator.isRunning() && !animator.isPaused()) {
                        needResume = true;
                        animator.pause();
                        ibPlay.setSelected(false);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    if (needResume) {
                        needResume = false;
                        animator.resume();
                        ibPlay.setSelected(true);
                        return false;
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * Plays from start up to the SeekBar max at 100 ms per step. For example, start 0 and max 119
     * gives an 11.9 s linear run. Each frame writes the value into the SeekBar, and its listener
     * then redraws the page with fromUser false.
     */
    private void initAnimator(int start) {
        int max = seekBar.getMax();
        //N-M 数据点,每100毫秒播放一条
        animator = ValueAnimator.ofInt(start, max).setDuration((max - start) * 100);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            seekBar.setProgress(value);
            // Clears the play button's selected state when the last step is reached, so the next
            // click starts a new run.
            if (value == seekBar.getMax()) {
                ibPlay.setSelected(false);
            }
        });
    }

    /**
     * Set only when the scroll listener paused a running animator, so a release without an earlier
     * pause never resumes playback.
     */
    private boolean needResume;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running replay so update callbacks no longer reach views of the destroyed
        // hierarchy.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    private void initToolbar() {
        // Assumes the host activity is an AtyEmpty. When it has no support action bar, the toolbar
        // label fields stay null.
        AtyEmpty atyEmpty = (AtyEmpty) requireActivity();
        ActionBar supportActionBar = atyEmpty.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Replaces the action-bar title with a custom layout. Back finishes the activity,
            // search and the top block are hidden, and the scrolled-state block holding name, code
            // and price is shown.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_detail, null);
            tvToolbarContractName = layout.findViewById(R.id.tv_toolbar_contract_name);
            tvToolbarContractCode = layout.findViewById(R.id.tv_toolbar_contract_code);
            tvToolbarContractLatestValue = layout.findViewById(R.id.tv_toolbar_contract_latest_value);
            tvToolbarContractProfitLossValue = layout.findViewById(R.id.tv_toolbar_contract_profit_loss_value);
            tvToolbarContractProfitLossPercentValue = layout.findViewById(R.id.tv_toolbar_contract_profit_loss_percent_value);
            ViewUtils.setOnClickListener(layout.findViewById(R.id.iv_toolbar_contract_back), v -> finishActivity());
            ViewUtils.setVisibility(layout.findViewById(R.id.iv_toolbar_contract_search), View.GONE);
            ViewUtils.setVisibility(layout.findViewById(R.id.ll_toolbar_contract_top_show), View.GONE);
            ViewUtils.setVisibility(layout.findViewById(R.id.ll_toolbar_contract_scroll_show), View.VISIBLE);
            atyEmpty.getToolbar().addView(layout, layoutParams);
        }
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        super.parseArgument(bundle);
        // Codes containing "sh" or "sz" (any case) pick the market from that text and keep only
        // digits. For example, "SH600000" becomes "600000" on the SH market. Any other code is
        // kept unchanged, and the market comes from CONTRACT_MARKET. The "sh" test runs first.
        String contractCode = Strings.nullToEmpty(bundle.getString("CONTRACT_CODE"));
        String contractMarket;
        if (contractCode.toLowerCase().contains("sh")) {
            contractMarket = Market.MARKET_SH.marketType;
            contractCode = Pattern.compile("[^0-9]").matcher(contractCode).replaceAll("");
        } else if (contractCode.toLowerCase().contains("sz")) {
            contractMarket = Market.MARKET_SZ.marketType;
            contractCode = Pattern.compile("[^0-9]").matcher(contractCode).replaceAll("");
        } else {
            contractMarket = Strings.nullToEmpty(bundle.getString("CONTRACT_MARKET"));
        }

        // Records a page-view analytics event keyed by market plus code.
        SensorsAnalyticsData.track(mContext, "cmfb_page", new JsonObjBuilder().withParam("stock", contractMarket + contractCode).build());
        DataHelper.setText(tvToolbarContractCode, "(" + contractCode + "." + contractMarket.toUpperCase() + ")");
        // Both callbacks post to a view, so results that arrive on another thread update the UI on
        // the main thread.
        cyqPresenter = new CyqPresenter(contractMarket, contractCode).setView(new CyqPresenter.IView() {
            @Override
            public void onResult(QuoteWrap quoteWrap) {
                tvToolbarContractName.post(() -> {
                    if (quoteWrap.staticData != null) {
                        DataHelper.setText(tvToolbarContractName, quoteWrap.staticData.getInstrumentName());
                    }
                    // Reads statistics before dyna, so a quote that carries both computes its
                    // change against its own previous close.
                    if (quoteWrap.statistics != null) {
                        prePrice = (float) quoteWrap.statistics.getPreClosePrice();
                    }
                    if (quoteWrap.dyna != null) {
                        float lastPrice = (float) quoteWrap.dyna.getLastPrice();
                        DataHelper.setValueNum(tvToolbarContractLatestValue, lastPrice, prePrice, true);
                        DataHelper.setProfitLoss(tvToolbarContractProfitLossValue, lastPrice, prePrice, 0.0d, true);
                        DataHelper.setProfitLossPercent(tvToolbarContractProfitLossPercentValue, lastPrice, prePrice, 0.0d, true);
                    }
                });
            }

            @Override
            public void onResultList(List<QuoteData> quoteData) {
                // Stores the list before the null check, so a failed load leaves quoteDataList
                // null. The three outcomes are: null shows the error view, empty shows the empty
                // view, and otherwise the content is shown. In the last case initQuoteData sets up
                // the SeekBar, and the page is drawn at the latest step.
                progressWidget.post(() -> {
                    quoteDataList = quoteData;
                    if (quoteData == null) {
                        progressWidget.showError();
                        return;
                    }
                    if (quoteData.isEmpty()) {
                        progressWidget.showEmpty();
                        return;
                    }
                    progressWidget.showContent();
                    initQuoteData();
                    updatePageData(seekBar.getMax());
                });
            }
        });
        // Ties the presenter to this fragment's lifecycle so it can react to lifecycle events.
        getLifecycle().addObserver(cyqPresenter);
    }

    /**
     * Installs CyqRenderer and turns off axes, legend, description, touch, drag and scale. Offsets
     * are zero so the bars fill the chart edge to edge and line up with the separate price labels
     * beside it. The left value axis starts at 0 so volumes grow from the chart's edge.
     */
    private void initBarChart() {
        horizontalBarChart.setRenderer(new CyqRenderer(getContext(), horizontalBarChart,
                horizontalBarChart.getAnimator(), horizontalBarChart.getViewPortHandler()));
        horizontalBarChart.getXAxis().setEnabled(false);
        horizontalBarChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false);
        horizontalBarChart.getAxis(YAxis.AxisDependency.LEFT).setAxisMinimum(0);
        horizontalBarChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false);
        horizontalBarChart.setTouchEnabled(false);
        horizontalBarChart.setDragEnabled(false);
        horizontalBarChart.setScaleEnabled(false);
        horizontalBarChart.getDescription().setEnabled(false);
        horizontalBarChart.setDrawBorders(true);
        horizontalBarChart.setBorderWidth(0.5f);
        horizontalBarChart.setBorderColor(getResources().getColor(R.color.item_frame));
        horizontalBarChart.setMinOffset(0);
        horizontalBarChart.setViewPortOffsets(0, 0, 0, 0);
        horizontalBarChart.getLegend().setEnabled(false);
    }

    @SuppressLint("SetTextI18n")
    public void setChartData(List<QuoteData> quoteDataList, float lowestPrice, float highestPrice) {
        if (ArrayUtils.isEmpty(quoteDataList)) {
            return;
        }
        // Five evenly spaced price labels from top to bottom. For low 10 and high 20, tvPrice1
        // shows 20, tvPrice3 17.5, tvPrice2 15, tvPrice5 12.5 and tvPrice4 10.
        float avgPrice = (lowestPrice + highestPrice) / 2f;
        //设置左侧Y轴坐标点,Y轴坐标只有5个点,均取做等分点
        DataHelper.setValueNum(tvPrice1, highestPrice);
        DataHelper.setValueNum(tvPrice2, avgPrice);
        DataHelper.setValueNum(tvPrice3, (avgPrice + highestPrice) / 2f);
        DataHelper.setValueNum(tvPrice4, lowestPrice);
        DataHelper.setValueNum(tvPrice5, (lowestPrice + avgPrice) / 2f);

        //设置时间跨度文案
        chartCycle.setText(quoteDataList.size() + "");
        //设置最终具体日期文案
        chartDate.setText(quoteDataList.get(quoteDataList.size() - 1).getTradingDay().toString("yyyy/MM/dd"));

        // The SeekBar's date labels are written only once, from the first window drawn, because
        // tvDateEnd is non-empty after that. When both dates fall in the same year the year is
        // dropped; for example 2020-03-05 becomes "03-05".
        if (TextUtils.isEmpty(tvDateEnd.getText())) {   //SeekBar初始化数据
            String[] startDate = quoteDataList.get(0).getTradingDay().toString("yyyy-MM-dd").split("-");
            String[] endDate = quoteDataList.get(quoteDataList.size() - 1).getTradingDay().toString("yyyy-MM-dd").split("-");
            if (TextUtils.equals(startDate[0], endDate[0])) {//同一年份
                tvDateStart.setText(startDate[1] + "-" + startDate[2]);
                tvDateEnd.setText(endDate[1] + "-" + endDate[2]);
            } else {
                tvDateStart.setText(startDate[0] + "-" + startDate[1] + "-" + startDate[2]);
                tvDateEnd.setText(endDate[0] + "-" + endDate[1] + "-" + endDate[2]);
            }
        }

        // Each window is a separate calculation; the chip bars come from jettonArr of this result.
        CYQData cyqData = new CYQCaculator().caculate(quoteDataList);
        BarData barData = new BarData();
        List<BarEntry> entryList = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        ThemeConfig.CyqSetting setting = ThemeConfig.themeConfig.cyqSetting;

        if (cyqData != null && !ArrayUtils.isEmpty(cyqData.jettonArr)) {
            CYQData.Jetton[] jettons = cyqData.jettonArr;
            // Finds the jetton indexes closest to the average cost, the profit average and the
            // loss average, in that order. The bars at those prices get their own colours and
            // tags.
            int[] jettonIndexArr = CYQCaculator.searchClosestJettonIndex(cyqData, cyqData.avgCost, cyqData.profitAvg, cyqData.lossAvg);
            double avgJettonPrice = jettons[jettonIndexArr[0]].price;
            double profitJettonPrice = jettons[jettonIndexArr[1]].price;
            double lossJettonPrice = jettons[jettonIndexArr[2]].price;

            for (CYQData.Jetton jetton : jettons) {
                BarEntry barEntry;
                int color;
                // A NaN volume is drawn as a zero-length bar so the chart keeps one entry per
                // jetton.
                float volume = (float) (Double.isNaN(jetton.volume) ? 0 : jetton.volume);

                // Prices are matched exactly against the three marked prices, checked in order:
                // average, then support, then pressure. If two marks fall on the same jetton, the
                // earlier check wins and the later mark is not drawn.
                if (jetton.price == avgJettonPrice) {
                    barEntry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_avg_price, cyqData.avgCost, setting.bg_avg_color));
                    color = setting.avg_color;
                } else if (jetton.price == profitJettonPrice) {
                    barEntry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_support_price, cyqData.profitAvg, setting.bg_support_price_color));
                    color = setting.support_price_color;
                } else if (jetton.price == lossJettonPrice) {
                    barEntry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_pressure_price, cyqData.lossAvg, setting.bg_pressure_price_color));
                    color = setting.pressure_price_color;
                } else {
                    // Bars priced above the window's close take the decreasing colour, and those
                    // at or below it take the increasing colour.
                    if (jetton.price > cyqData.closePrice) {
                        barEntry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_common_price, jetton.price, setting.bg_common_price_color));
                        color = setting.bar_decreasing_color;
                    } else {
                        barEntry = new BarEntry((float) jetton.price, volume, new CyqEntryData(R.id.cyq_common_price, jetton.price, setting.bg_common_price_color));
                        color = setting.bar_increasing_color;
                    }
                }
                entryList.add(barEntry);
                colorList.add(color);
            }
        }

        BarDataSet barDataSet = new BarDataSet(entryList, "筹码分布");
        barDataSet.setColors(colorList);
        barDataSet.setDrawIcons(true);
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextSize(10f);
        // Value text is turned off, but the formatter would show the price stored in each entry's
        // CyqEntryData with two decimals.
        barDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> DataHelper.format("%.02f", ((CyqEntryData) entry.getData()).price));
        barData.addDataSet(barDataSet);
        // Sizes bars so 200 of them would span the axis. For example, a range of 10 to 20 gives a
        // bar width of 0.05.
        barData.setBarWidth((highestPrice - lowestPrice) / 200f);
        // Clears the previous window's data before the new axis bounds and data set are applied.
        horizontalBarChart.clear();
        horizontalBarChart.getXAxis().setAxisMinimum(lowestPrice);
        horizontalBarChart.getXAxis().setAxisMaximum(highestPrice);
        horizontalBarChart.setData(barData);
    }

    /**
     * 计算两个百分比重合的百分比
     */
    @SuppressLint("SetTextI18n")
    private void updateCoincide(float cyqRp, int offsetValue, int offsetNextValue) {
        tvCoincide.setText(Math.round(cyqRp * 100) + "%");
        if (offsetValue < tvStart.getWidth()) {
            set.setHorizontalBias(R.id.tv_start, 0f);
        } else {
            set.setHorizontalBias(R.id.tv_start, 1f);
        }
        if (offsetNextValue < tvEnd.getWidth()) {
            set.setHorizontalBias(R.id.tv_end, 1f);
        } else {
            set.setHorizontalBias(R.id.tv_end, 0f);
        }
        set.applyTo(constraint);
    }

    /**
     * Caps the SeekBar at 119 steps and sets chartDataIndex so that max progress lands on the last
     * bar. For 300 bars this gives max 119 and index 181; for 50 bars, max 50 and index 0. Setting
     * progress to max fires the SeekBar listener, and then a new animator is built for the new
     * max.
     */
    private void initQuoteData() {
        if (!quoteDataList.isEmpty()) {
            int size = Math.min(quoteDataList.size(), 119);
            seekBar.setMax(size);
            chartDataIndex = Math.max(quoteDataList.size() - 119, 0);
            seekBar.setProgress(seekBar.getMax());
            initAnimator(0);
        }
    }

    private void updatePageData(int next) {
        if (quoteDataList.isEmpty()) {
            return;
        }
        // The price bounds cover up to the last 240 bars, which is more than any window, so the
        // axis does not shift during replay.
        int startIndex = Math.max(0, quoteDataList.size() - 240);
        float lowestPrice2 = Float.MAX_VALUE, highestPrice2 = Float.MIN_VALUE;
        while (startIndex < quoteDataList.size()) {
            lowestPrice2 = Math.min(lowestPrice2, quoteDataList.get(startIndex).getLow());
            highestPrice2 = Math.max(highestPrice2, quoteDataList.get(startIndex).getHigh());
            startIndex++;
        }

        // Window of at most 120 bars ending at index next + chartDataIndex. With 300 bars, step
        // 119 covers indices 180 to 299 and step 0 covers 61 to 180. With 50 bars, step 0 yields
        // an empty window and the page keeps its previous state.
        int start = Math.max(0, chartDataIndex + next - 120);
        int end = Math.min(quoteDataList.size(), next + chartDataIndex);
        List<QuoteData> quoteDataList = this.quoteDataList.subList(start, end);

        if (quoteDataList.isEmpty()) {
            return;
        }
        CYQData cyqData = new CYQCaculator().caculate(quoteDataList);
        updateCyq(cyqData);
        setChartData(quoteDataList, lowestPrice2, highestPrice2);
    }

    @SuppressLint("SetTextI18n")
    private void updateCyq(CYQData cyqData) {
        double profitRatio;
        CYQData.JettonRange jzd1, jzd2;
        if (cyqData == null) {
            tvCyqAvgPrice.setText("0.00");
            tvSupportPrice.setText("0.00");
            tvPressurePrice.setText("0.00");
            tvCyqHlbl.setText("0.00%");
            profitRatio = 0;
            jzd1 = null;
            jzd2 = null;
        } else {
            profitRatio = cyqData.profitRatio;
            jzd1 = cyqData.jettonRangeArr[0];
            jzd2 = cyqData.jettonRangeArr[1];
            DataHelper.setNum(tvCyqAvgPrice, cyqData.avgCost, 0, false);
            DataHelper.setRate(tvCyqHlbl, cyqData.profitRatio * 100, 0, false);
            DataHelper.setNum(tvSupportPrice, cyqData.profitAvg, 0, false);
            DataHelper.setNum(tvPressurePrice, cyqData.lossAvg, 0, false);
        }

        if (jzd1 == null) {
            DataHelper.setText(tvCyqLeftPrice, "-- ~ --");
            DataHelper.setRate(tvCyqLeftJzd, null);
        } else {
            // The first range's bounds are also written to tvPriceLow and tvPriceHigh, and the
            // returned formatted strings form the summary text.
            String minOfJzd1 = DataHelper.setValueNum(tvPriceLow, jzd1.minPrice);
            String maxOfJzd1 = DataHelper.setValueNum(tvPriceHigh, jzd1.maxPrice);
            DataHelper.setText(tvCyqLeftPrice, minOfJzd1 + "~" + maxOfJzd1);
            DataHelper.setRate(tvCyqLeftJzd, 100 * jzd1.centerRatio);
        }

        if (jzd2 == null) {
            DataHelper.setText(tvCyqRightPrice, "-- ~ --");
            DataHelper.setRate(tvCyqRightJzd, null);
        } else {
            // The second range's bounds go to tvStart and tvEnd, the labels that updateCoincide
            // later positions.
            String minOfJzd2 = DataHelper.setValueNum(tvStart, jzd2.minPrice);
            String maxOfJzd2 = DataHelper.setValueNum(tvEnd, jzd2.maxPrice);
            DataHelper.setText(tvCyqRightPrice, minOfJzd2 + "~" + maxOfJzd2);
            DataHelper.setRate(tvCyqRightJzd, 100 * jzd2.centerRatio);
        }

        updateProfitRatio(profitRatio);

        // The range bars are laid out only when both ranges exist; otherwise the bars keep their
        // last layout.
        if (jzd1 == null || jzd2 == null) {
            return;
        }
        CYQData.JettonRange finalRange1 = jzd1;
        CYQData.JettonRange finalRange2 = jzd2;
        //具体渲染耗时一帧  后延迟
        constraint.post(() -> {
            double div = finalRange1.maxPrice - finalRange1.minPrice;
            int measuredWidth = constraint.getMeasuredWidth();
            int offsetValue = (int) ((finalRange2.minPrice - finalRange1.minPrice) / div * measuredWidth);
            int offsetNextValue = (int) ((finalRange1.maxPrice - finalRange2.maxPrice) / div * measuredWidth);
            set.setMargin(R.id.view_center, ConstraintSet.START, offsetValue);
            set.setMargin(R.id.view_center, ConstraintSet.END, offsetNextValue);
            set.applyTo(constraint);
            float cyqRp = div == 0 ? 0 : (float) ((finalRange2.maxPrice - finalRange2.minPrice) / div);
            updateCoincide(cyqRp, offsetValue, offsetNextValue);
        });
    }

    /**
     * Picks one of five text bands from the profit ratio, with upper bounds 0.1, 0.4, 0.7 and 0.9,
     * and tints the label to match. Below 0.1 uses the green quote colour, and 0.9 and above keeps
     * the default red. For example, 0.55 falls in the third band with the normal text colour.
     */
    private void updateProfitRatio(double profitRatio) {
        tvProfitType.setVisibility(View.VISIBLE);
        int colorId = R.color.common_quote_red;
        if (profitRatio < 0.1) {
            tvProfitType.setText("超跌区域");
            tvProfitDesc.setText("超跌区域，大量筹码套牢，底部盘整状态");
            colorId = R.color.common_quote_green;
        } else if (profitRatio < 0.4) {
            tvProfitType.setText("弱势区域");
            tvProfitDesc.setText("弱势区域，套牢筹码较多，拉升阻力较高");
            colorId = R.color.cyq_tag;
        } else if (profitRatio < 0.7) {
            tvProfitType.setText("观望区域");
            tvProfitDesc.setText("观望区域，后市不确定性高，留意区域变化");
            colorId = R.color.common_text_normal;
        } else if (profitRatio < 0.9) {
            tvProfitType.setText("强势区域");
            tvProfitDesc.setText("强势区域，套牢筹码较少，拉升阻力较低");
            colorId = R.color.cyq_tag2;
        } else {
            tvProfitType.setText("风险区域");
            tvProfitDesc.setText("风险区域，大量筹码获利，注意追高风险");
        }
        tvProfitType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(tvPressurePrice.getContext(), colorId)));
    }
}
