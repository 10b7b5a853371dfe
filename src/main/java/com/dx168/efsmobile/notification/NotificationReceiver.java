/*
 * Handles a tap on a push notification: it logs two click events, then opens the destination. If
 * the app process is alive and in the foreground, NotificationNavigation builds the Intents and
 * NotificationUtil starts them. Otherwise the app's launcher Intent is started in a new task
 * carrying the notification's extras and is_notification_navigation set to true.
 */
package com.dx168.efsmobile.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Extra set to true by NotificationUtil.handleOfflinePush; it picks offline over background as
     * the a_source value.
     */
    public static final String TAG_OFFLINE = "tag_offline";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Analytics sit inside try, so a failure there, such as a message with no type, still lets
        // navigation below proceed.
        try {
            NotificationMessage notificationMessage = intent.getParcelableExtra(NotificationMessage.class.getSimpleName());
            if (notificationMessage != null) {
                SensorsAnalyticsData.track(context, "push_click", new JsonObjBuilder()
                        .withParam("type", notificationMessage.type.getDesc())
                        .withParam("pushid", notificationMessage.pushId)
                        .build());

                boolean isOffline = intent.getBooleanExtra(TAG_OFFLINE, false);
                SensorsAnalyticsData.track(context, "android_push_click",
                        new JsonObjBuilder().withParam("type", notificationMessage.type.getDesc())
                        .withParam("a_source", isOffline ? "offline" : "background").build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both fallback branches do the same thing: the launcher Intent is started instead of
        // built Intents, and the copied extras include the NotificationMessage.
        if (AppUtil.isAppAlive(context, context.getPackageName())) {
            if (AppUtil.isAppOnForeground()) {
                Intent[] srcIntents = NotificationNavigation.getInstance().buildIntents(context, intent);
                NotificationUtil.launchNotificationNav(context, srcIntents);
            } else {
                Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startIntent.putExtras(intent.getExtras());
                startIntent.putExtra("is_notification_navigation", true);
                context.startActivity(startIntent);
            }
        } else {
            Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startIntent.putExtras(intent.getExtras());
            startIntent.putExtra("is_notification_navigation", true);
            context.startActivity(startIntent);
        }
    }
}
