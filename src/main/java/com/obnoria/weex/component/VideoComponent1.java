/*
 * Weex component exposing a src prop, a playStatus prop and a pause method callable from
 * JavaScript; none of them creates a view, and they only log what they receive.
 * initComponentHostView stores the context and returns null as the host view. setSrc returns early
 * whenever getHostView is null, before reading the map. bindData and destroy add nothing beyond
 * logging and the superclass behavior.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.annotation.JSMethod;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class VideoComponent1 extends WXComponent<View> {

    public static final String TAG = "VideoComponent";

    private Context context;

    public VideoComponent1(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this(instance, parent, 0, basicComponentData);
    }

    public VideoComponent1(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
        Log.i("qwe", "VideoComponent: ");
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        this.context = context;
        Log.i("qwe", "initComponentHostView: ");
        return null;
    }


    @WXComponentProp(name = "src")
    public void setSrc(Map<String, Object> map) {
        if (getHostView() == null) {
            return;
        }
        // The url entry is cast to String, so a value of another type would throw a
        // ClassCastException; a missing or empty url ends the call.
        String url = (String) map.get("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Log.i("qwe", "setSrc: " + url);

        map.containsKey("image");
        map.containsKey("title");
    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String playStatus) {
        Log.i("qwe", "setPlayStatus: " + playStatus);
    }

    @JSMethod
    public void pause() {

    }


    @Override
    public void bindData(WXComponent component) {
        super.bindData(component);
    }

    @Override
    public void destroy() {
        Log.i("qwe", "destroy: ");
        super.destroy();
    }
}
