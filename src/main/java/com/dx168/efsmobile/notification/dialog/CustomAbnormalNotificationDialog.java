package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortevio.notification.NotificationMessage;

/**
 * Watch-list move or magic-nine signal: the stock from json before the push text.
 */
public class CustomAbnormalNotificationDialog extends NotificationDialog {
    public CustomAbnormalNotificationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CharSequence buildContent(NotificationMessage message) {
        String stock = stockName(message);
        CharSequence text = super.buildContent(message);
        return stock.isEmpty() || (text != null && text.toString().contains(message.json.getInst())) ? text : stock + (text == null ? "" : "\n" + text);
    }
}
