/*
 * Shows a PDF whose URL arrives in the launching Intent. start() packs the URL and a title as
 * extras, and onCreate reads both back. onCreate hands a non-empty URL to the PdfView, or shows a
 * toast and closes the screen when the URL is missing or empty. The title is kept in a field so
 * that onInitToolBar can show it. The remaining overrides only wrap the superclass lifecycle calls
 * with NBS tracing hooks.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.PdfView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class PdfDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by start() and onCreate; both sides must use the same strings or the
     * extras read back as null.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    public NBSTraceUnit _nbs_trace;

    /**
     * Filled in onCreate from the extra and read by onInitToolBar; null or empty falls back to the
     * fixed "详情" label.
     */
    private String title;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PdfDetailActivity.class)
                .putExtra(TITLE, title)
                .putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        title = intent.getStringExtra(TITLE);
        setContentView(R.layout.activity_report_pdf_detail);
        PdfView pdfView = (PdfView) findViewById(R.id.pdf_view);
        // A missing extra gives null, which TextUtils.isEmpty treats like "", so both cases take
        // the toast-and-finish branch.
        if (!TextUtils.isEmpty(url)) {
            Log.v("ReportPdfDetailActivity", "---------------------------url: " + url);
            pdfView.loadUrl(url);
        } else {
            ToastUtil.getInstance().showToast("参数错误");
            // finish() does not return from onCreate, so the instrumentation end call below still
            // runs on this path.
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle(TextUtils.isEmpty(title) ? "详情" : title);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing and then keeps the default key handling, including
        // back.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
