/*
 * Hosts the trade screen for one contract: a custom action-bar title showing name, code and price
 * figures, and a tabbed ViewPager whose pages come from QuoteTradeTabAdp. parseArgument builds the
 * toolbar first, reads market, code and name, and sets up the pager on the requested page; it
 * stops after the toolbar if market or code is empty. quoteListener is subscribed in onResume and
 * dropped in onPause. updateStatistics keeps the previous close, and updateDyna redraws the
 * toolbar price, change and percent change against it. Selecting a page sends an analytics event.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.QuoteTradeTabAdp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.QuoteService;

@NBSInstrumented
public class QuoteTradeFrag extends AbsQuoteFrag implements ViewPager.OnPageChangeListener {
    /**
     * Page indexes, read from the STOCK_PAGE argument and matched in onPageSelected.
     */
    public static final int PAGE_QUOTE_TRADE_DETAIL = 0;
    public static final int PAGE_QUOTE_TRADE_STATISTICS = 1;

    private String market;
    private String contractCode;
    /**
     * Previous close is 0 until statistics arrive; until then updateToolbarPrice compares against
     * the last price.
     */
    private float prePrice;

    private XTabLayout tlQuoteTrade;
    private ViewPager vpQuoteTrade;
    private AppCompatTextView tvToolbarContractName;
    private AppCompatTextView tvToolbarContractCode;
    private AppCompatTextView tvToolbarContractLatestValue;
    private AppCompatTextView tvToolbarContractProfitLossValue;
    private AppCompatTextView tvToolbarContractProfitLossPercentValue;
    /**
     * Latest dyna, kept so the toolbar can be redrawn; it stays null until the first update.
     */
    private DynaOuterClass.Dyna dyna = null;

    @Override
    protected void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        // Does not redraw the toolbar, so a new previous close shows only with the next dyna.
        prePrice = (float) statistics.getPreClosePrice();
    }

    @Override
    protected void updateDyna(DynaOuterClass.Dyna dyna) {
        this.dyna = dyna;
        updateToolbarPrice();
    }

    private void updateToolbarPrice() {
        if (dyna == null) {
            return;
        }
        // The last price is narrowed to float and then widened back to double.
        double lastPrice = (float) dyna.getLastPrice();
        // With no previous close, the last price is compared with itself, so the change shows 0.
        // For example, last 10.5 with prePrice 0 gives change 0 and 0%.
        double preClosePrice = prePrice != 0 ? prePrice : lastPrice;
        DataHelper.setValueNum(tvToolbarContractLatestValue, lastPrice, preClosePrice, true);
        DataHelper.setProfitLoss(tvToolbarContractProfitLossValue, lastPrice, preClosePrice, 0.0, true);
        DataHelper.setProfitLossPercent(tvToolbarContractProfitLossPercentValue, lastPrice, preClosePrice, 0.0, true);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_trade;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        tlQuoteTrade = (XTabLayout) rootView.findViewById(R.id.tl_quote_trade);
        vpQuoteTrade = (ViewPager) rootView.findViewById(R.id.vp_quote_trade);
    }

    @Override
    protected void parseArgument(Bundle argument) {
        // Builds the toolbar before the argument check, so the back button exists even when no
        // contract is given.
        initToolbar();
        this.market = argument.getString("CONTRACT_MARKET");
        this.contractCode = argument.getString("CONTRACT_CODE");
        String contractName = argument.getString("CONTRACT_NAME");
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }

        DataHelper.setText(tvToolbarContractName, contractName);
        // Sector codes are shown without a market suffix
        if (TextUtils.equals("AHZSECTOR", market.toUpperCase())) {
            DataHelper.setText(tvToolbarContractCode, "(" + contractCode + ")");
        } else {
            DataHelper.setText(tvToolbarContractCode, "(" + contractCode + "." + market.toUpperCase() + ")");
        }
        // Defaults to the detail page when STOCK_PAGE is absent.
        int currentPage = argument.getInt("STOCK_PAGE", PAGE_QUOTE_TRADE_DETAIL);
        QuoteTradeTabAdp quoteTradeTabAdp = new QuoteTradeTabAdp(getChildFragmentManager(), mContext, market, contractCode);
        int pageNum = quoteTradeTabAdp.getTitles().length;
        vpQuoteTrade.setAdapter(quoteTradeTabAdp);
        // The detail page needs no call because it is index 0. An index at or beyond the page
        // count is ignored and leaves the pager on the first page.
        if (currentPage != PAGE_QUOTE_TRADE_DETAIL && currentPage < pageNum) {
            vpQuoteTrade.setCurrentItem(currentPage);
        }
        // Setting the limit to the page count keeps every page alive once it has been created.
        vpQuoteTrade.setOffscreenPageLimit(pageNum);
        tlQuoteTrade.setupWithViewPager(vpQuoteTrade);
        // Removes the listener before adding it, so running parseArgument again does not register
        // it twice.
        vpQuoteTrade.removeOnPageChangeListener(this);
        vpQuoteTrade.addOnPageChangeListener(this);
    }

    /**
     * Stops without building the title when there is no activity or action bar, and the toolbar
     * text fields then stay unset.
     */
    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity == null) {
            return;
        }

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // Inflated without a parent; its size comes from the params given to setCustomView.
        View mTitleView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_trade, null);
        tvToolbarContractName = (AppCompatTextView) mTitleView.findViewById(R.id.tv_toolbar_contract_name);
        tvToolbarContractCode = (AppCompatTextView) mTitleView.findViewById(R.id.tv_toolbar_contract_code);
        tvToolbarContractLatestValue = (AppCompatTextView) mTitleView.findViewById(R.id.tv_toolbar_contract_latest_value);
        tvToolbarContractProfitLossValue = (AppCompatTextView) mTitleView.findViewById(R.id.tv_toolbar_contract_profit_loss_value);
        tvToolbarContractProfitLossPercentValue = (AppCompatTextView) mTitleView.findViewById(R.id.tv_toolbar_contract_profit_loss_percent_value);
        // The back icon finishes the host activity.
        ViewUtils.setOnClickListener(mTitleView.findViewById(R.id.iv_toolbar_contract_back), v -> {
            finishActivity();
        });
        actionBar.setCustomView(mTitleView, params);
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
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            // Subscribes only quoteListener; tick data is subscribed by the detail page itself.
            QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
        }
    }

    private void unSubscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // These enter and exit calls wrap the body for the monitoring library.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Any other position sends no event.
        switch (position) {
            case PAGE_QUOTE_TRADE_DETAIL:
                SensorsAnalyticsData.track(mContext, "stock_voldetail_page");
                break;
            case PAGE_QUOTE_TRADE_STATISTICS:
                SensorsAnalyticsData.track(mContext, "stock_volsummary_page");
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
