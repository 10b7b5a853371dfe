/*
 * Routed at "/yskj/weex/component/marketvsstock", this provider builds TrendVsChart views and
 * starts each one once both its market and code are known. setCode and setMarket each normalise
 * their input and store it in the view's two-slot array, where index 0 holds the market and index
 * 1 the code. Each then calls refreshData if the other slot is already non-empty. Keying by view
 * lets one shared provider serve several components, and the WeakHashMap drops an entry once its
 * view is no longer strongly reachable.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.constant.Market;
import com.dx168.efsmobile.chart.TrendVsChart;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.obnoria.weex.component.provider.MarketVSStockProvider;

@Route(path = "/yskj/weex/component/marketvsstock")
public class MarketVSStockProviderImp implements MarketVSStockProvider {

    /**
     * Market and code may arrive in either order. The latest of each is kept per view, and the chart starts
     * only once both are non-empty; later changes restart it.
     */
    private final Map<View, String[]> viewStates = new WeakHashMap<>();

    /**
     * Creates the pair on first use. Both slots start as null, which TextUtils.isEmpty treats as
     * empty.
     */
    private String[] stateOf(View view) {
        String[] state = viewStates.get(view);
        if (state == null) {
            state = new String[2];
            viewStates.put(view, state);
        }
        return state;
    }


    @Override
    public FrameLayout getChartView(Context context) {
        return new TrendVsChart(context);
    }

    @Override
    public void setCode(View view, String code) {
        // The code is stored without its prefix, so the chart always receives the stripped form.
        code = QuoteUtil.getStockCodeWithouPre(code);
        String[] state = stateOf(view);
        state[1] = code;
        // For example, if the market arrives first, setMarket only stores it. The later setCode
        // then finds slot 0 filled and starts the chart. Setting either value again restarts the
        // chart.
        if (!TextUtils.isEmpty(state[0]) && !TextUtils.isEmpty(code)){
            refreshData(view,state[0],code);
        }
    }

    @Override
    public void setMarket(View view, String marketType) {
        // The raw market type is converted through Market before it is stored, so slot 0 holds the
        // converted marketType.
        String market_type = Market.getMarketByType(marketType).marketType;
        String[] state = stateOf(view);
        state[0] = market_type;
        if (!TextUtils.isEmpty(market_type) && !TextUtils.isEmpty(state[1])){
            refreshData(view,market_type,state[1]);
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
