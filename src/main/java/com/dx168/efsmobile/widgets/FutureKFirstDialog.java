/*
 * A dialog that shows its layout, cannot be closed by tapping outside it, and binds two clickable
 * views with ButterKnife. The confirm button opens the FUTURE_KLINE_INFO page in WebViewActivity,
 * and the close icon dismisses the dialog. Each click is reported to two analytics helpers before
 * and after it is handled.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

@NBSInstrumented
public class FutureKFirstDialog extends Dialog {
    /**
     * Kept so the confirm button can start the web page activity.
     */
    private Context mContext;

    public FutureKFirstDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_futurek_first);
        // Binding must come after setContentView so the bound views already exist in the window.
        ButterKnife.bind(this);
        this.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_confirm, R.id.iv_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The dialog is not dismissed here, so it stays open underneath the web page.
                mContext.startActivity(WebViewActivity.buildIntent(mContext, PageDomain.get(PageDomainType.FUTURE_KLINE_INFO)));
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
        // Closes the instrumentation scope opened by the enter call above.
        NBSActionInstrumentation.onClickEventExit();
    }
}
