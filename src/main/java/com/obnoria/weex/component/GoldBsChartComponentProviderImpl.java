/*
 * Routed at "/yskj/weex/component/goldbs", this provider builds GoldBsChart views and starts them.
 * Each chart reports changes in its visibility to its own page as a global "WeexEvent" with
 * eventType "GoldShow" and the reported type.
 */
package com.obnoria.weex.component;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dx168.efsmobile.chart.GoldBsChart;
import com.obnoria.weex.component.provider.GoldBsChartComponentProvider;

import java.util.HashMap;
import java.util.Map;

import org.apache.weex.WXSDKInstance;

@Route(path = "/yskj/weex/component/goldbs")
public class GoldBsChartComponentProviderImpl implements GoldBsChartComponentProvider<GoldBsChart> {
    @Override
    public GoldBsChart getView(final WXSDKInstance wxsdkInstance, Context context) {
        GoldBsChart goldBsChart = new GoldBsChart(context);
        // The listener holds the instance given at creation, so events reach the page that built
        // this chart.
        goldBsChart.setViewVisibilityChangeListener(type -> {
            Map<String, Object> params = new HashMap<>();
            params.put("eventType", "GoldShow");
            params.put("type", type);
            wxsdkInstance.fireGlobalEventCallback("WeexEvent", params);
        });
        return goldBsChart;
    }

    @Override
    public void start(GoldBsChart view, String stockId, String market) {
        // The arguments arrive as (code, market) and are passed on in the chart's (market, code)
        // order.
        view.start(market, stockId);
    }

    @Override
    public void init(Context context) {

    }
}
