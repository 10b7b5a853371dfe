/*
 * Shows a stock's F10 page: key indicators, company profile, shareholder equity, main business
 * composition as a pie chart and list, a short dividend list and a short executive list.
 * parseArgument reads market and contract code, builds a QuoteF10Presenter for them, wires the
 * three list adapters and the pie chart, then calls the presenter's onCreated. The presenter
 * reports back through the IView callbacks showLoading, showError, showEmpty and showData.
 * showData fills every section and stores the equity object and the full dividend and executive
 * lists, which the three "more" click handlers hand to detail fragments. Quote subscription
 * follows onResume and onPause, and updateStatic keeps the contract name used in the navigation
 * arguments.
 */
package com.dx168.efsmobile.stock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.ExpandTextView;
import com.nortevio.chart.fragment.AbsQuoteFrag;
import com.nortevio.data.gp.QuoteF10;
import com.nortevio.data.gp.QuoteF10Fhsp;
import com.nortevio.data.gp.QuoteF10StockerStock;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.ExecutiveInfo;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;
import com.dx168.efsmobile.stock.presenter.QuoteF10Presenter;
import com.dx168.efsmobile.stock.widgets.PieTopLabelChart;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alvelor.quote.StaticOuterClass;
import com.obnoria.quoteqas.service.QuoteService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IView<QuoteF10>, so the presenter delivers one QuoteF10 per load through showData;
 * the list callback showDatas is left empty.
 */
public class QuoteF10Frag extends AbsQuoteFrag implements IView<QuoteF10> {
    /**
     * Set from the CONTRACT_MARKET argument; if it or contractCode is empty, no presenter is
     * created and no quote subscription is made.
     */
    private String market;
    /**
     * Filled only by updateStatic, so it stays null until static quote data arrives; it is passed
     * as CONTRACT_NAME to the equity and dividend detail screens.
     */
    private String contractName;
    private String contractCode;

    private AppCompatTextView tvPe;
    private AppCompatTextView tvPb;
    private AppCompatTextView tvIncomePreStock;
    private AppCompatTextView tvNetAssetsPreStock;
    private AppCompatTextView tvRevenue;
    private AppCompatTextView tvRevenueTb;
    private AppCompatTextView tvNetProfit;
    private AppCompatTextView tvNetProfitTb;

    private AppCompatTextView tvCompanyName;
    private ExpandTextView etvCompanySummary;
    private AppCompatTextView tvIndustry;
    private AppCompatTextView tvMarketTime;
    private AppCompatTextView tvIpo;
    private AppCompatTextView tvOfficeAddress;
    private AppCompatTextView tvMainBusiness;

    private PieTopLabelChart pieChartMainBusinessComposition;
    private AppCompatTextView tvTotalStock;
    private AppCompatTextView tvCirculationStock;
    private AppCompatTextView tvStockerNumber;
    private AppCompatTextView tvCompareWithPrePeriod;
    private AppCompatTextView tvStockPrePeople;
    private AppCompatTextView tvMaxStocker;
    private AppCompatTextView tvTenStockerPercent;
    private AppCompatTextView tvTenCirculationStockerPercent;

    private RecyclerView rvMainBusinessComposition;
    private RecyclerView rvDividendDistribution;
    private RecyclerView rvCompanyExecutives;

    private ProgressWidget progressWidget;
    private AppCompatTextView tvMainIndexTime;
    private AppCompatTextView tvStockerStockTime;
    private LinearLayout llF10DividendDistributionHead;
    private View companyExecutiveHeader;
    private LinearLayout llMainCompanyBusiness;

