package com.obnoria.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * Entry to Getui push: starts the SDK once per process and keeps the app's callback, which the
 * push service's messages and client id are handed to.
 */
public class GtPush {

    private static final GtPush INSTANCE = new GtPush();
    private boolean initialized;
    private GtCallback callback;
    private Context context;

    public static GtPush getInstance() {
        return INSTANCE;
    }

    public synchronized void initPush(Context context) {
        if (!initialized) {
            initialized = true;
            this.context = context.getApplicationContext();
            PushManager.getInstance().initialize(this.context);
            PushManager.getInstance().registerPushIntentService(this.context, GtIntentService.class);
        }
    }

    GtCallback getGtCallback() {
        return callback;
    }

    public void registGtCallback(GtCallback callback) {
        this.callback = callback;
        // the client id the SDK registered with is handed on to the app's callback
        String clientId = context == null ? null : PushManager.getInstance().getClientid(context);
        if (callback != null && clientId != null) {
            callback.onReceiveClientId(context, clientId);
        }
    }
}
