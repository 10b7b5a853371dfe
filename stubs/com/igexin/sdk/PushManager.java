// Stand-in for the Getui push SDK (not served): no push service and no network. initialize issues
// this process's client id, which getClientid answers from then on (null before, as the SDK answers
// before it has registered); feedback is not sent. The app's GtPush hands the id to its callback;
// messages reach it only when a test or start class hands them to it itself.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) clientId = UUID.randomUUID().toString().replace("-", "");
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
