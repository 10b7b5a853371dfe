/*
 * Weex component for type 3 quote views, which flash an animation when the last price changes. It
 * forwards the font size, font family and code props to the provider. The font size reaches the
 * profit percent text because the provider resizes only type 3 views. The font family is accepted
 * but ignored by SimpleQuoteComponentProviderImpl.
 */
package com.obnoria.weex.component;

import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

/**
 * {@link com.dx168.efsmobile.widgets.quote.SimpleQuoteView}
 * 的封装，支持 设置字体大小
 */
public class SimpleQuoteUpdownComponent<V extends View> extends BaseSimpleQuoteComponent<V> {

    public SimpleQuoteUpdownComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public SimpleQuoteUpdownComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @WXComponentProp(name = "androidFontSize")
    public void setFontSize(int fontSize) {
        provider.setFontSize(getHostView(), fontSize);
    }

    @WXComponentProp(name = "fontFamily")
    public void setFontFamily(String fontFamily) {
        provider.setFontFamily(getHostView(), fontFamily);
    }

    @WXComponentProp(name = "code")
    public void setStockCode(String stockCode) {
        // Passes an empty name and a null market, which becomes the CN market.
        provider.setData(getHostView(), null, "", stockCode);
    }

    @Override
    protected int getViewType() {
        return 3;
    }
}
