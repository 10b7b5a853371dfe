/*
 * A Weex component whose host view comes from the provider routed at
 * "/yskj/weex/component/minutenquote". The "code" property carries the market prefix followed by
 * the code. It is passed with the host view to the provider, which splits it and starts the chart.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.MinuteQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class MinuteQuoteComponent extends WXComponent<View> {

    public MinuteQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        this(instance, parent, 0, data);
    }

    public MinuteQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        super(instance, parent, type, data);
    }

    /**
     * Resolved once when the component is constructed, so the host view and its data come from the
     * same provider.
     */
    private MinuteQuoteComponentProvider provider = (MinuteQuoteComponentProvider) ARouter.getInstance()
            .build("/yskj/weex/component/minutenquote")
            .navigation();

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        return provider.getMinuteChart(context);
    }

    /**
     * Codes the provider rejects, such as null or two characters or fewer, leave the chart as it
     * was.
     */
    @WXComponentProp(name = "code")
    public void setStockCode(String code) {
        provider.setData(getHostView(), code);
    }
}
