/*
 * A Weex component whose host view is the chart from the provider routed at
 * "/yskj/weex/component/marketvsstock". The "code" and "market" properties are each forwarded with
 * the host view. The provider keeps their latest values per view, so they may be set in either
 * order, and the chart starts once both are present. The provider is looked up through ARouter for
 * each call rather than kept in a field.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.MarketVSStockProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class MarketVStocksComponent extends WXComponent<FrameLayout>{

    public MarketVStocksComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public MarketVStocksComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {
        // The cast assumes the route resolves to a MarketVSStockProvider.
        MarketVSStockProvider marketVSStockProvider = (MarketVSStockProvider) ARouter.getInstance().build("/yskj/weex/component/marketvsstock").navigation();
        return marketVSStockProvider.getChartView(context);
    }

    @WXComponentProp(name = "code")
    public void setCode(String stockCode) {
        MarketVSStockProvider marketVSStockProvider = (MarketVSStockProvider) ARouter.getInstance().build("/yskj/weex/component/marketvsstock").navigation();
        // The host view is the key the provider uses to pair this code with the market. It must be
        // the same view that initComponentHostView returned.
        marketVSStockProvider.setCode(getHostView(),stockCode);
    }

    @WXComponentProp(name = "market")
    public void setMarket(String market) {
        MarketVSStockProvider marketVSStockProvider = (MarketVSStockProvider) ARouter.getInstance().build("/yskj/weex/component/marketvsstock").navigation();
        marketVSStockProvider.setMarket(getHostView(),market);
    }
}
