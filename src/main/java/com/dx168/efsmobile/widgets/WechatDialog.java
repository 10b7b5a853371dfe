/*
 * Shows a dialog that can't be cancelled; it fetches an ID from a remote API, then shows that ID,
 * copies it to the clipboard and offers to open an external messaging app. onCreate first picks a
 * title from keywords in track. It then runs the request on an IO thread and delivers the result
 * on the main thread. Success and error both end in handleContent, which swaps the progress bar
 * for the content. dismiss cancels the request so a late reply can't reach the views.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevio.data.WxIdResult;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Util;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class WechatDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept for Util lookups, the clipboard service and starting the external activity.
     */
    private Context context;
    private TextView tvWxId;
    private TextView ivConfirm;
    private ImageView tvClose;
    private LinearLayout llContent;
    private ProgressBar pbLoading;
    /**
     * Both the analytics channel value and the title selector; it may be null or empty, and then
     * neither is used.
     */
    private String track;
    /**
     * Held only so dismiss can cancel a request that is still pending.
     */
    private Subscription subscribe;
    private TextView titleTv;

    public WechatDialog(Context context, String track) {
        super(context, R.style.wechat_dialog);
        this.context = context;
        this.track = track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // view or a successful app launch.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_wechat);
        tvWxId = (TextView) findViewById(R.id.tv_wx_id);
        ivConfirm = (TextView) findViewById(R.id.iv_confirm);
        tvClose = (ImageView) findViewById(R.id.tv_close);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        titleTv = (TextView) findViewById(R.id.tv_title);

        // The keywords are tested in order and the first match wins, so a track holding two
        // keywords gets the earlier one's title; with no match the layout's own title stays.
        if (!TextUtils.isEmpty(track)) {
            if (track.contains("云图")) {
                titleTv.setText(Util.getCloudTitle(context));
            } else if (track.contains("预警")) {
                titleTv.setText(Util.getWarningTitle(context));
            } else if (track.contains("诊股")) {
                titleTv.setText(Util.getAiTitle(context));
            } else if (track.contains("相似")) {
                titleTv.setText(Util.getAlikeTitle(context));
            } else if (track.contains("选股")) {
                titleTv.setText(Util.getAssistTitle(context));
            } else if (track.contains("客服")) {
                titleTv.setText(Util.getAskTitle(context));
            }
        }

        tvClose.setOnClickListener(this);
        // If the dialog is dismissed before the request returns, the stored subscription lets
        // dismiss cut off onNext and onError.
        subscribe = ApiFactory.getWxDispatchApi().queryWxId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WxIdResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request still shows content, using whatever ID was saved earlier.
                handleContent();
            }

            @Override
            public void onNext(WxIdResult wxIdResult) {
                // Only a non-empty value is saved, so an empty reply keeps the previously stored
                // ID.
                if (!TextUtils.isEmpty(wxIdResult.qq)) {
                    Util.saveWxId(context, wxIdResult.qq);
                }
                handleContent();
            }
        });
    }

    private void handleContent() {
        pbLoading.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
        // The ID is read back from storage, not from the response, which is what lets the error
        // path show an ID at all.
        final String wxID = Util.getWxID(context);
        tvWxId.setText(wxID);
        // The confirm listener is attached only here, so a tap during loading does nothing.
        ivConfirm.setOnClickListener(this);
        // Each time content is shown, the ID replaces whatever the user had on the clipboard.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", wxID);
        cmb.setPrimaryClip(mClipData);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismissal, unsubscribing keeps callbacks from touching views of a closed dialog.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics enter and exit hooks bracket the whole switch, so both run for every
        // click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.iv_confirm:
                try {
                    // The launch targets a fixed package and activity, so startActivity throws
                    // ActivityNotFoundException when that app is absent.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // NEW_TASK lets the launch work even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    context.startActivity(intent);
                    // The tap event is recorded only after the launch succeeded and only when
                    // track has a value.
                    if (!TextUtils.isEmpty(track)) {
                        SensorsAnalyticsData.track(context, "AIWeixin_tap", new JsonObjBuilder().withParam("wx_channel", track).build());
                    }
                    dismiss();
                } catch (ActivityNotFoundException e) {
                    // The dialog stays open here, so the user can still close it.
                    Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
