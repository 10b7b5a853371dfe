/*
 * Helpers on the sending and starting side of notification navigation. handleOfflinePush wraps a
 * message in an explicit broadcast to NotificationReceiver marked offline. launchNotificationNav
 * takes the Intents NotificationNavigation built and splits them by the is_service extra into one
 * activity stack and separate service starts.
 */
package com.dx168.efsmobile.notification;

import android.content.Context;
import android.content.Intent;

import com.nortevio.notification.NotificationMessage;

import java.util.ArrayList;
import java.util.List;

public class NotificationUtil {

    public static void handleOfflinePush(Context context, NotificationMessage notificationMessage) {
        try {
            Intent broadcastIntent = new Intent();
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even when the
            // app is in the stopped state.
            broadcastIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            broadcastIntent.setClass(context,NotificationReceiver.class);
            broadcastIntent.putExtra(NotificationMessage.class.getSimpleName(), notificationMessage);
            broadcastIntent.putExtra(NotificationReceiver.TAG_OFFLINE, true);
            context.sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchNotificationNav(Context context, Intent[] intents) {
        try {
            Intent[] activityIntents = filterActivityIntents(intents);
            // Activity Intents start together in array order, so the first becomes the task root;
            // services start afterwards, one by one.
            if (activityIntents != null && activityIntents.length > 0) {
                //bootstrap activity
                context.startActivities(activityIntents);
            }
            Intent[] serviceIntents = filterServiceIntents(intents);
            if (serviceIntents != null && serviceIntents.length > 0) {
                for (Intent serviceIntent : serviceIntents) {
                    context.startService(serviceIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps Intents whose is_service extra is absent or false, in their original order.
     */
    public static Intent[] filterActivityIntents(Intent[] targetIntents) {
        List<Intent> filterIntents = new ArrayList<>();
        for (Intent targetIntent : targetIntents) {
            boolean service = targetIntent.getBooleanExtra(NotificationNavigation.INTENT_IS_SERVICE, false);
            if (!service) {
                filterIntents.add(targetIntent);
            }
        }
        return filterIntents.toArray(new Intent[filterIntents.size()]);
    }

    public static Intent[] filterServiceIntents(Intent[] targetIntents) {
        List<Intent> filterIntents = new ArrayList<>();
        for (Intent targetIntent : targetIntents) {
            boolean service = targetIntent.getBooleanExtra(NotificationNavigation.INTENT_IS_SERVICE, false);
            if (service) {
                filterIntents.add(targetIntent);
            }
        }
        return filterIntents.toArray(new Intent[filterIntents.size()]);
    }

}
