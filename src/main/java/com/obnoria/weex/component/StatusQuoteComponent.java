/*
 * Weex component whose host view comes from the provider registered at the statusquote route. The
 * provider is looked up through ARouter each time a host view is created, and the component sets
 * no props or data on the view afterwards. StatusQuoteComponentProviderImpl answers that route
 * with a new StatusQuoteView.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.StatusQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public class StatusQuoteComponent extends WXComponent<View> {

    public StatusQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public StatusQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // The cast relies on the route resolving to a StatusQuoteComponentProvider; this component
        // keeps no reference to it after the view is returned.
        StatusQuoteComponentProvider statusQuoteComponentProvider = (StatusQuoteComponentProvider) ARouter.getInstance().build("/yskj/weex/component/statusquote").navigation();
        return statusQuoteComponentProvider.getStatusView(context);
    }
}
