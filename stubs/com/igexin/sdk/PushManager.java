// Stand-in for the Getui push SDK (not served): no push service and no network, so no client id is
// ever registered and feedback is not sent. Messages reach the app only when a test or start class
// hands a GTTransmitMessage to the app's callback itself.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {}

    public String getClientid(Context context) {
        return null;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
