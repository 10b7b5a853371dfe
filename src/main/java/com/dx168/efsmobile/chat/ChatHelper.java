/*
 * Keeps one lazily created shared instance and overwrites its stored context on each getInstance
 * call.
 */
package com.dx168.efsmobile.chat;

import android.content.Context;

import com.dx168.efsmobile.trade.dialog.ProgressDialog;

public class ChatHelper {

    private static ChatHelper instance;

    ProgressDialog progressDialog;

    private Context context;

    public static ChatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChatHelper();
        }
        // Each caller's context replaces the previous one, even when the instance already exists.
        instance.context = context;
        return instance;
    }

    private ChatHelper() {
    }

    public void logout() {

    }

    public void goChat() {

    }
}
