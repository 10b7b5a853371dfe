/*
 * Keeps one process-wide WebSocket to the bundle server and relays bundle-update pushes to
 * registered listeners on the main thread. connect stores a listener, builds the request and opens
 * the socket. The shared inner listener records the open socket, parses each text frame as a
 * WsResult of WeexBundle and forwards only the bundle command. A failure schedules reconnect,
 * which reuses the request saved by connect, so connect must run first. disConnect closes the
 * socket, cancels any pending reconnect and drops all listeners.
 */
package com.obnoria.weex.navigate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.WsResult;
import com.nortevio.data.weex.WeexBundle;
import com.nortevio.tools.UserHelper;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.obnoria.weex.Weex;
import com.belromex.library.provider.RetrofitFactory;
import com.belromex.library.provider.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 热重载
 */
@NBSInstrumented
public class HotRefreshManager {

    /**
     * Set in onOpen and cleared in onClosed or onFailure; disConnect closes it only while it is
     * non-null.
     */
    private WebSocket mWebSocket = null;

    private static final String TAG = "HotRefreshManager";

    static private HotRefreshManager hotRefreshInstance = new HotRefreshManager();

    /**
     * Read on the main thread when a push is dispatched; each connect call appends to it, and only
     * disConnect empties it.
     */
    private List<WsMessageListener> listeners = new ArrayList<>();

    private WXWebSocketListener webSocketListener = new WXWebSocketListener();

    /**
     * Saved by connect so reconnect can open a new socket with the same address and headers.
     */
    private Request request;

    /**
     * Main-looper handler used both to deliver pushes on the UI thread and to time the reconnect
     * delay.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static final long RECONNECT_DELAY_MS = 5000;

    /**
     * Held as one instance so removeCallbacks can cancel a reconnect posted earlier.
     */
    private final Runnable reconnectRunnable = this::reconnect;

    private HotRefreshManager() {
    }

    public static HotRefreshManager getInstance() {
        return hotRefreshInstance;
    }

    public boolean disConnect() {
        if (mWebSocket != null) {
            // Code 1000 is the WebSocket normal-closure status.
            mWebSocket.close(1000, "activity finish!");
        }
        // Cancelling the pending retry keeps a failed socket from reopening after the caller has
        // disconnected.
        handler.removeCallbacks(reconnectRunnable);
        listeners.clear();

        return true;
    }

    /**
     * The listener is added before the socket opens so it can receive the first push; each call
     * opens a new socket that shares the inner listener.
     */
    public void connect(WsMessageListener listener) {
        listeners.add(listener);
        OkHttpClient.Builder tempOkHttpBuilder = RetrofitFactory.getOkHttpClientBuilder();
        OkHttpClient client = (tempOkHttpBuilder instanceof OkHttpClient.Builder) ? NBSOkHttp3Instrumentation.builderInit(tempOkHttpBuilder) : tempOkHttpBuilder
                .build();

        String url = getWsUrl();
        logI("url:" + url);
        // Kept in a field for reconnect; the header asks the server for the echo-protocol
        // subprotocol.
        request = new Request.Builder()
                .url(url)
                .addHeader("sec-websocket-protocol", "echo-protocol")
                .build();

        client.newWebSocket(request, webSocketListener);
    }

    /**
     * Depends on connect having stored request; it builds a fresh client and reopens with that
     * same request.
     */
    public void reconnect() {
        logI("reconnect...");
        OkHttpClient.Builder tempOkHttpBuilder = RetrofitFactory.getOkHttpClientBuilder();
        OkHttpClient client = (tempOkHttpBuilder instanceof OkHttpClient.Builder) ? NBSOkHttp3Instrumentation.builderInit(tempOkHttpBuilder) : tempOkHttpBuilder
                .build();
        client.newWebSocket(request, webSocketListener);
    }

    private String getWsUrl() {

        // Address is the configured WebSocket domain with serverId and the current user's username
        // as query parameters, so user info must be available when connect runs.
        String url = ServerDomain.get(ServerDomainType.WEEX_WEB_SOCKET) + "?serverId=" + Weex.SERVER_ID + "&username=" + UserHelper.getInstance().getUserInfo().getUsername();

        return url;
    }

    /**
     * Both log helpers print only while Weex.IS_DEBUG is set.
     */
    private void logI(String msg) {
        if (Weex.IS_DEBUG) {
            Log.i(TAG, msg);
        }
    }

    private void logE(String msg) {
        if (Weex.IS_DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * Shared by every socket this manager opens; its callbacks update mWebSocket and drive the
     * reconnect schedule.
     */
    @NBSInstrumented
    class WXWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(final WebSocket webSocket, Response response) {
            logI("open");
            // Stored so disConnect can close the live socket.
            mWebSocket = webSocket;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            logI("onMessage-text->" + text);

            WsResult<WeexBundle> result = null;
            try {
                // Malformed JSON is logged and leaves result null, so the frame is ignored.
                result = (WsResult<WeexBundle>) NBSGsonInstrumentation.fromJson(GsonUtil.getGson(), text, new TypeToken<WsResult<WeexBundle>>() {
                }
                        .getType());
            } catch (JsonSyntaxException e) {
                logE(e.getMessage());
            }

            if (result != null) {
                // Only the bundle command is forwarded; frames with any other cmd value are
                // dropped.
                if (result.cmd.equals("WEEX_JSBUNDLE_CMD")) {
                    WsResult<WeexBundle> finalResult = result;
                    // Posted to the main looper so listeners run on the UI thread; finalResult
                    // gives the lambda an effectively final reference.
                    handler.post(() -> {
                        for (WsMessageListener listener : listeners) {
                            listener.onMessage(finalResult.data);
                        }
                    });
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are only logged, never dispatched.
            logI("onMessage-byte->" + bytes.toString());
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            logE("closed-->code:" + code + "  reason:" + reason);

            // A normal close clears the socket and schedules no reconnect.
            mWebSocket = null;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {

            logE("onFailure-->" + t.getMessage());
            // Any failure reconnects after a short delay with the stored request. A normal close in
            // onClosed does not reconnect.
            mWebSocket = null;
            // Removing first keeps at most one reconnect pending when failures repeat.
            handler.removeCallbacks(reconnectRunnable);
            handler.postDelayed(reconnectRunnable, RECONNECT_DELAY_MS);
        }
    }

    /**
     * Receives the WeexBundle payload of each bundle push, always on the main thread.
     */
    public interface WsMessageListener {
        void onMessage(WeexBundle weexBundle);
    }
}
