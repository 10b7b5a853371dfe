package com.obnoria.push;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

/**
 * What the app hears from Getui. Subclasses override and call super for the client id.
 */
public class GtCallback {
    private static final String TAG = "GtCallback";

    public void onReceiveClientId(Context context, String clientId) {
        Log.d(TAG, "onReceiveClientId -> clientid = " + clientId);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }
}
