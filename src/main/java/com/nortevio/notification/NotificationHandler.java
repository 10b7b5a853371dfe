/*
 * Base for notification handlers. Each subclass decides in canHandle whether it takes a message
 * type and delivers the message in onHandle. The shared build() assembles a NotificationCompat
 * notification and asks the subclass for its tap intent. The optional HandleChecker list adjusts
 * canHandle: one subclass ORs the checkers in and the other ANDs them. handle() calls onHandle
 * without consulting canHandle, so any check has to be made before calling it.
 */
package com.nortevio.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class NotificationHandler {
    protected Context context;
    protected NotificationManager notificationManager;
    protected static final String DIALOG_ACTIVITY_NAME = "com.dx168.efsmobile.notification.NotificationDialogActivity";
    /**
     * Stays null until the first addHandleChecker call, which is why subclasses null-check it.
     */
    protected List<HandleChecker> handlerCheckers;

    public NotificationHandler(Context context) {
        this.context = context;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected abstract PendingIntent getContentIntent(NotificationMessage message);

    public abstract boolean canHandle(NotificationType type);

    public abstract void onHandle(NotificationMessage notificationMessage);

    public void handle(NotificationMessage message) {
        onHandle(message);
    }

    protected Notification build(NotificationMessage notificationMessage) {
        String channelId = null;
        // On Android O and later a notification needs a channel. Creating a channel whose id
        // already exists does not make a second one, so calling this on every build is harmless.
        // Below O, channelId stays null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channelId = "Notification";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        try {
            PackageManager pm = context.getPackageManager();
            Drawable icon = pm.getApplicationIcon(context.getPackageName());
            // The large icon is set only when the app icon is a BitmapDrawable. Other drawable
            // kinds leave it unset.
            if (icon instanceof BitmapDrawable) {
                Bitmap appIcon = ((BitmapDrawable) icon).getBitmap();
                builder.setLargeIcon(appIcon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ApplicationInfo appInfo = context.getApplicationInfo();
        builder.setSmallIcon(appInfo.icon);
        builder.setContentTitle(notificationMessage.title)
                .setContentText(notificationMessage.text)
                .setTicker(notificationMessage.ticker)
                .setContentIntent(getContentIntent(notificationMessage))
                .setWhen(System.currentTimeMillis());
        int defaults = notificationMessage.getDefaults();
        builder.setDefaults(defaults)
                .setOnlyAlertOnce(true)
                .setAutoCancel(notificationMessage.getAutoCancel());
        // A custom sound is used only when play_sound is set and the sound string is non-empty.
        // Otherwise the defaults flags decide.
        if (notificationMessage.play_sound  && !TextUtils.isEmpty(notificationMessage.sound)) {
            builder.setSound(notificationMessage.getSound());
        }
        Notification n = builder.build();
        return n;
    }

    public void addHandleChecker(HandleChecker checker) {
        if (handlerCheckers == null) {
            handlerCheckers = new ArrayList<>();
        }
        // Checkers are compared by equals, so adding the same one twice keeps a single entry.
        if (handlerCheckers.contains(checker)) {
            return;
        }
        handlerCheckers.add(checker);
    }

    public void removeHandleChecker(HandleChecker checker) {
        // Removing before any checker was added, or removing one that is absent, does nothing.
        if (handlerCheckers == null) {
            return;
        }
        handlerCheckers.remove(checker);
    }

    /**
     * Extra decision hook consulted by a handler's canHandle. It receives the handler itself, so
     * one checker can serve several handlers.
     */
    public interface HandleChecker {
        boolean canHandle(NotificationHandler handler, NotificationType type);
    }
}
