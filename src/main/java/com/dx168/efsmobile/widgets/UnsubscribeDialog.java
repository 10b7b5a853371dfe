/*
 * Modal dialog that shows the address returned by Util.getEmail, copies that address to the
 * clipboard when it is tapped, and closes when the confirm button is pressed. Views are looked up
 * in onCreate after setContentView, and touches outside the dialog do not close it.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Util;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UnsubscribeDialog extends Dialog {

    private TextView eMailTv;
    private Button confirmBtn;

    public UnsubscribeDialog(@NonNull Context context) {
        // Without a theme argument the dialog uses R.style.trade_dialog.
        this(context, R.style.trade_dialog);
    }

    public UnsubscribeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unsubscribe);
        eMailTv = (TextView) findViewById(R.id.tv_eMail);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        setCanceledOnTouchOutside(false);
        eMailTv.setText(Util.getEmail(getContext()));
        eMailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tap is reported to analytics, and the work is bracketed by the
                // instrumentation enter and exit calls, as in the confirm handler.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the address again rather than the shown text, so the copy is whatever
                // Util.getEmail returns at tap time, stored under the label "eMail".
                ClipData clip = ClipData.newPlainText("eMail", Util.getEmail(getContext()));
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clip);
                ToastUtil.getInstance().showToast("邮箱复制成功~");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
