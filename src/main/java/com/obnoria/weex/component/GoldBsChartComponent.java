/*
 * A Weex component whose host view comes from the provider routed at
 * "/yskj/weex/component/goldbs". The view is built with the Weex instance so it can fire events to
 * the page. The "stockId" property holds the market and the code joined by a dot. It is split and
 * passed, with the host view, to the provider's start.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.GoldBsChartComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class GoldBsChartComponent<V extends View> extends WXComponent<V> {

    public GoldBsChartComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        this(instance, parent, 0, data);
    }

    public GoldBsChartComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        super(instance, parent, type, data);
    }

    private GoldBsChartComponentProvider<V> provider = (GoldBsChartComponentProvider<V>) ARouter.getInstance()
            .build("/yskj/weex/component/goldbs")
            .navigation();

    @Override
    protected V initComponentHostView(@NonNull Context context) {
        return provider.getView(getInstance(), context);
    }

    @WXComponentProp(name = "stockId")
    public void setStock(String stockId) {
        // Values that are empty or contain no dot are ignored.
        if (TextUtils.isEmpty(stockId) || !stockId.contains(".")) {
            return;
        }
        // For example, "sh.000001" splits into {"sh", "000001"}, so start receives code "000001"
        // and then market "sh". "sh." splits into one part and fails the length check, and any
        // parts after the second are dropped.
        String[] parts = stockId.split("\\.");
        if (parts.length > 1) provider.start(getHostView(), parts[1], parts[0]);
    }
}
