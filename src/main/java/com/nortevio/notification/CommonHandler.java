/*
 * Posts a system notification for a message when the app is not in the foreground, or when any
 * registered checker accepts the message type. One shared instance is created lazily through
 * double-checked locking. Tapping the notification sends a broadcast to a receiver class named by
 * string, carrying the message and a "tag_offline" extra set to false.
 */
package com.nortevio.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.AppUtil;

public class CommonHandler extends NotificationHandler {
    private static CommonHandler instance;

    public static CommonHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (CommonHandler.class) {
                if (instance == null) {
                    instance = new CommonHandler(context);
                }
            }
        }
        return instance;
    }

    private CommonHandler(Context context) {
        super(context);
    }

    @Override
    protected PendingIntent getContentIntent(NotificationMessage message) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setClassName(context,"com.dx168.efsmobile.notification.NotificationReceiver");
        intent.putExtra(NotificationMessage.class.getSimpleName(), message);
        intent.putExtra("tag_offline", false);
        // The request code is the current time cut to an int, so PendingIntents created in
        // different milliseconds usually differ, and FLAG_UPDATE_CURRENT does not replace the
        // extras of an earlier notification.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public boolean canHandle(NotificationType type) {
        boolean canHandle = !AppUtil.isAppOnForeground();
        if (handlerCheckers != null) {
            for (HandleChecker checker : handlerCheckers) {
                // Checkers can only widen acceptance. Once canHandle is true, the || skips every
                // remaining checker.
                canHandle = canHandle || checker.canHandle(this, type);
            }
        }
        return canHandle;
    }

    @Override
    public void onHandle(NotificationMessage notificationMessage) {
        Notification notification = build(notificationMessage);
        // The message's notification id is used here, so a later message with the same id replaces
        // the one already shown.
        notificationManager.notify(notificationMessage.getNotificationId(), notification);
    }
}
