/*
 * Weex wrapper that collects the marketType, stockName and stockCode props and feeds them to the
 * provider field it inherits. Only setStockCode pushes data, so the other two props take effect
 * only if they were set before the code. getViewType returns 1. Passed to
 * SimpleQuoteComponentProviderImpl.getSimpleQuoteView, that value selects the plain quote layout
 * and enables the tap-through to quote detail.
 */
package com.obnoria.weex.component;

import android.util.Log;
import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

/**
 * {@link com.dx168.efsmobile.widgets.quote.SimpleQuoteView}
 * 的封装
 */
public class SimpleQuoteComponent<V extends View> extends BaseSimpleQuoteComponent<V> {

    public static final String TAG = "SimpleQuoteComponent";
    private String marketType;
    private String stockName;
    private String stockCode;


    public SimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public SimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @WXComponentProp(name = "marketType")
    public void setMarketType(String marketType) {
        Log.i(TAG, "marketType:" + marketType);
        this.marketType = marketType;
    }

    @WXComponentProp(name = "stockName")
    public void setStockName(String stockName) {
        Log.i(TAG, "stockName:" + stockName);
        this.stockName = stockName;
    }

    @WXComponentProp(name = "stockCode")
    public void setStockCode(String stockCode) {
        Log.i(TAG, "stockCode:" + stockCode);
        this.stockCode = stockCode;
        // Feeds the stored market type and name as they stand; a null or empty market type becomes
        // the CN market in SimpleQuoteComponentProviderImpl.setData.
        provider.setData(getHostView(), marketType, stockName, stockCode);
    }

    @Override
    protected int getViewType() {
        return 1;
    }
}
