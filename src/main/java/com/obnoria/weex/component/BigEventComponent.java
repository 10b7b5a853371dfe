/*
 * Weex component that embeds a view built by the provider registered under the bigevent route. The
 * provider's view is used only when the context is a FragmentActivity; otherwise the base class
 * creates the host view.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.BigEventComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public class BigEventComponent extends WXComponent<FrameLayout> {
    public BigEventComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public BigEventComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {
        if (context instanceof FragmentActivity) {
            // The provider is resolved again on every call. Its getBigEvent returns null when
            // neither expected fragment tag is found.
            return ((BigEventComponentProvider) ARouter.getInstance().build("/yskj/weex/component/bigevent").navigation())
                    .getBigEvent(((FragmentActivity) context));
        }
        return super.initComponentHostView(context);
    }

    /**
     * Adds nothing to the base class binding; it only delegates.
     */
    @Override
    public void bindData(WXComponent component) {
        super.bindData(component);
    }
}
