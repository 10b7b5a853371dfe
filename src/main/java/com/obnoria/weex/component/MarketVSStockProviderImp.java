package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.constant.Market;
import com.dx168.efsmobile.chart.TrendVsChart;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.obnoria.weex.component.provider.MarketVSStockProvider;

@Route(path = "/yskj/weex/component/marketvsstock")
public class MarketVSStockProviderImp implements MarketVSStockProvider {

    /**
     * Market and code may arrive in either order. The latest of each is kept, and the chart starts
     * only once both are non-empty; later changes restart it.
     */
    private String market;
    private String stockCode;


    @Override
    public FrameLayout getChartView(Context context) {
        return new TrendVsChart(context);
    }

    @Override
    public void setCode(View view, String code) {
        code = QuoteUtil.getStockCodeWithouPre(code);
        stockCode = code;
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(code)){
            refreshData(view,market,code);
        }
    }

    @Override
    public void setMarket(View view, String marketType) {
        // The prop is mapped through Market.getMarketByType, and only its marketType field is
        // stored.
        String market_type = Market.getMarketByType(marketType).marketType;
        market = market_type;
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(stockCode)){
            refreshData(view,market,stockCode);
        }
    }

    @Override
    public void refreshData(View view, String market, String stockCode) {
        ((TrendVsChart)view).start(market,stockCode);
    }

    @Override
    public void init(Context context) {

    }
}
