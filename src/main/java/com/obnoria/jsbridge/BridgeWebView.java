/*
 * Passes JSON messages between native code and a page's JavaScript. Outgoing calls are built in
 * callHandler and go through dispatch, which moves to the main thread and queues them in pending
 * until onPageFinished has injected BRIDGE_JS; they are then evaluated as calls to
 * _handleMessageFromNative. Incoming text arrives through JsInterface.send, is moved to the main
 * thread and parsed in handleMessage, which either completes a stored native callback or runs a
 * registered handler with a reply function. onPageStarted reopens the queue for each new page.
 */
package com.obnoria.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView with a message bridge. Once a page has finished loading it gets
 * window.WebViewJavascriptBridge (registerHandler, callHandler, send); messages are JSON text
 * {handlerName, data, callbackId} one way and {responseId, responseData} back. JS posts them to
 * the native object window.YsJsBridge, native code evaluates _handleMessageFromNative.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    /**
     * Must match the name the bridge script posts to; that script returns early when the bridge
     * already exists, so injecting it again on the same page is harmless, and it fires
     * WebViewJavascriptBridgeReady once installed.
     */
    private static final String JS_OBJECT = "YsJsBridge";
    // JS callbacks are kept after a reply, since a native handler may answer more than once.
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;function post(m){" + JS_OBJECT + ".send(JSON.stringify(m));}"
            + "var b=window.WebViewJavascriptBridge={"
            + "registerHandler:function(h,f){hs[h]=f;},"
            + "callHandler:function(h,d,cb){var m={handlerName:h,data:d};"
            + "if(cb){m.callbackId='js_'+(++n)+'_'+Date.now();cbs[m.callbackId]=cb;}post(m);},"
            + "send:function(d,cb){b.callHandler(null,d,cb);},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=cbs[m.responseId];if(f)f(m.responseData);return;}"
            + "var r=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:d});};"
            + "var h=hs[m.handlerName];if(h)h(m.data,r);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    /**
     * A second registration under the same name replaces the first.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Native reply callbacks by id; callHandler may run on any thread while replies remove entries
     * on the main thread, each on its first reply.
     */
    private final Map<String, CallBackFunction> callbacks = new ConcurrentHashMap<>();
    /**
     * Gets calls whose handlerName has no registered handler, such as the page's send, which posts
     * a null name.
     */
    private final BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Messages to JS wait here until the bridge script is in the page.
    private List<String> pending = new ArrayList<>();
    private BridgeWebViewListener listener;
    /**
     * Counter for native callback ids, incremented under the callbacks lock so concurrent calls
     * get distinct ids.
     */
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // The injected script and the YsJsBridge object both need JavaScript turned on.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_OBJECT);
        setWebViewClient(new BridgeClient());
    }

    public void setBridgeWebViewListener(BridgeWebViewListener listener) {
        this.listener = listener;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the handler the page registered under handlerName; callBack (may be null) gets its reply.
     */
    public void callHandler(String data, CallBackFunction callBack, String handlerName) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            // data travels as a JSON string value, so the page's handler receives a string; a
            // callback gets an id such as native_3_ followed by the current milliseconds.
            message.put("data", data);
            if (callBack != null) {
                String callbackId;
                synchronized (callbacks) {
                    callbackId = "native_" + (++uniqueId) + "_" + System.currentTimeMillis();
                }
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
            dispatch(message.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dispatch(String message) {
        // Moving to the main thread means pending and evaluateJavascript are only touched there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatch(message));
            return;
        }
        // Until the current page has finished loading the message waits, in arrival order.
        if (pending != null) {
            pending.add(message);
            return;
        }
        // JSON text is a valid JS expression, so the message is inlined as the argument.
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");", null);
    }

    /**
     * A message from the page: a reply to callHandler, or a call of a registered handler.
     */
    private void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // optString gives "" when the key is missing, which isEmpty treats as absent.
            String responseId = message.optString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                // Removal makes a native callback fire once; a second reply with the same id, or
                // an unknown id, is dropped.
                CallBackFunction function = callbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(stringOf(message, "responseData"));
                }
                return;
            }
            String callbackId = message.optString("callbackId");
            // reply stays null when the page sent no callbackId, so handlers must accept a null
            // reply; otherwise calling it sends responseId back to the page's stored callback.
            CallBackFunction reply = TextUtils.isEmpty(callbackId) ? null : data -> {
                try {
                    dispatch(new JSONObject().put("responseId", callbackId).put("responseData", data).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
            BridgeHandler handler = handlers.get(stringOf(message, "handlerName"));
            (handler != null ? handler : defaultHandler).handler(stringOf(message, "data"), reply);
        } catch (JSONException e) {
            // Unparseable text is logged and dropped.
            Log.e(TAG, "bad bridge message: " + json, e);
        }
    }

    // Objects and arrays come back as their JSON text.
    private static String stringOf(JSONObject message, String key) {
        // A missing key or JSON null gives null; a number such as 5 gives "5".
        return message.isNull(key) ? null : String.valueOf(message.opt(key));
    }

    final class JsInterface {
        @JavascriptInterface
        public void send(String json) {
            // Called on a WebView thread; handlers run on the main thread.
            mainHandler.post(() -> handleMessage(json));
        }
    }

    class BridgeClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a listener the WebView's default handling applies.
            return listener != null ? listener.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page needs the script again, so messages sent during its load wait in a fresh
            // queue.
            if (pending == null) {
                pending = new ArrayList<>();
            }
            if (listener != null) {
                listener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            evaluateJavascript(BRIDGE_JS, null);
            // pending is cleared before flushing so dispatch evaluates the queued messages instead
            // of queueing them again; they follow the script in their original order.
            List<String> messages = pending;
            pending = null;
            if (messages != null) {
                for (String message : messages) {
                    dispatch(message);
                }
            }
            if (listener != null) {
                listener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (listener != null) {
                listener.onError(view, errorCode, description, failingUrl);
            }
        }
    }

    public interface BridgeWebViewListener {
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onError(WebView view, int errorCode, String description, String failingUrl);
    }
}
