/*
 * Base activity that reads an optional track string from its intent and, when
 * NavigateUtil.isVerifyInterupt is true, shows the verify dialog and finishes once it is
 * dismissed.
 */
package com.dx168.efsmobile.config;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.nortevio.base.base.BaseActivity;
import com.dx168.efsmobile.chat.NavigateUtil;

public abstract class VerifyActivity extends BaseActivity {
    protected String track = "";

    protected Dialog dialog;

    public static final String INTENT_TRACK = "intent_track";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" default.
            track = intent.getStringExtra(INTENT_TRACK);
        }

        if (NavigateUtil.isVerifyInterupt(this)) {
            dialog = NavigateUtil.showVerifyDialog(this, -1, track, true);
            dialog.setOnDismissListener(dialog -> finish());
        }
    }

}
