/*
 * Weex component hosting a JsBridgeWebContainer. wxUrl loads a page, data is passed to the web
 * view's callHandler along with the fixed "ytx:chart" argument, and goBack steps back in the web
 * container before falling back to the activity.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.dx168.efsmobile.webview.JsBridgeWebContainer;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class WebComponent extends WXComponent<JsBridgeWebContainer> {
    public WebComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public WebComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected JsBridgeWebContainer initComponentHostView(@NonNull Context context) {
        return new JsBridgeWebContainer(context);
    }

    @WXComponentProp(name = "wxUrl")
    public void loadUrl(String url) {
        getHostView().load(url);
    }

    @WXComponentProp(name = "data")
    public void setData(String data) {
        getHostView().getWebView().callHandler(data, null, "ytx:chart");
    }

    @WXComponentProp(name = "goBack")
    public void goBack(int num) {
        // Any positive num triggers exactly one back step, so 3 still goes back once; zero or less
        // does nothing.
        if (num > 0) {
            boolean b = getHostView().handleBack();
            // When handleBack returns false and the context is an AppCompatActivity, the activity
            // handles back itself.
            if (!b && getContext() instanceof AppCompatActivity) {
                ((AppCompatActivity) getContext()).onBackPressed();
            }
        }
    }


}
