/*
 * A WebViewActivity whose title bar starts transparent over the page and fills in with a solid
 * color as the user scrolls down. onCreate hides the standard title, then hooks a scroll listener
 * on the web view that maps scroll distance to a fraction from 0 to 1. updateTitleAlpha turns that
 * fraction into one color for both the toolbar and the status-bar placeholder. A back button
 * closes the page, and a share button hands the inherited share data to ShareProxy. The remaining
 * overrides only add NetworkBench tracing around the parent lifecycle calls.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.utils.LinearGradientUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 带有透明标题的webview页面
 */

@NBSInstrumented
public class SpecialBarWebViewActivity extends WebViewActivity {
    private static final String TAG = "SpecialBarWebViewActivity";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rl_toolbar) RelativeLayout mHomeTitleContent; //透明标题栏
    @BindView(R.id.special_back) ImageView specialBack; //返回按钮
    @BindView(R.id.special_share) ImageView specialShare; //分享按钮
    @BindView(R.id.normal_title) LinearLayout normalTitle; //标准title
    @BindView(R.id.v_status_gap) View statusGapV; //状态栏占位View
    /**
     * Both colors are set in onCreate before the scroll listener is attached, so updateTitleAlpha
     * never runs with them unset.
     */
    private int actionBarTargetColor; //标题条最终颜色值
    private int actionBarStartColor;//初始颜色值

    /**
     * Builds an explicit intent carrying the page address in the url extra.
     */
    public static Intent buildIntent(Context context, String url) {
        Intent i = new Intent(context, SpecialBarWebViewActivity.class);
        i.putExtra("url", url);
        return i;
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_special_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        normalTitle.setVisibility(View.GONE);
        // 初始化ActionBar颜色
        actionBarStartColor = getResources().getColor(android.R.color.transparent);
        //标题条最终颜色
        actionBarTargetColor = getResources().getColor(R.color.zhoubao_title);
        setStatusBarColor(0, true);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The fade distance is 0.521 of the screen width: a 1080-pixel-wide screen gives (int)
        // 562.68 = 562 pixels of scroll before the bar is fully colored.
        final int height = (int) (screenWidth * 0.521);
        ((ObserveScrollWebView) webView).setOnScrollChangeListener(new ObserveScrollWebView.OnScrollChangeListener() {

            // Kept as a field of the listener and recomputed on each in-between scroll.
            float scale;

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                //处于顶端
                updateTitleAlpha(0);
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // With height 562, t = 281 gives scale 0.5, and any t past 562 clamps to 1, so the
                // fraction never exceeds the target.
                if (Math.abs(t) <= height) {
                    //比例值
                    scale = Math.abs(t) / (float) height;
                } else {
                    scale = 1;
                }
                updateTitleAlpha(scale);
            }

            // Nothing is updated at the bottom, so the bar keeps whatever color the last scroll
            // set.
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick({R.id.special_back, R.id.special_share})
    public void onPopViewClicked(View v) {
        switch (v.getId()) {
            case R.id.special_back:
                finish();
                break;
            case R.id.special_share:
                // The click is recorded before the share check, so it is counted even when nothing
                // can be shared.
                SensorsAnalyticsData.sensorsCommonClick(this, "zx_weekly_share1");
                // Sharing is skipped when the inherited share data is null or has no link.
                if (share == null || TextUtils.isEmpty(share.link)) {
                    return;
                }
                ShareProxy.share(this, share);
                break;
            default:
                break;
        }
    }

    /**
     * 更新title颜色
     */
    private void updateTitleAlpha(float scale) {
        //根据比例值计算最终颜色
        int actionBarTargetColorCopy = LinearGradientUtil.getColor(actionBarStartColor, actionBarTargetColor, scale);
        // The toolbar and the status-bar placeholder get the same computed color so they read as
        // one band.
        mHomeTitleContent.setBackgroundColor(actionBarTargetColorCopy);
        statusGapV.setBackgroundColor(actionBarTargetColorCopy);
    }

    // <editor-fold defaultstate="collapsed" desc="埋点">

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracing hook only; the call and its result pass straight through to the parent.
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
    // </editor-fold>

}
