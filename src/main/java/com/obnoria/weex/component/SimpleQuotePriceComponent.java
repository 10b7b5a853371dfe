/*
 * Weex component that shows only the price for a stock code, creating its view through the quote
 * provider it finds by ARouter route. The provider is resolved in the constructor, before
 * initComponentHostView asks it for a type 2 view. setStockCode then feeds the code with a null
 * market and a null name.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.SimpleQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

/**
 * {@link com.dx168.efsmobile.widgets.quote.SimpleQuoteView}
 * 只显示 价格
 * 支持 实时更新
 * 支持 跳转到行情详情
 */
public class SimpleQuotePriceComponent<V extends View> extends WXComponent<V> {

    private SimpleQuoteComponentProvider<V> simpleQuoteComponentProvider;
    private String stockCode;

    public SimpleQuotePriceComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public SimpleQuotePriceComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        // The route string matches the @Route of SimpleQuoteComponentProviderImpl, and the
        // unchecked cast relies on the result being that provider type.
        simpleQuoteComponentProvider = (SimpleQuoteComponentProvider<V>) ARouter.getInstance().build("/yskj/weex/component/simplequote").navigation();
    }

    @Override
    protected V initComponentHostView(@NonNull Context context) {
        // Type 2 inflates the price layout and, being below 3, gets the tap to quote detail in
        // setData.
        return simpleQuoteComponentProvider.getSimpleQuoteView(context, 2);
    }

    @WXComponentProp(name = "stockCode")
    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
        // The null market type becomes the CN market in the provider; the name stays null.
        simpleQuoteComponentProvider.setData(getHostView(), null, null, stockCode);
    }
}
