/*
 * Shows a pushed NotificationMessage in a title-less activity. On creation, the message from the
 * launch intent is shown as a dialog whose class and texts come from NotificationDialogStyle. A
 * new intent delivered to the running activity goes to CommonHandler instead. Confirming a dialog
 * records analytics and launches navigation built from the original intent. Dismissing it shows
 * the next queued entry or finishes the activity. Messages of type USER_PERMISSION also trigger a
 * reload of user permissions, and the lifecycle overrides wrap the super calls in tracing-library
 * hooks.
 */
package com.dx168.efsmobile.notification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.notification.CommonHandler;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.notification.dialog.NotificationDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayDeque;

@NBSInstrumented
public class NotificationDialogActivity extends Activity {
    private static final String TAG = "NotiDialogActivity";
    public NBSTraceUnit _nbs_trace;
    private NotificationDialog dialog;
    /**
     * Each entry pairs a message with the intent it came in, so confirm can build navigation from
     * that intent. The queue is filled only on create, where the entry is popped right after being
     * added, so onDismiss normally finds it empty and finishes the activity.
     */
    private ArrayDeque<Pair<NotificationMessage, Intent>> mNotificationMessages = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // A window feature must be requested before any content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        handleNotification(true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent in handleNotification reads the new message and
        // not the launch one.
        setIntent(intent);
        handleNotification(false);
    }

    private void handleNotification(Boolean fromCreate) {
        Intent intent = getIntent();
        // The extra key is the simple class name of NotificationMessage; an intent without it is
        // ignored.
        if(intent.hasExtra(NotificationMessage.class.getSimpleName())) {
            NotificationMessage message = intent.getParcelableExtra(NotificationMessage.class.getSimpleName());
            if (fromCreate) {
                //cache
                try {
                    mNotificationMessages.add(new Pair<>(message, intent));
                    // add appends at the tail and pop removes from the head, so entries are shown
                    // in arrival order.
                    showDialog(this, mNotificationMessages.pop());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                CommonHandler.getInstance(this).onHandle(message);
            }

            //用户权限消息:重新拉取用户权限
            try {
                // The message or its type may be null, and switching on a null enum would throw a
                // NullPointerException.
                if (message != null && message.type != null) {
                    switch (message.type) {
                        case USER_PERMISSION:
                            UserPermissionHelper.loadUserPermission(this, null);
                            break;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also fires the dismiss listener; any exception from dismissing a dialog
        // during teardown is printed and ignored.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog(Context context, Pair<NotificationMessage, Intent> message) {
        try {
            // The class from getDialogType is created by reflection through a public constructor
            // taking a Context. A missing constructor or a failed cast is caught below and logged,
            // so no dialog is shown and the activity is not finished from here.
            dialog = (NotificationDialog) NotificationDialogStyle.getDialogType(message.first).getConstructor(Context.class).newInstance(context);
            dialog.setTitle(NotificationDialogStyle.getTitle(message.first));
            dialog.setCancelText(NotificationDialogStyle.getCancelText(message.first));
            dialog.setConfirmText(NotificationDialogStyle.getConfirmText(message.first));
            dialog.setData(message.first);
            dialog.setOnDialogClickListener(new NotificationDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick(DialogInterface dialog) {
                    //埋点上报-推送消息点击
                    try {
                        // Both analytics events are inside the try, so a tracking failure,
                        // including a null type, still lets dismissal and navigation run.
                        SensorsAnalyticsData.track(context, "push_click", new JsonObjBuilder()
                                .withParam("type", message.first.type.getDesc())
                                .withParam("pushid", message.first.pushId).build());

                        SensorsAnalyticsData.track(context, "android_push_click", new JsonObjBuilder()
                                .withParam("type", message.first.type.getDesc())
                                .withParam("a_source", "dialog").build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    // This dialog is the listener parameter, not the field. Dismissing fires the
                    // dismiss listener before navigation starts.
                    dialog.dismiss();
                    // Navigation intents are built from the intent that carried this message
                    // (message.second), not from the current activity intent.
                    NotificationUtil.launchNotificationNav(context, NotificationNavigation.getInstance().buildIntents(context, message.second));
                    SensorsAnalyticsData.sensorsCommonClick(context, "PushAlert_ok");
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Dismissal chains dialogs: the next queued pair is shown in the same context,
                    // and the activity closes only when none remain.
                    if (!mNotificationMessages.isEmpty()) {
                        showDialog(context, mNotificationMessages.pop());
                    } else {
                        NotificationDialogActivity.this.finish();
                    }
                }
            });
            // Touching outside dismisses the dialog through the same listener, so it either shows
            // the next entry or finishes.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            Log.e(TAG, "showDialog error ", e);
        }
    }

    /**
     * This and the remaining lifecycle overrides only add the tracing library's begin, end,
     * started and stopped hooks around the super calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
