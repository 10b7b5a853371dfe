/*
 * Relays events that JavaScript publishes in bound web views to every bound web view. One shared
 * instance registers a publish handler on each view passed to bindWebview. Non-empty incoming data
 * is first offered to the registered interceptors, and it is rebroadcast through sendEvent only if
 * none of them claims it.
 */
package com.obnoria.jsbridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

// 接口回调，接收交互事件
public class BridgeEventBusHelper {
    private BridgeEventBusHelper() { }
    /**
     * The instance is created when SingletonHolder is first loaded, on the first call here, and
     * class initialization makes sure it is constructed only once.
     */
    public static BridgeEventBusHelper getInstance() {
        return BridgeEventBusHelper.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final BridgeEventBusHelper INSTANCE = new BridgeEventBusHelper();
    }

    /**
     * Views are weak keys, so a view with no other references drops out even without
     * unBindWebview; the values are always null.
     */
    private WeakHashMap<BridgeWebView, Object> webviewRefrences = new WeakHashMap<>();
    private final List<Eventinterceptor> eventInterceptors = new ArrayList<>();

    public void bindWebview(BridgeWebView webview) {
        if (webview == null) {
            return;
        }
        // Binding the same view twice registers this handler again and re-puts the same key.
        webview.registerHandler("yskj:event_pub", (data, function) -> {
            boolean intercept = false;
            if (!TextUtils.isEmpty(data)) {
                // Every interceptor whose intercept returns true handles the data, not just the
                // first one; the string that handleEvent returns is ignored.
                for (Eventinterceptor eventInterceptor : eventInterceptors) {
                    if (eventInterceptor.intercept(data, BridgeEventBusHelper.this)) {
                        eventInterceptor.handleEvent(data);
                        intercept = true;
                    }
                }
            }
            // Null or empty data skips the interceptors and is still broadcast.
            if (!intercept) {
                sendEvent(data);
            }
        });
        webviewRefrences.put(webview, null);
    }

    public void unBindWebview(BridgeWebView webview) {
        webviewRefrences.remove(webview);
    }

    public WeakHashMap<BridgeWebView, Object> getWebviewRefrences() {
        return webviewRefrences;
    }

    public void sendEvent(String data) {
        // The view that published the event also receives it.
        for (BridgeWebView webview : webviewRefrences.keySet()) {
            webview.callHandler(data, null,"yskj:event_sub");
        }
    }

    /**
     * A null interceptor is ignored; remove drops only one occurrence.
     */
    public void removeEventInterceptor(Eventinterceptor eventInterceptor) {
        if (eventInterceptor == null) {
            return;
        }
        eventInterceptors.remove(eventInterceptor);
    }

    /**
     * A null interceptor is ignored; adding the same interceptor twice makes it run twice for each
     * event.
     */
    public void addEventInterceptor(Eventinterceptor eventInterceptor) {
        if (eventInterceptor == null) {
            return;
        }
        eventInterceptors.add(eventInterceptor);
    }

    public interface Eventinterceptor {
        /**
         * @param data 接收的web端发送过来的事件数据
         * @return 是否拦截对与消息的处理
         */
        boolean intercept(String data, BridgeEventBusHelper bridgeEventBusHelper);

        /**
         * @param data 接收的web端发送过来的事件数据
         */
        String handleEvent(String data);

        /**
         * @param data 需要回应web端的事件数据
         */
        void callHandler(String data);

    }

}