    /**
     * Created in parseArgument, not in stepAllViews, so they exist only after a portrait launch
     * that has both market and code.
     */
    private QuoteInfoRecyclerAdp<QuoteF10.Ywgc> mAdapter1;
    private QuoteInfoRecyclerAdp<QuoteF10Fhsp> mAdapter2;
    private QuoteInfoRecyclerAdp<ExecutiveInfo> companyExecutiveAdapter;
    /**
     * Replaced on each showData; while null, the equity "more" link shows a toast instead of
     * navigating.
     */
    private QuoteF10StockerStock shareholderEquity;
    private TextView tvBusinessEmpty;
    /**
     * Full dividend list from the last showData; the adapter on this page shows at most its first
     * three items, while the detail screen receives all of it.
     */
    private List<QuoteF10Fhsp> listDDB;
    /**
     * Full executive list from the last showData; this page previews at most five, the detail
     * screen gets the whole list.
     */
    private List<ExecutiveInfo> executiveInfoList;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_f10;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        // Only looks up views and attaches click handlers; parseArgument uses these references for
        // adapters and the chart, so it must run after this method.
        tvPe = (AppCompatTextView) rootView.findViewById(R.id.tv_pe);
        tvPb = (AppCompatTextView) rootView.findViewById(R.id.tv_pb);
        tvIncomePreStock = (AppCompatTextView) rootView.findViewById(R.id.tv_income_pre_stock);
        tvNetAssetsPreStock = (AppCompatTextView) rootView.findViewById(R.id.tv_net_assets_pre_stock);
        tvRevenue = (AppCompatTextView) rootView.findViewById(R.id.tv_revenue);
        tvRevenueTb = (AppCompatTextView) rootView.findViewById(R.id.tv_revenue_tb);
        tvNetProfit = (AppCompatTextView) rootView.findViewById(R.id.tv_net_profit);
        tvNetProfitTb = (AppCompatTextView) rootView.findViewById(R.id.tv_net_profit_tb);

        tvCompanyName = (AppCompatTextView) rootView.findViewById(R.id.tv_company_name);
        etvCompanySummary = (ExpandTextView) rootView.findViewById(R.id.etv_company_summary);
        tvIndustry = (AppCompatTextView) rootView.findViewById(R.id.tv_industry);
        tvMarketTime = (AppCompatTextView) rootView.findViewById(R.id.tv_market_time);
        tvIpo = (AppCompatTextView) rootView.findViewById(R.id.tv_ipo);
        tvOfficeAddress = (AppCompatTextView) rootView.findViewById(R.id.tv_office_address);
        tvMainBusiness = (AppCompatTextView) rootView.findViewById(R.id.tv_main_business);

        pieChartMainBusinessComposition = (PieTopLabelChart) rootView.findViewById(R.id.pie_chart_main_business_composition);

        tvTotalStock = (AppCompatTextView) rootView.findViewById(R.id.tv_total_stock);
        tvCirculationStock = (AppCompatTextView) rootView.findViewById(R.id.tv_circulation_stock);
        tvStockerNumber = (AppCompatTextView) rootView.findViewById(R.id.tv_stocker_number);
        tvCompareWithPrePeriod = (AppCompatTextView) rootView.findViewById(R.id.tv_compare_with_pre_period);
        tvStockPrePeople = (AppCompatTextView) rootView.findViewById(R.id.tv_stock_pre_people);
        tvMaxStocker = (AppCompatTextView) rootView.findViewById(R.id.tv_max_stocker);
        tvTenStockerPercent = (AppCompatTextView) rootView.findViewById(R.id.tv_ten_stocker_percent);
        tvTenCirculationStockerPercent = (AppCompatTextView) rootView.findViewById(R.id.tv_ten_circulation_stocker_percent);

        progressWidget = (ProgressWidget) rootView.findViewById(R.id.progress_widget);

