/*
 * Weex quote component driven by the wxName and wxCode props, using view type 4. In that layout, a
 * description is styled by whether the price is above the previous close. Each setter stores its
 * value and calls the provider only when both values are non-empty. So whichever prop arrives
 * second triggers the feed, and later changes to either one feed it again. The market type passed
 * is null, which the provider implementation turns into the CN market.
 */
package com.obnoria.weex.component;

import android.text.TextUtils;
import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

/**
 * {@link com.dx168.efsmobile.widgets.quote.SimpleQuoteView}
 * 的封装
 */
public class SimpleQuoteHotComponent<V extends View> extends BaseSimpleQuoteComponent<V> {


    private String name;
    private String code;

    public SimpleQuoteHotComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public SimpleQuoteHotComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }


    @WXComponentProp(name = "wxName")
    public void setName(String name) {
        this.name = name;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            return;
        }
        provider.setData(getHostView(), null, name, code);
    }

    @WXComponentProp(name = "wxCode")
    public void setCode(String code) {
        this.code = code;
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            return;
        }
        provider.setData(getHostView(), null, name, code);
    }

    @Override
    protected int getViewType() {
        return 4;
    }


}
