// Stand-in for the Getui push SDK (not served): the base of the app's service that the push
// service hands its messages to. A message arrives as the start intent's MESSAGE extra (see
// PushManager.deliverMessage) and is handed on on the service's worker thread, as the SDK does.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public static final String MESSAGE = "com.igexin.sdk.message";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Object message = intent == null ? null : intent.getSerializableExtra(MESSAGE);
        if (message instanceof GTTransmitMessage) onReceiveMessageData(this, (GTTransmitMessage) message);
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
