package com.obnoria.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The service the push SDK hands its messages to; each goes on to the callback the app registered
 * with GtPush.
 */
public class GtIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        GtCallback callback = GtPush.getInstance().getGtCallback();
        if (callback != null) {
            callback.onReceiveMessageData(context, msg);
        }
    }
}
