/*
 * Shows a titled message dialog with one confirm button and an optional hint line. Callers set the
 * texts, the button label, a click listener and the back-press behaviour through setters. onCreate
 * then copies those values into the inflated layout, so the setters only take effect if they are
 * called before the dialog is first created. The button runs the caller's listener if one was
 * given and otherwise just dismisses the dialog.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaseOneButtonDialog extends Dialog {

    private String hintTxt;
    private String messageTxt;
    private String titleTxt;
    private String buttonTxt;
    /**
     * When true, onBackPressed swallows the back key so the dialog stays open; the default of
     * false keeps the normal Dialog behaviour.
     */
    private boolean shouldPreventDismissOnBackPress;
    private TextView hintTv, titleTv, msgTv;
    private Button confirmBtn;
    /**
     * Optional. When it is null the button dismisses the dialog; when it is set, the listener must
     * dismiss the dialog itself if it should close.
     */
    private View.OnClickListener onClickListener;

    /**
     * Unlike the other setters this one returns nothing, so it can't be part of a chained call.
     */
    public void setHintTxt(String hint) {
        this.hintTxt = hint;
    }

    public BaseOneButtonDialog setMessageTxt(String message) {
        this.messageTxt = message;
        return this;
    }

    public BaseOneButtonDialog setTitleTxt(String title) {
        this.titleTxt = title;
        return this;
    }

    public BaseOneButtonDialog setShouldPreventDismissOnBackPress(boolean shouldPreventDismissOnBackPress) {
        this.shouldPreventDismissOnBackPress = shouldPreventDismissOnBackPress;
        return this;
    }

    public BaseOneButtonDialog setButton(String buttonTxt,View.OnClickListener listener) {
        this.buttonTxt = buttonTxt;
        this.onClickListener = listener;
        return this;
    }

    public BaseOneButtonDialog(@NonNull Context context) {
        // Falls back to the trade_dialog style when no theme is given.
        this(context, R.style.trade_dialog);
    }

    public BaseOneButtonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base_msg);
        hintTv = (TextView) findViewById(R.id.tv_hint);
        msgTv = (TextView) findViewById(R.id.tv_content);
        titleTv = (TextView) findViewById(R.id.tv_title);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);

        // A touch outside never closes the dialog; only the button, or back unless that is
        // prevented, can.
        setCanceledOnTouchOutside(false);
        // The hint view is only ever switched to visible; with an empty hint it keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(hintTxt)) {
            hintTv.setVisibility(View.VISIBLE);
        }
        // An empty label leaves the button text from the layout in place.
        if(!TextUtils.isEmpty(buttonTxt)){
            confirmBtn.setText(buttonTxt);
        }
        hintTv.setText(hintTxt);
        msgTv.setText(messageTxt);
        titleTv.setText(titleTxt);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tracking hooks wrap the real click handling, and the exit call runs after
                // it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                } else {
                    BaseOneButtonDialog.this.dismiss();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!shouldPreventDismissOnBackPress) {
            super.onBackPressed();
        }
    }
}
