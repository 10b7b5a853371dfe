/*
 * Shows the capital-flow page for one contract: an intraday flow chart, today's fund split as a
 * pie and as net-inflow bars, a five-day main net-inflow bar chart, and a chip-distribution (CYQ)
 * panel. parseArgument reads market and code, starts the chart and creates two presenters: the
 * inherited one reports five-day data to this fragment's own IView methods, and
 * quoteCapitalFlowPresenter reports today's data to an inline view. The chip panel opens at once
 * if the user holds its permission. Otherwise it opens after a login-checked tap on the shadow
 * overlay, or on a login event from the bus. The fragment registers on the bus in onCreateView and
 * unregisters in onDestroy.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.entity.CYQData;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.util.CYQCaculator;
import com.nortevio.data.quote.CapitalFlowData;
import com.nortevio.data.quote.DayCapitalFlowData;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.CapitalFlowChart;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.stock.presenter.CyqPresenter;
import com.dx168.efsmobile.stock.presenter.QuoteCapitalFlowPresenter;
import com.dx168.efsmobile.stock.widgets.BarChartData;
import com.dx168.efsmobile.stock.widgets.BarChartView;
import com.dx168.efsmobile.stock.widgets.FundView;
import com.dx168.efsmobile.stock.widgets.PieTopLabelChart;
import com.dx168.efsmobile.stock.widgets.TodayFundsView;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 资金流界面
 */
@NBSInstrumented
public class QuoteCapitalFlowFrag extends AbsFrag implements IView<DayCapitalFlowData> {

    private TodayFundsView todayFundsView;
    private FundView netFundView;
    private CapitalFlowChart capitalFlowChart;
    /**
     * Loads today's snapshot. It is separate from the inherited presenter, which handles the
     * five-day series, and it stays null when parseArgument returns early.
     */
    private QuoteCapitalFlowPresenter quoteCapitalFlowPresenter;

    private TextView tvProfitDesc;
    private AppCompatTextView tvCyqAvgPrice;
    private AppCompatTextView tvSupportPrice;
    private AppCompatTextView tvPressurePrice;
    private AppCompatTextView tvCyqHlbl;
    private ImageView ivShadow;

    private BarChartView fiveDayBarChartView;
    private AppCompatTextView tvFiveDayNetIn;

    /**
     * Both fields are set in parseArgument and passed to CyqDetailFrag and CyqPresenter. They stay
     * null in landscape.
     */
    private String market;
    private String contractCode;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_capital_flow;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        capitalFlowChart = view.findViewById(R.id.capitalFlowChart);

        todayFundsView = (TodayFundsView) view.findViewById(R.id.today_funds);
        netFundView = (FundView) view.findViewById(R.id.net_fund_view);

        tvProfitDesc = view.findViewById(R.id.tv_profit_desc);
        tvCyqAvgPrice = view.findViewById(R.id.tv_cyq_avg_price);
        tvSupportPrice = view.findViewById(R.id.tv_support_price);
        tvPressurePrice = view.findViewById(R.id.tv_pressure_price);
        tvCyqHlbl = view.findViewById(R.id.tv_cyq_hlbl);
        ivShadow = view.findViewById(R.id.iv_shadow);

        ImageView ivSignal = view.findViewById(R.id.iv_signal);
        ivSignal.setImageResource(R.drawable.ic_signal_today);

        ImageView ivAnimator = view.findViewById(R.id.iv_animator);
        GlideApp.with(view.getContext()).asGif()
                .load(R.drawable.ic_cyq_animator)
                .into(ivAnimator);

        // The first colour (red) is given for rising values and the second (green) for falling
        // ones.
        netFundView.setUpDownColor(ContextCompat.getColor(mContext, R.color.common_quote_red), ContextCompat.getColor(mContext, R.color.common_quote_green));

        fiveDayBarChartView = view.findViewById(R.id.bar_chart_five_day_funds);
        tvFiveDayNetIn = view.findViewById(R.id.tv_five_day_net_in);

