/*
 * Abstract Weex component that hands its host view and its activity start and stop to a
 * SimpleQuoteComponentProvider found through ARouter. Subclasses pick the view by returning a type
 * from getViewType, which is passed to the provider when the host view is created.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obnoria.weex.component.provider.SimpleQuoteComponentProvider;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXVContainer;

public abstract class BaseSimpleQuoteComponent<V extends View> extends WXComponent<V> {
    public static final String TAG = "SimpleQuoteComponent";
    protected SimpleQuoteComponentProvider<V> provider;

    public BaseSimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public BaseSimpleQuoteComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        // The provider is resolved by route path in the constructor and cast without a type check,
        // so it is ready before initComponentHostView runs.
        provider = (SimpleQuoteComponentProvider<V>) ARouter.getInstance().build("/yskj/weex/component/simplequote").navigation();
    }

    @Override
    protected V initComponentHostView(@NonNull Context context) {
        return provider.getSimpleQuoteView(context, getViewType());
    }

    protected abstract int getViewType();

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Log.i(TAG, "onActivityPause");
        // Stop and start are forwarded with the current host view, so the provider acts on that
        // specific view.
        provider.onActivityStop(getHostView());
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        Log.i(TAG, "onActivityStart");
        provider.onActivityStart(getHostView());
    }
}
