/*
 * Builds a comparison screen for one PK result, shown as a chart, two two-column grids and four
 * ratio bars, each pairing the shsz side against the future side. stepAllViews looks up the views
 * and parseArgument configures them, including a custom action bar title, so parseArgument depends
 * on stepAllViews having run first. Each onResume resumes the chart and asks the presenter to
 * load. The presenter reports back through the IView callbacks, and only showData acts on them: it
 * splits one PkInvestResult into adapter lists and per-metric ratios. Page analytics start on view
 * creation and on every resume, and end on every pause.
 */
package com.dx168.efsmobile.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.pk.MarketVane;
import com.nortevio.data.pk.PkInvestResult;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.RateDiffAdapter;
import com.dx168.efsmobile.pk.adapter.TopPlateAdapter;
import com.dx168.efsmobile.pk.presenter.QuotePkPresenter;
import com.dx168.efsmobile.pk.view.QuotePkChartView;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.widgets.TrapeziumRatioView;

import java.util.List;

public class QuotePkFrag extends AbsFrag implements IView<PkInvestResult> {
    /**
     * The presenter is built with this fragment as its view, so the data it loads comes back
     * through showData and the other IView callbacks below.
     */
    private final QuotePkPresenter presenter = new QuotePkPresenter(this, MessageType.TYPE_QUOTE_PK_OTHER);

    private QuotePkChartView quotePkChartView;

    private RecyclerView rateDiffRecyclerView;
    private RateDiffAdapter rateDiffAdapter;

    private RecyclerView topPlateRecyclerView;
    private TopPlateAdapter topPlateAdapter;

    private TrapeziumRatioView trProfitEffect;
    private TrapeziumRatioView trMarketActive;
    private TrapeziumRatioView trCapitalRatio;
    private TrapeziumRatioView trConsistency;

    @Override
    protected void stepAllViews(View parent, Bundle savedInstanceState) {
        // These ids must exist in the layout that getFragLayoutId names. Only the chart is
        // null-checked later, so a missing view among the others fails in parseArgument or
        // showData.
        quotePkChartView = (QuotePkChartView) parent.findViewById(R.id.quote_pk_chartview);

        rateDiffRecyclerView = (RecyclerView) parent.findViewById(R.id.quote_pk_rate_diff);
        topPlateRecyclerView = (RecyclerView) parent.findViewById(R.id.quote_pk_top_plate);

        trProfitEffect = (TrapeziumRatioView) parent.findViewById(R.id.tr_profit_effect);
        trMarketActive = (TrapeziumRatioView) parent.findViewById(R.id.tr_market_active);
        trCapitalRatio = (TrapeziumRatioView) parent.findViewById(R.id.tr_capital_ratio);
        trConsistency = (TrapeziumRatioView) parent.findViewById(R.id.tr_consistency);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page start is recorded here and again in every onResume, but the end is recorded
        // only in onPause.
        SensorsAnalyticsData.sensorsPageScreenStart(mContext, "quotesPK_page");
    }

    @Override
    protected void parseArgument(Bundle argument) {
        initActionBar();

        rateDiffAdapter = new RateDiffAdapter(mContext); //初始化大盘涨跌邻比
        rateDiffRecyclerView.setAdapter(rateDiffAdapter);
        // With nested scrolling off, the grid scrolls along with its scrolling parent rather than
        // on its own.
        rateDiffRecyclerView.setNestedScrollingEnabled(false);
        // With two spans, items at even positions go in the left column and items at odd positions
        // in the right. The adapters pick blue or red by that same parity.
        rateDiffRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        topPlateAdapter = new TopPlateAdapter(mContext); //初始化领涨板块
        topPlateRecyclerView.setAdapter(topPlateAdapter);
        topPlateRecyclerView.setNestedScrollingEnabled(false);
        topPlateRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // The chart is the only view that is null-checked, here and in onResume and onPause.
        if (quotePkChartView != null) {
            quotePkChartView.setRepeated(false); //图表不循环
            quotePkChartView.onCreated();
        }

        // Each bar gets the same blue and red pair that the adapters use for even and odd cells.
        int blue = ContextCompat.getColor(mContext, R.color.pk_blue);
        int red = ContextCompat.getColor(mContext, R.color.pk_red);

        trProfitEffect.setColor(blue, red);
        trMarketActive.setColor(blue, red);
        trCapitalRatio.setColor(blue, red);
        trConsistency.setColor(blue, red);
    }

