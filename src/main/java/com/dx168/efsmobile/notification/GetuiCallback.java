/*
 * Receives push SDK callbacks. The client id is handled by the superclass first and then passed to
 * InitializeHelper. For each transmitted message it sends feedback and logs the message fields. If
 * there is a payload, it decodes the bytes to a string and, on the main thread, parses it into a
 * NotificationMessage, which updates the red-dot state and then goes to NotificationProcessor. A
 * single lazily created instance is shared through getInstance.
 */
package com.dx168.efsmobile.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationProcessor;
import com.dx168.efsmobile.application.InitializeHelper;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.obnoria.push.GtCallback;

public class GetuiCallback extends GtCallback {
    public static final String TAG = "GetuiCallback";
    private static GetuiCallback instance;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static GetuiCallback getInstance() {
        if(instance == null) {
            synchronized (GetuiCallback.class) {
                if (instance == null) {
                    instance = new GetuiCallback();
                }
            }
        }
        return instance;
    }

    public void onReceiveClientId(Context context, String clientId) {
        super.onReceiveClientId(context, clientId);
        InitializeHelper.getInstance().onReceivePushClientId(context, clientId);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        // Reports receipt back to the push SDK using the message's task and message ids and a
        // fixed code; the boolean result is only logged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
        if (payload != null) {
            // Uses the platform default charset to turn the payload bytes into the string that is
            // parsed below.
            final String payloadData = new String(payload);
            Log.d(TAG, "receiver payload = " + payloadData);
            // Posted to the main looper, so parsing and handling run on the UI thread after this
            // callback returns; the red dots are updated before the notification is processed.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Any exception from parsing or handling is printed and dropped inside the posted
                // task, so a malformed payload stops only that one message.
                try {
                    NotificationMessage notificationMessage = NotificationMessage.fromGetuiMessage(payloadData);
                    RedDotHelper.getInstance().messageUpdate(notificationMessage);
                    NotificationProcessor.getInstance().processNotification(notificationMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        Log.d(TAG, "----------------------------------------------------------------------------------------------");
    }

}