        // One listener serves all three targets. Both detail frames record an analytics event with
        // the login state, then add a login validator and pass the launch of CyqDetailFrag, with
        // market and code, to start. The shadow overlay does the same with showCyqChart.
        View.OnClickListener l = clickedView -> {
            switch (clickedView.getId()) {
                case R.id.fl_detail1:
                case R.id.fl_detail2:
                    SensorsAnalyticsData.track(mContext, "stock_capital_cmfb", new JsonObjBuilder().withParam("authtype", UserHelper.getInstance().isLogin()).build());
                    VerifyInterceptor.create().addValidator(LoginValidator.create(activity)).start(() -> NavHelper.launchFrag(clickedView.getContext(), CyqDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", market, "CONTRACT_CODE", contractCode)));
                    break;
                case R.id.iv_shadow:
                    VerifyInterceptor.create().addValidator(LoginValidator.create(mContext)).start(this::showCyqChart);
                    break;
            }
        };
        ivShadow.setOnClickListener(l);
        view.findViewById(R.id.fl_detail1).setOnClickListener(l);
        view.findViewById(R.id.fl_detail2).setOnClickListener(l);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        BusProvider.getInstance().register(this);
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        // A login event opens the chip panel without another tap. Each call attaches one more
        // CyqPresenter.
        if (event.isLogin) {
            showCyqChart();
        }
    }

    @Override
    protected void parseArgument(Bundle argument) {
        // In landscape nothing is read or loaded, so both presenters stay unset.
        if (isLandscape()) {
            return;
        }
        market = argument.getString("CONTRACT_MARKET");
        contractCode = argument.getString("CONTRACT_CODE");
        // If either argument is empty, no chart, presenter or chip panel is started.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        capitalFlowChart.start(market, contractCode);

        // This fragment is the view here, so five-day results arrive in showDatas at the end of
        // this class.
        presenter = new QuoteCapitalFlowPresenter(this, MessageType.TYPE_FIVE_DAY, market, contractCode);
        presenter.onCreated();

        quoteCapitalFlowPresenter = new QuoteCapitalFlowPresenter(new IView<CapitalFlowData>() {
            @Override
            public void showLoading(MessageType msgName, LoadType loadType) {

            }

            @Override
            public void showError(MessageType msgName, LoadType loadType) {

            }

            @Override
            public void showEmpty(MessageType msgName, LoadType loadType) {

            }

            @Override
            public void showData(MessageType msgName, LoadType loadType, CapitalFlowData capitalFlowData) {

            }

            @Override
            public void showDatas(MessageType msgName, LoadType loadType, List<CapitalFlowData> capitalFlowData) {
                // Only the last element of the list, the latest snapshot, is used.
                CapitalFlowData data = capitalFlowData.get(capitalFlowData.size() - 1);

                // The pie receives inflow and outflow totals, with extra-big plus big orders as
                // main funds and mid plus little as retail. For example, extra-big in 3 and big in
                // 2 give netInCapital 5.
                float netInCapital = data.FlowInExtraBigCapital + data.FlowInBigCapital;
                float netOutCapital = data.FlowOutExtraBigCapital + data.FlowOutBigCapital;
                float netInMidCapital = data.FlowInMidCapital + data.FlowInLittleCapital;
                float netOutMidCapital = data.FlowOutMidCapital + data.FlowOutLittleCapital;
                todayFundsView.setData(netInCapital, netOutCapital, netInMidCapital, netOutMidCapital);

                // 超大净流入
                float netInSuperLarge = data.FlowInExtraBigCapital - data.FlowOutExtraBigCapital;
                // 大净流入
                float netInLarge = data.FlowInBigCapital - data.FlowOutBigCapital;
                // 中净流入
                float netInMedium = data.FlowInMidCapital - data.FlowOutMidCapital;
                // 小净流入
                float netInSmall = data.FlowInLittleCapital - data.FlowOutLittleCapital;


                // The first two arguments are the main and retail net sums. For example,
                // super-large 1.5 and large -0.5 give a main net of 1.0.
                netFundView.setData(netInSuperLarge + netInLarge, netInMedium + netInSmall,
                        netInSuperLarge, netInLarge, netInMedium, netInSmall);
            }
        }, MessageType.TYPE_TODAY, market, contractCode);
        quoteCapitalFlowPresenter.onCreated();

        // Users with this permission skip the shadow overlay. Other users keep it until they tap
        // it and pass the login check.
        if (UserPermissionHelper.hasPermission(ivShadow.getContext(), "HZFW.cmfb")) {
            showCyqChart();
        }
    }

    private void showCyqChart() {
        // This guard covers calls made before stepAllViews has bound the overlay.
        if (ivShadow == null) {
            return;
        }
        ivShadow.setVisibility(View.GONE);
        // The presenter is attached as a lifecycle observer, and its callbacks arrive through the
        // anonymous view.
        getLifecycle().addObserver(new CyqPresenter(market, contractCode).setView(new CyqPresenter.IView() {
            @Override
            public void onResultList(List<QuoteData> list) {
                // The work is posted through the chart view so the text updates run on the UI
                // thread.
                capitalFlowChart.post(() -> {
                    if (list == null) return;
                    if (list.isEmpty()) return;

                    // 只取最近的一段K线计算筹码分布
                    int index = list.size() - 1 - 118;
                    index = Math.max(index, 0);
                    List<QuoteData> dataList = list.subList(Math.max(0, index - 1), Math.min(index + 119, list.size()));
                    if (dataList.isEmpty()) return;

                    updateCyq(new CYQCaculator().caculate(dataList));
                });
            }

            @Override
            public void onResult(QuoteWrap wrap) {

            }
        }));
    }


    private void updateCyq(CYQData cyqData) {
        double profitRatio = 0;
        // With no result, the fields show zeros and profitRatio stays 0, which selects the lowest
        // description band.
        if (cyqData == null) {
            tvCyqAvgPrice.setText("0.00");
            tvSupportPrice.setText("0.00");
            tvPressurePrice.setText("0.00");
            tvCyqHlbl.setText("0.00%");
        } else {
            profitRatio = cyqData.profitRatio;

            DataHelper.setNum(tvCyqAvgPrice, cyqData.avgCost, 0, false);
            // profitRatio is a fraction, so 0.35 is shown as 35.
            DataHelper.setRate(tvCyqHlbl, cyqData.profitRatio * 100, 0, false);

            // The support price comes from the profitable chips' average and the pressure price
            // from the losing chips' average.
            DataHelper.setNum(tvSupportPrice, cyqData.profitAvg, 0, false);
            DataHelper.setNum(tvPressurePrice, cyqData.lossAvg, 0, false);
        }
        updateProfitRatio(profitRatio);
    }

    private void updateProfitRatio(double profitRatio) {
        // There are five bands: below 0.1 oversold, below 0.4 weak, below 0.7 wait-and-see, below
        // 0.9 strong, and otherwise risk. For example, 0.55 falls in the wait-and-see band.
        if (profitRatio < 0.1) {
            tvProfitDesc.setText("超跌区域，大量筹码套牢，底部盘整状态");
        } else if (profitRatio < 0.4) {
            tvProfitDesc.setText("弱势区域，套牢筹码较多，拉升阻力较高");
        } else if (profitRatio < 0.7) {
            tvProfitDesc.setText("观望区域，后市不确定性高，留意区域变化");
        } else if (profitRatio < 0.9) {
            tvProfitDesc.setText("强势区域，套牢筹码较少，拉升阻力较低");
        } else {
            tvProfitDesc.setText("风险区域，大量筹码获利，注意追高风险");
        }
    }

    @Override
    public void loadPullToRefresh() {
        // The today presenter is refreshed here explicitly. The null check covers the landscape
        // and missing-argument cases.
        super.loadPullToRefresh();

        if (quoteCapitalFlowPresenter != null) {
            quoteCapitalFlowPresenter.loadPullToRefresh();
        }
    }

    @Override
    public void showLoading(MessageType msgName, LoadType loadType) {

    }

    @Override
    public void showError(MessageType msgName, LoadType loadType) {
        // Only refresh loads have a pull-to-refresh indicator to hide.
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                break;
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
        }

        // An error in the five-day load also puts today's pie chart into its empty state.
        PieTopLabelChart pieTopLabelChart = todayFundsView.getmChart();
        if (pieTopLabelChart != null) {
            pieTopLabelChart.showEmpty();
        }
    }

