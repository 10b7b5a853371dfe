/*
 * Shows a tip dialog whose only action is a confirm button; confirming records an analytics event
 * and closes the dialog. Views are bound in onCreate through the matching _ViewBinding class.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;

public class TOneTipDialog extends Dialog{
    @BindView(R.id.btn_confirm)
    Button confirmBtn;

    private Context mContext;

    public TOneTipDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public TOneTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_tone_tip);
        // confirmBtn is null until this runs, on the dialog's first show() or create().
        ButterKnife.bind(this);
        // Outside touches no longer close the dialog; the back key still can, since cancelable is
        // not changed.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(View v) {
        SensorsAnalyticsData.track(getContext(), "home_block_legal_close");
        dismiss();
    }
}
