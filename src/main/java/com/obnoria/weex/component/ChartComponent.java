/*
 * Weex component that shows a chart page from the bundled echarts.html asset in a BridgeWebView
 * and passes it the option string set from Weex. The page's ytx:chart request and the option
 * attribute can arrive in either order. They meet through the option and callBackFunction fields,
 * and whichever arrives second delivers the option.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class ChartComponent extends WXComponent {
    private String option;
    private CallBackFunction callBackFunction;

    public ChartComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public ChartComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        BridgeWebView webView = new BridgeWebView(context);
        webView.loadUrl("file:///android_asset/echarts.html");
        webView.registerHandler("ytx:chart", (data, function) -> {
            if (option == null) {
                this.callBackFunction = function;
            } else {
                function.onCallBack(option);
            }
        });
        return webView;
    }

    /**
     * Stores the option and, if the page asked while no option existed, pushes it through the
     * callback kept then. Each later change goes through that same kept callback.
     */
    @WXComponentProp(name = "option")
    public void setOption(String option) {
        this.option = option;
        if (callBackFunction != null) {
            callBackFunction.onCallBack(option);
        }
    }
}
