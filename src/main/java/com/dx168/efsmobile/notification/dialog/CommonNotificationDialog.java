package com.dx168.efsmobile.notification.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * The dialog for every push type without its own style: title and push text.
 */
public class CommonNotificationDialog extends NotificationDialog {
    public CommonNotificationDialog(@NonNull Context context) {
        super(context);
    }
}
