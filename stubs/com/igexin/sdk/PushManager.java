// Stand-in for the Getui push SDK (not served): no push service and no network. initialize issues
// this process's client id, which getClientid answers from then on (null before, as the SDK answers
// before it has registered); feedback is not sent. The app's GtPush hands the id to its callback;
// a message that a test or start class hands to deliverMessage, as one arriving from the push
// service, starts the registered GTIntentService with it.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public void deliverMessage(Context context, GTTransmitMessage message) {
        if (intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.MESSAGE, message));
        }
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
