/*
 * A Weex component that shows a view built by the provider routed at
 * "/yskj/weex/component/fundsInOut". The "codeWithMarket" property is split into a two-character
 * market prefix and the rest of the code, and both parts go to that provider. The provider loads
 * the data and draws it into the view it built.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.FundsInOutComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class FundsInOutComponent<V extends View> extends WXComponent<V> {
    public static final String TAG = "FundsInOutComponent";

    public FundsInOutComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public FundsInOutComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData data) {
        super(instance, parent, type, data);
    }

    /**
     * Resolved once, when the component is constructed, so every call below reaches this same
     * provider instance.
     */
    private FundsInOutComponentProvider<V> provider = (FundsInOutComponentProvider<V>) ARouter.getInstance()
            .build("/yskj/weex/component/fundsInOut")
            .navigation();

    @Override
    protected V initComponentHostView(@NonNull Context context) {
        return provider.getView(context);
    }

    @WXComponentProp(name = "codeWithMarket")
    public void setCodeWithMarket(String codeWithMarket) {
        if (TextUtils.isEmpty(codeWithMarket)) return;
        // For example, "sh000001" gives market "sh" and code "000001". A one-character value makes
        // substring(0, 2) throw.
        String market = codeWithMarket.substring(0, 2);
        String code = codeWithMarket.substring(2);
        Log.i(TAG, "market:" + market + " code:" + code);
        provider.setData(market, code);
    }

}
