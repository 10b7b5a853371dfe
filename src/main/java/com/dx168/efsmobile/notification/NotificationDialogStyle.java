/*
 * Maps a NotificationMessage's type to the dialog class and to the title, cancel and confirm texts
 * used by NotificationDialogActivity. Each method switches on message.type, so a null type throws
 * a NullPointerException. Types that are not listed get CommonNotificationDialog, the type's own
 * description as the title, and fixed default button texts.
 */
package com.dx168.efsmobile.notification;

import com.nortevio.notification.NotificationMessage;
import com.dx168.efsmobile.notification.dialog.CommonNotificationDialog;
import com.dx168.efsmobile.notification.dialog.CustomAbnormalNotificationDialog;
import com.dx168.efsmobile.notification.dialog.InteractReminderDialog;
import com.dx168.efsmobile.notification.dialog.NoticeWarninglNotificationDialog;
import com.dx168.efsmobile.notification.dialog.QuoteWaringlNotificationDialog;

public class NotificationDialogStyle {
    /**
     * The returned class is instantiated reflectively through its (Context) constructor, so every
     * class listed needs one. CUSTOM_ABNORMAL and MAGIC_SIGNAL share one dialog class.
     */
    public static Class getDialogType(NotificationMessage message) {
        switch (message.type) {
            case QUOTEWARNING: //行情预警
                return QuoteWaringlNotificationDialog.class;
            case NOTICEWARNING://要闻预警
                return NoticeWarninglNotificationDialog.class;
            case CUSTOM_ABNORMAL:
            case MAGIC_SIGNAL:
                return CustomAbnormalNotificationDialog.class;
            case INTERACT_REMINDER:
                return InteractReminderDialog.class;
            default:
                return CommonNotificationDialog.class;
        }
    }

    /**
     * Only CUSTOM_ABNORMAL and NEWS_MOVE have fixed titles; every other type uses getDesc, which
     * the confirm-click analytics also reports.
     */
    public static String getTitle(NotificationMessage message) {
        switch (message.type) {
            case CUSTOM_ABNORMAL:
                return "自选异动提醒";
            case NEWS_MOVE:
                return "荔枝动态";
            default:
                return message.type.getDesc();
        }

    }

    /**
     * COURSE_UPDATE and DO_HOMEWORK share one cancel text, and three other types share another.
     * Every other type falls through to the default returned after the switch.
     */
    public static String getCancelText(NotificationMessage message) {
        switch (message.type) {
            case COURSE_UPDATE:
            case DO_HOMEWORK:
                return "稍后看看";
            case QUESTION_ANSWERED:
            case LIVE_START:
            case SING_IN:
                return "取消";
            default:
                break;
        }
        return "知道了";
    }

    /**
     * Example: DO_HOMEWORK gets the same cancel text as COURSE_UPDATE but its own confirm text.
     * Unlisted types, such as QUESTION_ANSWERED, get the default confirm text.
     */
    public static String getConfirmText(NotificationMessage message) {
        switch (message.type) {
            case COURSE_UPDATE:
                return "去学习";
            case DO_HOMEWORK:
                return "做作业";
            case SING_IN:
                return "去签到";
            default:
                break;
        }
        return "去看看";
    }
}
