/*
 * A dialog that cannot be canceled, showing the dialog_task_register layout with an image and a
 * close icon. onCreate builds the window, turns off back-key and outside-touch dismissal, and
 * routes clicks on both views to onClick. A tap on either view dismisses the dialog. The context
 * and track given to the constructor are kept in fields.
 */
package com.obnoria.signin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ykkg.lz.R;

@NBSInstrumented
public class TaskRegisterDialog extends Dialog implements View.OnClickListener  {

    private Context context;
    private String track;
    private ImageView ivTip;
    private ImageView ivClose;
    public TaskRegisterDialog(Context context,String track) {
        super(context, R.style.wechat_dialog);
        this.context = context;
        this.track = track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be dropped before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back-key and outside-touch dismissal are turned off, so only the two click handlers in
        // onClick close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_task_register);
        ivTip = (ImageView) findViewById(R.id.image);
        ivClose = (ImageView) findViewById(R.id.tv_close);
        ivTip.setOnClickListener(this);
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
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Tapping the image closes the dialog just as the close icon does; both cases call
            // dismiss.
            case R.id.image:
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
        // Closes the tracking bracket opened before the switch, for every id including ones with
        // no case.
        NBSActionInstrumentation.onClickEventExit();
    }

}
