/*
 * An about screen that shows the app name and version. Taps on its rows start an update check,
 * open agreement pages in the in-app web view, or open a mail chooser for complaints, and a long
 * press on a hidden view switches on debug buttons. ButterKnife binding in onCreate must happen
 * before any bound field or click handler is used. Most lifecycle overrides wrap the superclass
 * call in NBS tracing calls, and onPause only forwards to super.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.checkUpdate.UpdateManager;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obnoria.weex.util.WeexDebugUtil;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

@NBSInstrumented
public class AboutActivity extends BaseActivity {
    public static final String TAG = "AboutActivity";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @BindView(R.id.tv_app_name)
    TextView mTvAppName;

    @BindView(R.id.rl_complaint)
    MeItemLayout complaintLayout;

    private boolean isStart = false;
    private int clickCount;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured, and
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // This must run after setContentView, since the bindings look up views in the inflated
        // layout.
        ButterKnife.bind(this);

        this.mTvAppName.setText(AppUtil.getAppName(this));
        // append keeps the text the layout already gives this view and adds the version after it.
        this.mTvAboutVersion.append("2.9.6");

        setStatusBarColor(getResources().getColor(R.color.white));
        // The complaint row shows the same address that onComplain sends mail to.
        complaintLayout.setTvEmailRightText(Util.getEmail(this));
        complaintLayout.setTvEmailRightTextColor(R.color.common_quote_red);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow_new);
    }

    //点击更新
    @OnClick(R.id.rl_update)
    public void onUpdateClicked() {
        ToastUtil.getInstance().showToast("正在检查, 请稍后..");
        // The toast appears first, and the check itself is left to the UpdateManager built here
        // with this activity as context.
        new UpdateManager(this, true);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Three rows share this handler, and the switch picks the action by view id. Any other id does
     * nothing.
     */
    @OnClick({R.id.rl_userService, R.id.iv_title_left_image, R.id.rl_special_function})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The two tracking calls bracket the whole switch, so onClickEventExit runs after every
        // branch, including finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_title_left_image:
                finish();
                break;
            case R.id.rl_userService:
                // Page addresses come from PageDomain by type and pass through appendServerId
                // before the web view opens them. The disclaimer and privacy rows use the same
                // pattern.
                String url = PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT);
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(url));
                startActivity(intent);
                break;
            case R.id.rl_special_function:
                SensorsAnalyticsData.sensorsCommonClick(this, "my_set_gywm_tsgn");
                String sourceUrl = PageDomain.get(PageDomainType.SPECIAL_FUNCTION);
                // Unlike the other pages, this one adds three boolean extras for WebViewActivity
                // to read.
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(sourceUrl))
                        .putExtra("show_title_bar", false)
                        .putExtra("force_hidden_back", true)
                        .putExtra("set_transparent_bar", true);
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @OnClick(R.id.rl_disclaimer)
    public void onDisclaimerClick() {
        String url = PageDomain.get(PageDomainType.DISCLAIMER);
        startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendServerId(url)));
    }

    @OnClick(R.id.rl_privacy)
    public void onPrivacyClick() {
        String url = PageDomain.get(PageDomainType.PRIVACY);
        startActivity(WebViewActivity.buildIntent(this, UrlUtil.appendServerId(url)));
    }

    @OnClick(R.id.rl_complaint)
    public void onComplain() {
        // ACTION_SEND with the configured address as the only recipient. The chooser lets the user
        // pick a mail app each time.
        Intent emailInt = new Intent(Intent.ACTION_SEND);
        emailInt.setType("plain/text");
        emailInt.putExtra(Intent.EXTRA_EMAIL, new String[]{Util.getEmail(this)});
        startActivity(Intent.createChooser(emailInt, "请选择邮件发送引用"));
    }

    @OnLongClick(R.id.egg)
    public boolean onEggClick() {
        WeexDebugUtil.isShowDebugBtns = true;
        ToastUtil.getInstance().showToast("已处于 debug 模式");
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are reported to tracing and then handled by the superclass as usual.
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
        // Both start and stop report this activity's class name to the state monitor before
        // calling super.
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
