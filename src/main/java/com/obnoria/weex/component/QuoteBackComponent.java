/*
 * A BaseSimpleQuoteComponent with view type 5. Its "code" property is handed to the inherited
 * provider with the host view, a null market and an empty name.
 */
package com.obnoria.weex.component;

import android.view.View;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class QuoteBackComponent<V extends View> extends BaseSimpleQuoteComponent<V> {

    public QuoteBackComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        this(instance, parent, 0, data);
    }

    public QuoteBackComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        super(instance, parent, type, data);
    }

    @Override
    protected int getViewType() {
        return 5;
    }

    /**
     * Only the code is supplied, so any market or name the view shows must come from the
     * provider's own handling.
     */
    @WXComponentProp(name = "code")
    public void setStockCode(String code) {
        provider.setData(getHostView(), null, "", code);
    }
}
