package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nortevio.notification.NotificationMessage;

/**
 * Interaction reminder (a reply or comment on the user's post): the push text, else the title of
 * the push.
 */
public class InteractReminderDialog extends NotificationDialog {
    public InteractReminderDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CharSequence buildContent(NotificationMessage message) {
        return TextUtils.isEmpty(message.text) ? message.title : message.text;
    }
}
