/*
 * Handles font-size messages passed between web pages and native code through a bridge event bus.
 * intercept must run first: it stores the bus helper and, for "fontsize" events, calls the
 * subclass's needTextSizeChange. handleEvent either saves a size sent by a page or, when none is
 * given, replies with the stored one. callHandler pushes data to open pages whose WebViewActivity
 * has showTextSizeChange set.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.tools.SharedPreferenceUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class TextSizeEventInterceptor implements BridgeEventBusHelper.Eventinterceptor{
    private Context context;
    private BridgeEventBusHelper bridgeEventBusHelper;

    public TextSizeEventInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public String handleEvent(String data) {
        // An empty or missing "value" is a query and a non-empty one a new setting. For
        // {"type":"fontsize","value":""} with 2 stored, it replies with "value":"2" and returns
        // "2".
        String value = getValue(data);
        String type = null;
        if (TextUtils.isEmpty(value)) {
            // Gives 0 when nothing was ever saved.
            type = SharedPreferenceUtil.getInt(context, "text_size_change_is_default", 0) + "";
            // Null until intercept has run, and then no reply is sent.
            if (bridgeEventBusHelper != null) {
                bridgeEventBusHelper.sendEvent(getSendData(data, type));
            }
        } else {
            // The value must be a decimal integer string, or parseInt throws; this branch returns
            // null.
            SharedPreferenceUtil.saveInt(context, "text_size_change_is_default", Integer.parseInt(value));
        }
        return type;
    }

    @Override
    public boolean intercept(String event, BridgeEventBusHelper bridgeEventBusHelper) {
        this.bridgeEventBusHelper = bridgeEventBusHelper;
        String type = getType(event);
        // Malformed JSON or a missing "type" gives null, so the event is not claimed.
        if ("fontsize".equals(type)){
            needTextSizeChange();
            return true;
        }
        return false;
    }

    @Override
    public void callHandler(String data) {
        if (bridgeEventBusHelper != null) {
            // Null views and views hosted outside a WebViewActivity are skipped.
            for (BridgeWebView view : bridgeEventBusHelper.getWebviewRefrences().keySet()) {
                if (view != null && view.getContext() != null && view.getContext() instanceof WebViewActivity
                        && ((WebViewActivity) view.getContext()).showTextSizeChange) {
                    view.callHandler(data, null, "yskj:event_sub");
                }
            }
        }
    }

    public String getType(String event){
        try {
            JSONObject json = new JSONObject(event);
            if (json.has("type")) {
                return json.getString("type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null also stands for malformed JSON.
        return null;
    }

    public String getValue(String event){
        try {
            JSONObject json = new JSONObject(event);
            if (json.has("value")) {
                return json.getString("value");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getSendData(String event, String type){
        try {
            JSONObject json = new JSONObject(event);
            if (json.has("value")) {
                // Only "value" is replaced, as a string; other fields pass through unchanged.
                // Without a "value" key the method returns null.
                json.put("value", type);
                return NBSJSONObjectInstrumentation.toString(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract void needTextSizeChange();
}