    //自定义界面标题
    private void initActionBar() {
        // getActivity returns null once the fragment is detached. The cast assumes the host is an
        // AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) return;

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;

        // The default up arrow is turned off because the custom layout has its own back button,
        // which finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // These params make the custom title fill the whole bar and stay centered. They are needed
        // because the view is inflated with no parent.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        View titleView = LayoutInflater.from(mContext).inflate(R.layout.lay_quote_pk_toolbar, null);
        ViewUtils.setOnClickListener(titleView.findViewById(R.id.iv_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        TextView titleTv = (TextView) titleView.findViewById(R.id.tv_title);
        titleTv.setText("投资机会大PK");
        actionBar.setCustomView(titleView, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (quotePkChartView != null) quotePkChartView.onResume();
        // Data is reloaded on every resume, so coming back to the screen fetches fresh results.
        presenter.loadData(LoadType.TYPE_LOAD_NORMAL);
        SensorsAnalyticsData.sensorsPageScreenStart(mContext, "quotesPK_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quotePkChartView != null) quotePkChartView.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(mContext, "quotesPK_page");
    }

    /**
     * The generated QuotePkFrag_ViewBinding wires this handler to the banner.
     */
    @OnClick(R.id.quote_pk_banner)
    public void onBannerClicked() {
        SensorsAnalyticsData.track(mContext, "quotesPK_banner");
        // This fixed promo page opens inside WebViewActivity.
        String pzwgdUrl = "http://promo.example/ch/zcpzwgd/index.html";
        Intent intent = WebViewActivity.buildIntent(mContext, pzwgdUrl);
        startActivity(intent);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_pk;
    }

    /**
     * List results are ignored; this screen is built only from a single PkInvestResult.
     */
    @Override
    public void showDatas(MessageType type, LoadType loadType, @NonNull List<PkInvestResult> datas) {

    }

    @Override
    public void showData(MessageType type, LoadType loadType, @NonNull PkInvestResult data) {
        // Each adapter gets a list that the presenter builds from the future and shsz parts.
        // setDatas replaces the old list wholesale and redraws the grid.
        rateDiffAdapter.setDatas(presenter.formatRateDiff(data.getFuture().getIndexRate(), data.getShsz().getIndexRate()));
        topPlateAdapter.setDatas(presenter.formatTopPlate(data.getFuture().getPlateRate(), data.getShsz().getPlateRate()));

        MarketVane shsz = data.getShsz().getMarketVane();
        MarketVane future = data.getFuture().getMarketVane();

        // Each bar receives the shsz share of one metric from the two MarketVane objects.
        setTrapeValue(trProfitEffect, shsz.getProfitEffect(), future.getProfitEffect());
        setTrapeValue(trMarketActive, shsz.getMarketActive(), future.getMarketActive());
        setTrapeValue(trCapitalRatio, shsz.getCapitalInOutRatio(), future.getCapitalInOutRatio());
        setTrapeValue(trConsistency, shsz.getConsistency(), future.getConsistency());
    }

    /**
     * Sets the bar to shsz / (shsz + future). For example, shsz 3 and future 1 give 3 / 4 = 0.75.
     * When the two values sum to exactly zero, the float division would not give a finite number,
     * so the bar is set to 1 instead.
     */
    private void setTrapeValue(TrapeziumRatioView trapeZiumRatioView, float shszValue, float futureValue) {
        float realValue;

        float sum = shszValue + futureValue;
        if (sum == 0) {
            realValue = 1f;
        } else {
            realValue = shszValue / (shszValue + futureValue);
        }

        trapeZiumRatioView.setData(realValue);
    }

    /**
     * Loading, empty and error states change nothing on screen, so whatever was last shown stays
     * visible.
     */
    @Override
    public void showLoading(MessageType type, LoadType loadType) {
    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {

    }

    @Override
    public void showError(MessageType type, LoadType loadType) {
    }
}
