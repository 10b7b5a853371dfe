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

    public static GtPush getInstance() {
        return INSTANCE;
    }

    public synchronized void initPush(Context context) {
        if (!initialized) {
            initialized = true;
            PushManager.getInstance().initialize(context.getApplicationContext());
        }
    }

    public void registGtCallback(GtCallback callback) {
        this.callback = callback;
    }
}
