/*
 * Shows a sector plate's rank, its price change over several periods and the up/down spread of its
 * stocks, and embeds a constituent stock list. queryData fires two independent requests and
 * applies their results on the main thread. A failed Result is thrown inside map and ends in the
 * error consumer's stack trace. Period changes need both the close prices from the plate data and
 * the previous close from quote statistics, so setRankData is called from both paths and draws
 * only once both exist. The quote subscription follows onResume and onPause.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.widget.FontTextView;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.fragment.AbsQuoteFrag;
import com.nortevio.data.javabean.Result;
import com.nortevio.data.quote.PlateData;
import com.nortevio.data.quote.UpDownDistributionData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.view.QuoteUDDistributionBarChart;
import com.dx168.efsmobile.quote.widget.ConstituentStockFragment;
import com.dx168.efsmobile.widgets.DashboardView;
import com.github.mikephil.charting.data.BarEntry;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.QuoteService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class QuotePlateAnalysisFrag extends AbsQuoteFrag {

    private DashboardView dashboardView;
    private TextView tvRankLeft;
    private TextView tvRankRight;
    private AppCompatTextView tvNearWeek;
    private AppCompatTextView tvNearMonth;
    private AppCompatTextView tvNearSeason;
    private AppCompatTextView tvNearYear;
    private FontTextView rankBelowTv;
    private QuoteUDDistributionBarChart quoteUDDistributionBarChart;
    private AppCompatTextView tvUpdownDistributionTitle;
    private AppCompatTextView tvUpValue;
    private AppCompatTextView tvEqualValue;
    private AppCompatTextView tvDownValue;

    private String market;
    private String contractCode;

    /**
     * Previous close from quote statistics; stays 0 until the first update, which keeps
     * setRankData from drawing.
     */
    private double prePrice;


    /**
     * Week, month, quarter and year close prices from the plate data; 0 means the period is
     * skipped.
     */
    private double weekClosePrice;
    private double monthClosePrice;
    private double quarterClosePrice;
    private double yearClosePrice;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_plate_analysis;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        dashboardView = (DashboardView) rootView.findViewById(R.id.dashboardView);
        tvRankLeft = (TextView) rootView.findViewById(R.id.tv_rank_left);
        tvRankRight = (TextView) rootView.findViewById(R.id.tv_rank_right);
        tvNearWeek = (AppCompatTextView) rootView.findViewById(R.id.tv_near_week);
        tvNearMonth = (AppCompatTextView) rootView.findViewById(R.id.tv_near_month);
        tvNearSeason = (AppCompatTextView) rootView.findViewById(R.id.tv_near_season);
        tvNearYear = (AppCompatTextView) rootView.findViewById(R.id.tv_near_year);
        rankBelowTv = (FontTextView) rootView.findViewById(R.id.tv_rankBelow);
        tvUpdownDistributionTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_updown_distribution_title);
        tvUpValue = (AppCompatTextView) rootView.findViewById(R.id.tv_up_value);
        tvEqualValue = (AppCompatTextView) rootView.findViewById(R.id.tv_equal_value);
        tvDownValue = (AppCompatTextView) rootView.findViewById(R.id.tv_down_value);
        quoteUDDistributionBarChart = (QuoteUDDistributionBarChart) rootView.findViewById(R.id.quoteUDDistributionBarChart);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // In landscape, or without market and code, nothing is queried and no child fragment is
        // added.
        if (isLandscape()) return;
        market = bundle.getString("CONTRACT_MARKET");
        contractCode = bundle.getString("CONTRACT_CODE");
        if (TextUtils.isEmpty(market)) {
            return;
        }

        if (TextUtils.isEmpty(contractCode)) {
            return;
        }
        queryData();

        // A child already in the container, for example one restored by the fragment manager, is
        // reused instead of creating another.
        ConstituentStockFragment constituentStockFragment =
                (ConstituentStockFragment) getChildFragmentManager().findFragmentById(R.id.top_three_fragment);
        if (constituentStockFragment == null) {
            constituentStockFragment = ConstituentStockFragment.newInstance(market, contractCode, true);
        }
        pushFragment(constituentStockFragment, R.id.top_three_fragment);
    }


    private void queryData() {
        // Runs on the io scheduler; map and the consumers run on the main thread because observeOn
        // comes first.
        QuoteApiFactory.getQuoteValueAddedApi().queryPlateData(contractCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Result<PlateData>, PlateData>() {

                    @Override
                    public PlateData apply(Result<PlateData> value) throws Exception {
                        // Turning a failed Result into an exception routes it to the error
                        // consumer instead of passing null datas on.
                        if (!value.isSuccess()) {
                            throw new RuntimeException(value.errorMsg);
                        }
                        return value.datas;
                    }
                })
                .subscribe(new Consumer<PlateData>() {
                    @Override
                    public void accept(PlateData data) throws Exception {
                        if (data == null) {
                            return;
                        }
                        rankBelowTv.setText("【" + data.CurrentRank + "】");
                        //与昨日排名之差
                        int surplus = data.LastRank - data.CurrentRank;

                        // A positive surplus means the rank number shrank. LastRank 8 and
                        // CurrentRank 5 give 3, shown as up 3 places with the up icon; 5 and 8
                        // give -3, shown as down 3 with the down icon; equal ranks pass icon id 0.
                        String coverRightStr = "与昨日排名一致";
                        int iconResId = R.drawable.ic_rank_down;
                        if (surplus > 0) {
                            coverRightStr = "与昨日对比上升" + surplus + "名";
                            iconResId = R.drawable.ic_rank_up;
                        } else if (surplus < 0) {
                            coverRightStr = "与昨日对比下降" + (-surplus) + "名";
                        } else {
                            iconResId = 0;
                        }
                        DataHelper.setText(tvRankLeft, coverRightStr);
                        DataHelper.setCompoundDrawablesRight(tvRankLeft, iconResId);
                        // Frequency is placed inside fixed-colour HTML fragments that
                        // Html.fromHtml turns into styled text.
                        String htmlRank = "<font color=\"#2A4159\">近一个月共</font><font color=\"#2A4159\">" + data.Frequency + "次</font><font color=\"#2A4159\">排进</font></font><font color=\"#F0082C\">前10</font>";
                        DataHelper.setCharSequence(tvRankRight, Html.fromHtml(htmlRank));

                        // Kept on fields because the previous close may only arrive later through
                        // updateStatistics.
                        weekClosePrice = data.WeekClosePrice;
                        monthClosePrice = data.MonthClosePrice;
                        quarterClosePrice = data.QuarterClosePrice;
                        yearClosePrice = data.YearClosePrice;
                        setRankData();

                        dashboardView.setRealTimeValue(1, data.TotalNum, data.CurrentRank);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        QuoteApiFactory.getQuoteValueAddedApi().queryUpDownDistribution(contractCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Result<UpDownDistributionData>, UpDownDistributionData>() {

                    @Override
                    public UpDownDistributionData apply(Result<UpDownDistributionData> value) throws Exception {
                        if (!value.isSuccess()) {
                            throw new RuntimeException(value.errorMsg);
                        }
                        return value.datas;
                    }
                })
                .subscribe(new Consumer<UpDownDistributionData>() {
                    @Override
                    public void accept(UpDownDistributionData data) throws Exception {
                        if (data == null) {
                            return;
                        }
                        // Time is in seconds and is multiplied by 1000 for DateTime's millisecond
                        // constructor.
                        String distributionTitle = "个股涨跌统计[" + new DateTime(data.Time * 1000L).toString("yyyy-MM-dd") + "]";
                        DataHelper.setText(tvUpdownDistributionTitle, distributionTitle);

                        ArrayList<BarEntry> entries = new ArrayList<>();
                        int upCount = 0;
                        int equalCount = 0;
                        int downCount = 0;
                        // Reads buckets keyed "A" to "K", eleven in all. A to E add to the up
                        // count, F to the flat count and G to K to the down count, and each bucket
                        // becomes a bar at x = 0 to 10.
                        for (int i = 'A'; i < 'L'; i++) {
                            int value = data.Info.get(String.valueOf((char) i));
                            if (i < 'F') { //上涨个数
                                upCount += value;
                            } else if (i == 'F') {//平盘个数
                                equalCount += value;
                            } else {//下跌个数
                                downCount += value;
                            }
                            entries.add(new BarEntry(i - 'A', value));
                        }
                        DataHelper.setText(tvUpValue, upCount);
                        DataHelper.setText(tvEqualValue, equalCount);
                        DataHelper.setText(tvDownValue, downCount);
                        quoteUDDistributionBarChart.setData(entries);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void loadPullToRefresh() {
        // Reruns both requests; the child constituent list is not refreshed here.
        queryData();
    }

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

    private void subscribeQuote() {
        // Fields stay empty when parseArgument returned early, so no subscription is made or
        // removed then.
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


    /**
     * Each label compares prePrice with that period's close, and a period whose close is 0 keeps
     * its old text. It is called after plate data and after each statistics push, so whichever
     * arrives second fills the labels.
     */
    private void setRankData() {
        if (prePrice == 0) return;
        if (weekClosePrice != 0) {
            DataHelper.setProfitLossPercent(tvNearWeek, prePrice, weekClosePrice, 0, true);
        }

        if (monthClosePrice != 0) {
            DataHelper.setProfitLossPercent(tvNearMonth, prePrice, monthClosePrice, 0, true);
        }

        if (quarterClosePrice != 0) {
            DataHelper.setProfitLossPercent(tvNearSeason, prePrice, quarterClosePrice, 0, true);
        }

        if (yearClosePrice != 0) {
            DataHelper.setProfitLossPercent(tvNearYear, prePrice, yearClosePrice, 0, true);
        }
    }

    @Override
    protected void updateStatistics(StatisticsOuterClass.Statistics statisticsData) {
        // Each statistics push replaces prePrice and redraws the period changes with the stored
        // closes.
        prePrice = statisticsData.getPreClosePrice();
        setRankData();
    }
}
