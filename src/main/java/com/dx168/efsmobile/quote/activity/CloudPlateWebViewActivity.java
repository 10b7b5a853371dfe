/*
 * A web view page for a single plate, built on WebViewActivity with its own layout. It reads a
 * plate code from the launch intent. The right-hand title button uses that code to open the quote
 * detail fragment under the AHZSECTOR market, with the inherited page title as the name.
 * buildIntent is how callers put the URL, title, share data and plate code into the intent. Back
 * presses from the title icon and the page's visible time are sent to analytics.
 */
package com.dx168.efsmobile.quote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.base.base.NavHelper;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class CloudPlateWebViewActivity extends WebViewActivity {

    private final static String TAG = "CloudPlateWebViewActivity";

    /**
     * Private extra key, so callers set the plate code through buildIntent.
     */
    private final static String PLATE_CODE = "plate_code";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Null when the intent carries no plate code; it is then passed on as the contract code
     * unchanged.
     */
    private String plateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // super runs first so the base class handles the URL and title, and then the plate code is
        // read from the same intent.
        plateCode = intent.getStringExtra(PLATE_CODE);
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        // Only tv_right is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            // Passes AHZSECTOR under CONTRACT_MARKET, the plate code under CONTRACT_CODE and the
            // title inherited from WebViewActivity under CONTRACT_NAME.
            case R.id.tv_right: {
                // open the quote detail page of this plate
                NavHelper.launchFrag(CloudPlateWebViewActivity.this, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET",
                        "AHZSECTOR", "CONTRACT_CODE",
                        plateCode, "CONTRACT_NAME",
                        title)
                );
            }
        }
    }

    /**
     * Convenience overload with no share data.
     */
    public static Intent buildIntent(Context context, String url, String title, String plateCode) {
        return buildIntent(context, url, title, null, plateCode);
    }

    /**
     * The title is stored only when it is non-empty and the share data only when it is non-null.
     * The URL and plate code are always put, even when null.
     */
    public static Intent buildIntent(Context context, String url, String title, ShareData shareData, String plateCode) {
        Intent intent = new Intent(context, CloudPlateWebViewActivity.class);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (shareData != null) {
            intent.putExtra("share_data", shareData);
        }
        intent.putExtra(PLATE_CODE, plateCode);
        return intent;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Times the visit as dpyt_detail_page; the matching end call is in onPause.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "dpyt_detail_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "dpyt_detail_page");
    }

    @Override
    protected void handleExtraViewListeners() {
        // super runs first so the base listeners are set up. The listener set afterwards is the
        // one in effect on the left title image, so the back event is recorded before
        // onBackPressed.
        super.handleExtraViewListeners();
        findViewById(R.id.iv_title_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                SensorsAnalyticsData.track(CloudPlateWebViewActivity.this, "dpyt_detail_back");
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_view_cloud_plate;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
