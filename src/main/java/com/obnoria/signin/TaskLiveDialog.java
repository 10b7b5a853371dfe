/*
 * A dialog that cannot be canceled, showing the dialog_task_live layout with a button and a close
 * icon. onCreate builds the window, turns off back-key and outside-touch dismissal, and sends
 * clicks on both views to onClick. onClick dismisses the dialog only for the close icon's id. The
 * context and track passed to the constructor are kept in fields.
 */
package com.obnoria.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ykkg.lz.R;

@NBSInstrumented
public class TaskLiveDialog extends Dialog implements View.OnClickListener  {

    private Context context;
    private View content;
    private String track;
    private TextView tvButton;
    private ImageView ivClose;
    public TaskLiveDialog(Context context,String track) {
        super(context, R.style.wechat_dialog);
        this.context = context;
        this.track = track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With back-key and outside-touch dismissal off, the close icon's handler is what closes
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_task_live);
        tvButton = (TextView) findViewById(R.id.button);
        ivClose = (ImageView) findViewById(R.id.tv_close);
        content=findViewById(R.id.content);
        // An alpha of 51 out of 255 makes the content background about 20% opaque. This assumes
        // the content view in the layout has a background.
        content.getBackground().setAlpha(51);
        tvButton.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Enter and exit calls bracket the click handling, so exit must still be reached after the
        // switch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
