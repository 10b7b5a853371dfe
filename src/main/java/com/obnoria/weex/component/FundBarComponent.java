/*
 * A Weex component that shows a fund bar chart in a FrameLayout. The provider routed at
 * "/yskj/weex/component/fundbar" builds the host view. When the "code" property is set, the
 * component passes that view, its Weex instance and the code back to the same provider, which
 * loads data into the view. The host view must therefore exist before the property value reaches
 * the provider.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.FundBarComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class FundBarComponent extends WXComponent<FrameLayout>{

    public FundBarComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public FundBarComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {
        // The provider is looked up through ARouter on every call instead of being kept in a
        // field, and the cast assumes the route resolves to a FundBarComponentProvider.
        FundBarComponentProvider fundBarComponentProvider = (FundBarComponentProvider) ARouter.getInstance().build("/yskj/weex/component/fundbar").navigation();
        return fundBarComponentProvider.getFundBarChart(context);
    }

    /**
     * Bound to the Weex "code" property. The host view is passed along so the provider can cast it
     * and draw into it, and the instance is passed so the provider can raise page events.
     */
    @WXComponentProp(name = "code")
    public void setTel(String stockCode) {
        FundBarComponentProvider fundBarComponentProvider = (FundBarComponentProvider) ARouter.getInstance().build("/yskj/weex/component/fundbar").navigation();
        fundBarComponentProvider.setData(getHostView(),getInstance(),stockCode);

    }
}
