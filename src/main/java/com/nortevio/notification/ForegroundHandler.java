/*
 * While the app is in the foreground, shows a message by starting a dialog activity instead of
 * posting a system notification. canHandle accepts a type only if the app is in the foreground and
 * every registered checker agrees. The single instance is created lazily, in the same way as the
 * other handler.
 */
package com.nortevio.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.AppUtil;

/**
 * 应用在前台的前提下通知的处理
 */
public class ForegroundHandler extends NotificationHandler {
    private boolean isStartDialogActivity = false;
    private static ForegroundHandler instance;

    private ForegroundHandler(Context context) {
        super(context);
    }

    public static ForegroundHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (ForegroundHandler.class) {
                if (instance == null) {
                    instance = new ForegroundHandler(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected PendingIntent getContentIntent(NotificationMessage message) {
        // onHandle here starts an activity and never calls build(), so no tap intent is needed.
        return null;
    }

    @Override
    public boolean canHandle(NotificationType type) {
        boolean canHandle = AppUtil.isAppOnForeground();
        if (handlerCheckers != null) {
            for (HandleChecker checker : handlerCheckers) {
                // Any checker can veto. Once the result is false, the && skips the remaining
                // checkers.
                canHandle = (canHandle && checker.canHandle(this, type));
            }
        }
        return canHandle;
    }

    @Override
    public void onHandle(NotificationMessage notificationMessage) {
        Intent intent = new Intent();
        intent.putExtra(NotificationMessage.class.getSimpleName(), notificationMessage);
        intent.setClassName(context,DIALOG_ACTIVITY_NAME);
        // This flag is needed because the stored context may not be an Activity, and starting an
        // activity from such a context without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
