package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nortevio.notification.NotificationMessage;

/**
 * Price alert: "name（code）" and the alert from json, then the latest price line; the push text
 * when json is missing.
 */
public class QuoteWaringlNotificationDialog extends NotificationDialog {
    public QuoteWaringlNotificationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CharSequence buildContent(NotificationMessage message) {
        if (message.json == null || TextUtils.isEmpty(message.json.getContent())) {
            return super.buildContent(message);
        }
        String latest = message.json.getLatest();
        return stockName(message) + message.json.getContent() + (TextUtils.isEmpty(latest) ? "" : "\n" + latest);
    }
}
