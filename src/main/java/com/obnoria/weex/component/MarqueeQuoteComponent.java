/*
 * A Weex component with no properties. Its host view is a scrolling quote marquee made by the
 * provider routed at "/yskj/weex/component/marqueequote", which also fixes all of its content. The
 * three-argument constructor passes type 0 to the four-argument one.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.MarqueeQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public class MarqueeQuoteComponent extends WXComponent<View> {

    public MarqueeQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData data) {
        this(instance, parent, 0, data);
    }

    public MarqueeQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        super(instance, parent, type, data);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // The provider is looked up only here, when the host view is created, because nothing else
        // in this component uses it.
        MarqueeQuoteComponentProvider provider = (MarqueeQuoteComponentProvider) ARouter.getInstance()
                .build("/yskj/weex/component/marqueequote")
                .navigation();
        return provider.getMarqueeView(context);
    }
}