    @Override
    public void showEmpty(MessageType msgName, LoadType loadType) {
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                break;
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
        }
    }

    @Override
    public void showData(MessageType msgName, LoadType loadType, DayCapitalFlowData dayCapitalFlowData) {

    }

    @Override
    public void showDatas(MessageType msgName, LoadType loadType, @NonNull List<DayCapitalFlowData> dayCapitalFlowDatas) {
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                break;
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
        }

        List<BarChartData> barDatas = new ArrayList<>();

        double total = 0;
        // total sums NetMainFlowIn over every entry. i counts down from size-1 to 0 and becomes
        // the bar's x index. TradingDay is in seconds, so it is multiplied by 1000 for
        // milliseconds before being formatted as MM-dd.
        for (int i = dayCapitalFlowDatas.size() - 1; i >= 0; i--) {
            total += dayCapitalFlowDatas.get(i).NetMainFlowIn;
            DayCapitalFlowData data = dayCapitalFlowDatas.get(dayCapitalFlowDatas.size() - 1 - i);
            BarChartData barChartData = new BarChartData(i, (float) data.NetMainFlowIn,
                    new DateTime(dayCapitalFlowDatas.get(i).TradingDay * 1000L).toString("MM-dd"));
            barDatas.add(barChartData);
        }

        // The summed main net inflow of all days is shown next to the chart.
        DataHelper.setWanNum(tvFiveDayNetIn, total, 0, true);

        // One axis label is set for each bar.
        fiveDayBarChartView.setLabelCount(barDatas.size());
        fiveDayBarChartView.setData(barDatas);

    }
}
