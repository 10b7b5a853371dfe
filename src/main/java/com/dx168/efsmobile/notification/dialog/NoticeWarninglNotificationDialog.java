package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nortevio.notification.NotificationMessage;

/**
 * Announcement alert: "name（code）" and the notice from json, without a price line; the push
 * text when json is missing.
 */
public class NoticeWarninglNotificationDialog extends NotificationDialog {
    public NoticeWarninglNotificationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CharSequence buildContent(NotificationMessage message) {
        if (message.json == null || TextUtils.isEmpty(message.json.getContent())) {
            return super.buildContent(message);
        }
        return stockName(message) + message.json.getContent();
    }
}