        rvDividendDistribution = (RecyclerView) rootView.findViewById(R.id.rv_dividend_distribution);
        rvMainBusinessComposition = (RecyclerView) rootView.findViewById(R.id.rv_main_business_composition);
        rvCompanyExecutives = (RecyclerView) rootView.findViewById(R.id.rv_company_executives);
        tvMainIndexTime = (AppCompatTextView) rootView.findViewById(R.id.tv_main_index_time);
        tvStockerStockTime = (AppCompatTextView) rootView.findViewById(R.id.tv_stocker_stock_time);
        llF10DividendDistributionHead = (LinearLayout) rootView.findViewById(R.id.ll_f10_dividend_distribution_head);
        companyExecutiveHeader = rootView.findViewById(R.id.layout_company_executive_header);
        llMainCompanyBusiness = (LinearLayout) rootView.findViewById(R.id.ll_main_business_composition);
        tvBusinessEmpty = (TextView) rootView.findViewById(R.id.tv_main_business_empty);

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.tv_stocker_stock_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareholderEquity is set only by showData, so before a load returns equity data
                // the link shows a toast and stays on this page.
                if (shareholderEquity == null) {
                    ToastUtil.getInstance().showToast("暂无数据");
                    return;
                }
                // The detail fragment gets the whole equity object under VC_ENTITY plus market,
                // code and contractName, which is still null if updateStatic has not run yet.
                NavHelper.launchFrag(QuoteF10Frag.this, QuoteF10StockerStockFrag.class.getName(),
                        NavHelper.obtainArg("股东股本", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode,
                                "CONTRACT_NAME", contractName, "VC_ENTITY", shareholderEquity));
            }
        });

        ViewUtils.setOnClickListener(rootView.findViewById(R.id.tv_dividend_distribution_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only when listDDB holds entries; otherwise a toast is shown.
                if (ArrayUtils.isEmpty(listDDB)) {
                    ToastUtil.getInstance().showToast("暂无数据");
                    return;
                }
                // Passes the full listDDB, not the three-item subList shown on this page.
                NavHelper.launchFrag(QuoteF10Frag.this, QuoteF10DividendDistributionFrag.class.getName(),
                        NavHelper.obtainArg("分红送配", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode,
                                "CONTRACT_NAME", contractName, "CONTRACT_LIST", listDDB));
            }
        });

        ViewUtils.setOnClickListener(this.rootView.findViewById(R.id.tv_company_executive_more), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ArrayUtils.isEmpty(executiveInfoList)) {
                    ToastUtil.getInstance().showToast("暂无数据");
                    return;
                }
                // Only the executive list is passed; unlike the other two links, no market, code
                // or name goes with it.
                NavHelper.launchFrag(QuoteF10Frag.this,QuoteF10CompanyExecutiveFrag.class.getName(),
                        NavHelper.obtainArg("公司高管","CONTRACT_LIST",executiveInfoList));
            }
        });
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // In landscape the method returns before creating the presenter or adapters, so no F10
        // request is made from this fragment.
        if (isLandscape()) {
            return;
        }
        market = arguments.getString("CONTRACT_MARKET");
        contractCode = arguments.getString("CONTRACT_CODE");
        // Without both values no request body can be built; the presenter stays unset, and
        // subscribeQuote skips on the same check.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        // The presenter is built with TYPE_F10 and a request body from market and code; its
        // onCreated below starts the load whose result arrives in showData.
        presenter = new QuoteF10Presenter(this, MessageType.TYPE_F10,
                PostParamBuilder.buildQuoteInfoRequestBody(market, contractCode));

        // Each adapter is keyed by a MessageType so the same QuoteInfoRecyclerAdp class renders
        // business, dividend or executive rows.
        mAdapter1 = new QuoteInfoRecyclerAdp<>(mContext, MessageType.TYPE_F10_MAIN_BUSINESS_COMPOSITION);
        mAdapter2 = new QuoteInfoRecyclerAdp<>(mContext, MessageType.TYPE_F10_DIVIDEND_DISTRIBUTION);
        companyExecutiveAdapter = new QuoteInfoRecyclerAdp<>(mContext, MessageType.TYPE_F10_COMPANY_EXECUTIVE);
        // Nested scrolling off lets each RecyclerView move with the surrounding page rather than
        // scroll on its own.
        rvMainBusinessComposition.setNestedScrollingEnabled(false);
        rvMainBusinessComposition.setAdapter(mAdapter1);
        rvDividendDistribution.setNestedScrollingEnabled(false);
        rvDividendDistribution.setAdapter(mAdapter2);
        rvCompanyExecutives.setNestedScrollingEnabled(false);
        rvCompanyExecutives.setAdapter(companyExecutiveAdapter);

        // Chart styling is applied here, before setData in showData supplies the slices.
        initPieChart();
        initProgressWidget();

        // The load starts last, after adapters and chart are ready for the results.
        if (presenter != null) {
            presenter.onCreated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing in onResume and unsubscribing in onPause with the same market, code and
        // quoteListener keeps each subscription paired and limits updates to the visible period.
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    private void subscribeQuote() {
        // Same guard as parseArgument: without market and code there is nothing to subscribe to.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
    }

    private void unSubscribeQuote() {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        // Uses the same arguments as subscribeQuote so the matching subscription is removed.
        QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
    }

    @Override
    protected void updateStatic(StaticOuterClass.Static stat) {
        if (stat == null) {
            return;
        }
        // Only the instrument name is kept from static data; it feeds CONTRACT_NAME for the detail
        // screens.
        contractName = stat.getInstrumentName();
    }

    private void initProgressWidget() {
        // The refresh button inside progressWidget reloads through the presenter with a normal
        // load after an error or empty state.
        ViewUtils.setOnClickListener(progressWidget.findViewById(R.id.tv_refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadNormal();
            }
        });
    }


    @Override
    public void showLoading(MessageType messageType, LoadType loadType) {
        if (progressWidget != null) {
            progressWidget.showProgress();
        }
    }

    @Override
    public void showError(MessageType messageType, LoadType loadType) {
        if (progressWidget != null) {
            progressWidget.showError();
        }
        // hideRefresh is called only for TYPE_LOAD_REFRESH; a normal load relies on progressWidget
        // alone.
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                break;
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
            default:
                break;
        }
        // Only the error path clears the pie chart; showEmpty leaves any earlier chart as drawn.
        pieChartMainBusinessComposition.showEmpty();
    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType) {
        if (progressWidget != null) {
            progressWidget.showEmpty();
        }
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                break;
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: this view receives a single QuoteF10 through showData.
     */
    @Override
    public void showDatas(MessageType messageType, LoadType loadType, @NonNull List<QuoteF10> itemList) {

    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, @NonNull QuoteF10 quoteF10) {

        if (progressWidget != null) {
            progressWidget.showContent();
        }
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                break;
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
            default:
                break;
        }

        // Only the first keyIndicate entry is shown, with its EndDate in parentheses as the
        // section date; an empty list leaves earlier values in place.
        List<QuoteF10.KeyIndicate> keyIndicate = quoteF10.keyIndicate;
        if (!ArrayUtils.isEmpty(keyIndicate)) {
            DataHelper.setText(tvMainIndexTime, "(" + keyIndicate.get(0).EndDate + ")");
            DataHelper.setFormatNum(tvPe, keyIndicate.get(0).PE);
            DataHelper.setFormatNum(tvPb, keyIndicate.get(0).PB);
            DataHelper.setMoney(tvIncomePreStock, keyIndicate.get(0).BasicEPS);
            DataHelper.setMoney(tvNetAssetsPreStock, keyIndicate.get(0).NAPS);
            DataHelper.setText(tvRevenue, keyIndicate.get(0).OperatingReenue);
            DataHelper.setText(tvNetProfit, keyIndicate.get(0).NetProfit);
            DataHelper.setText(tvRevenueTb, keyIndicate.get(0).OperatingGrowRate);
            DataHelper.setText(tvNetProfitTb, keyIndicate.get(0).ProfitGrowRate);
        }

        QuoteF10.QuoteF10CompanyInfo companyInfo = quoteF10.quoteF10CompanyInfo;
        if (companyInfo != null) {
            DataHelper.setText(tvCompanyName, companyInfo.CompanyName);
            etvCompanySummary.updateText(companyInfo.Profile);
            DataHelper.setText(tvIndustry, companyInfo.Industry);
            // ListDate is reformatted from the dashed year-month-day form into the Chinese
            // year/month/day pattern.
            DataHelper.setText(tvMarketTime, DateUtils.timeFormat(companyInfo.ListDate, "yyyy-MM-dd", "yyyy年MM月dd日"));
            DataHelper.setMoney(tvIpo, companyInfo.IssuePrice);
            DataHelper.setText(tvOfficeAddress, companyInfo.OfficeAddr);
            DataHelper.setText(tvMainBusiness, companyInfo.PrimeOperating);
        }

        shareholderEquity = quoteF10.quoteF10StockerStock;
        if (shareholderEquity != null) {
            DataHelper.setText(tvStockerStockTime, "(" + shareholderEquity.EndDate + ")");
            // TotalShare, FloatShare and AvgHoldNum are cast to long, dropping any fraction before
            // formatting.
            DataHelper.setVolume(tvTotalStock, (long) shareholderEquity.TotalShare, false);
            DataHelper.setVolume(tvCirculationStock, (long) shareholderEquity.FloatShare, false);
            DataHelper.setFormatBigNum(tvStockerNumber, shareholderEquity.ShNum, 0);
            // The sign of AddNum picks the wording: AddNum 350 gives 增加 plus 350 formatted, -120
            // gives 减少 plus 120 via Math.abs, and 0 gives 不变. setFormatBigNum is called with a
            // null view here for its returned text.
            if (BigDecimal.ZERO.compareTo(new BigDecimal(shareholderEquity.AddNum)) < 0) {
                DataHelper.setText(tvCompareWithPrePeriod, "增加" + DataHelper.setFormatBigNum(null, shareholderEquity.AddNum, 0));
            } else if (BigDecimal.ZERO.compareTo(new BigDecimal(shareholderEquity.AddNum)) > 0) {
                DataHelper.setText(tvCompareWithPrePeriod, "减少" + DataHelper.setFormatBigNum(null, Math.abs(shareholderEquity.AddNum), 0));
            } else {
                DataHelper.setText(tvCompareWithPrePeriod, "不变");
            }
            DataHelper.setVolume(tvStockPrePeople, (long) shareholderEquity.AvgHoldNum, false);
            DataHelper.setText(tvMaxStocker, shareholderEquity.FirstHolder);
            DataHelper.setRate(tvTenStockerPercent, shareholderEquity.TopHoldRate, 0.0, false);
            DataHelper.setRate(tvTenCirculationStockerPercent, shareholderEquity.ShareTopRate, 0.0, false);
        }
        //主营构成
        if (quoteF10.quoteF10CompanyInfo != null) {
            // Only entries with ProdPct above 0 go into chart and list; ProdPct values 60, 40 and
            // 0 yield two slices. If none pass, setData is skipped and the chart keeps its
            // previous data, while the adapter still receives the empty list.
            List<QuoteF10.Ywgc> datas = quoteF10.quoteF10CompanyInfo.PrimeOperates;
            List<QuoteF10.Ywgc> list = new ArrayList<>();
            if (!ArrayUtils.isEmpty(datas)) {
                for (QuoteF10.Ywgc ywgc : datas) {
                    if (ywgc.ProdPct > 0) {
                        list.add(ywgc);
                    }
                }
                if (!list.isEmpty()) {
                    setData(list);
                }
                mAdapter1.setItems(list, true);
            } else {
                // Empty PrimeOperates, like missing company info below, hides the composition
                // block and shows the empty text instead.
                tvBusinessEmpty.setVisibility(View.VISIBLE);
                llMainCompanyBusiness.setVisibility(View.GONE);
            }
        } else {
            tvBusinessEmpty.setVisibility(View.VISIBLE);
            llMainCompanyBusiness.setVisibility(View.GONE);
        }
        //分红送配
        listDDB = quoteF10.quoteF10Fhsps;
        if (!ArrayUtils.isEmpty(listDDB)) {
            ViewUtils.setVisibility(llF10DividendDistributionHead, View.VISIBLE);
            // Math.min keeps subList in bounds and caps the preview: 7 entries show 3, 2 entries
            // show 2. subList is a view backed by listDDB.
            mAdapter2.setItems(listDDB.subList(0, Math.min(listDDB.size(), 3)), true);
        } else {
            ViewUtils.setVisibility(llF10DividendDistributionHead, View.GONE);
        }

        //公司高管
        executiveInfoList = quoteF10.executiveInfo;
        if (!ArrayUtils.isEmpty(this.executiveInfoList)) {
            ViewUtils.setVisibility(companyExecutiveHeader, View.VISIBLE);
            // Same preview pattern capped at five: 8 executives show 5, 3 show 3.
            companyExecutiveAdapter.setItems(this.executiveInfoList.subList(0, Math.min(this.executiveInfoList.size(), 5)), true);
        } else {
            ViewUtils.setVisibility(companyExecutiveHeader, View.GONE);
        }
    }

    /**
     * Sets up a full pie with no legend, description, entry labels, rotation or tap highlight;
     * slice colors and data come later from initDataSet and setData.
     */
    private void initPieChart() {
        // pieChart
        pieChartMainBusinessComposition.setUsePercentValues(true);
        pieChartMainBusinessComposition.setRotationEnabled(false);
        pieChartMainBusinessComposition.setHighlightPerTapEnabled(false);

        pieChartMainBusinessComposition.getDescription().setEnabled(false);
        pieChartMainBusinessComposition.setDrawEntryLabels(false);

        pieChartMainBusinessComposition.setExtraOffsets(10.f, 15f, 10f, 15f);

        // The hole is enabled, but its radius and the transparent circle radius are 0, so a full
        // pie is drawn with empty center text.
        pieChartMainBusinessComposition.setDrawHoleEnabled(true);
        pieChartMainBusinessComposition.setDrawCenterText(true);

        pieChartMainBusinessComposition.setHoleColor(Color.TRANSPARENT);
        pieChartMainBusinessComposition.setHoleRadius(0f);

        pieChartMainBusinessComposition.setCenterTextColor(Color.BLACK);
        pieChartMainBusinessComposition.setCenterText("");
        pieChartMainBusinessComposition.setCenterTextSize(10f);

        pieChartMainBusinessComposition.setTransparentCircleRadius(0f);

        pieChartMainBusinessComposition.getLegend().setEnabled(false);

        // An angle of -90 degrees starts the first slice at the top of the circle.
        pieChartMainBusinessComposition.setRotationAngle(-90);
        pieChartMainBusinessComposition.highlightValues(null);
    }

    /**
     * Builds the styled data set for setData, taking slice colors from the palette exposed by
     * QuoteInfoRecyclerAdp.
     */
    private PieDataSet initDataSet(List<PieEntry> yVals1) {
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        List<Integer> colors = new ArrayList();
        // Index modulo palette length cycles the colors: with more slices than colors, the next
        // slice takes the palette's first color again.
        for (int i = 0; i < yVals1.size(); i++) {
            colors.add(QuoteInfoRecyclerAdp.MAIN_BUSINESS_COMPOSITION_COLORS[i % QuoteInfoRecyclerAdp.MAIN_BUSINESS_COMPOSITION_COLORS.length]);
        }


        dataSet.setColors(colors);

        // These later calls override the slice space 2 and selection shift 5 set above, so slices
        // touch and do not move out.
        dataSet.setSelectionShift(0f);
        dataSet.setSliceSpace(0f);
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.8f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLineVariableLength(false);
        // With values off here and entry labels off in initPieChart, the slices carry no text.
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Called by showData only with a non-empty filtered list. Each Ywgc becomes a PieEntry of
     * ProdPct labeled with ProdName, and slice angles follow each entry's share of the sum:
     * ProdPct 30 and 10 give 270 and 90 degrees.
     */
    public void setData(List<QuoteF10.Ywgc> list) {
        List<PieEntry> entries = new ArrayList<>();
        for (QuoteF10.Ywgc ywgc : list) {
            float percent = 0;
            // If the conversion throws, the stack trace is printed and the entry is still added
            // with percent 0.
            try {
                percent = Double.valueOf(ywgc.ProdPct).floatValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            entries.add(new PieEntry(percent, ywgc.ProdName));
        }

        PieData data = new PieData();
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setDataSet(initDataSet(entries));

        // invalidate redraws the chart with the new data.
        pieChartMainBusinessComposition.setData(data);
        pieChartMainBusinessComposition.invalidate();
    }
}
