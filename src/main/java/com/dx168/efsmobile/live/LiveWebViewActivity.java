/*
 * Opens the live web page in a web view screen and adds native toolbar controls for it. The static
 * builders compose the live page URL from a room number and optional tab and stock query
 * parameters, then point the intent at this class. When the page sets a title mentioning a live
 * broadcast, setTitle hides that text and shows a collapse/expand toggle. It also shows a share
 * icon when share data with a link is present. The toggle's isExpand flag is pushed to the page as
 * a showVideo JavaScript call, and resetVideoWindows reapplies it. Lifecycle overrides wrap the
 * superclass calls with tracing and analytics page start/end events.
 */
package com.dx168.efsmobile.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.obnoria.jsbridge.BridgeWebView;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class LiveWebViewActivity extends WebViewActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Whether the embedded video is shown. It starts true, is flipped by the toggle and is
     * replayed by resetVideoWindows, so the toggle label and the page stay in step.
     */
    private boolean isExpand = true; //视频收展
    private TextView tvExpand;
    private TextView rightTextView;
    private ImageView rightImageView;

    /**
     * Live page with only a home tab; no teacherTabIndex parameter is added.
     */
    public static Intent buildLiveIntent(Context context, String roomNo, HomeTabIndex index) {
        return buildLiveIntent(context, roomNo, index, null);
    }

    /**
     * roomNo is always put into the map; homeTabIndex and teacherTabIndex are put only when
     * non-null. For example, room 101 with LIVE appends roomNo=101 and homeTabIndex=1 through
     * UrlUtil. setClass then redirects the base intent to this activity.
     */
    public static Intent buildLiveIntent(Context context, String roomNo, HomeTabIndex index, TeacherTabIndex teacherTabIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("roomNo", roomNo);
        if (index != null) {
            params.put("homeTabIndex", index.value);
        }
        if (teacherTabIndex != null) {
            params.put("teacherTabIndex", teacherTabIndex.value);
        }
        return buildIntent(context, UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE), params))
                .setClass(context, LiveWebViewActivity.class);
    }

    /**
     * Same live page but carrying a stock code, which is added only when non-empty, so a blank
     * code yields the plain live-room URL.
     */
    public static Intent buildStockPoolIntent(Context context, String roomNo, String stockCode, HomeTabIndex index) {
        Map<String, String> params = new HashMap<>();
        params.put("roomNo", roomNo);
        if (index != null) {
            params.put("homeTabIndex", index.value);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            params.put("stockCode", stockCode);
        }
        return buildIntent(context, UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE), params))
                .setClass(context, LiveWebViewActivity.class);
    }

    /**
     * Targets the page's teacherHomePage hash route, with the name appended directly after the
     * route text.
     */
    public static Intent buildTeacherHomePageIntent(Context context, String teacherName) {
        return buildIntent(context, PageDomain.get(PageDomainType.NEW_LIVE_PAGE)
                + "#/teacherHomePage?teacherName=" + teacherName)
                .setClass(context, LiveWebViewActivity.class);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A title containing 直播 (live) marks a live room. Its text is blanked so the toolbar shows
        // the expand toggle instead, and a null title stays null and counts as not live.
        boolean isLiveRoom = !TextUtils.isEmpty(title) && title.toString().contains("直播");
        if (title != null) {
            title = isLiveRoom ? "" : title;
        }
        super.setTitle(title);
        ViewUtils.setVisibility(tvExpand, isLiveRoom ? View.VISIBLE : View.GONE);
        // Relabels the toggle from the current isExpand state, because a title can arrive again
        // after the user has toggled.
        DataHelper.setText(tvExpand, isExpand? "收起视频" : "展开视频");
        // The share icon replaces the right text action only in a live room whose share data has a
        // non-empty link.
        if (share != null && !TextUtils.isEmpty(share.link) && isLiveRoom) {
            ViewUtils.setVisibility(rightImageView, View.VISIBLE);
            ViewUtils.setVisibility(rightTextView, View.GONE);
            if (rightImageView != null) {
                rightImageView.setImageResource(R.drawable.ic_live_share);
                // The lambda reads the share field when clicked, so it shares whatever data is
                // current at that moment.
                rightImageView.setOnClickListener(v -> ShareProxy.share(LiveWebViewActivity.this, share));
            }
        } else {
            // Non-live titles, or missing share links, fall back to the right text action.
            ViewUtils.setVisibility(rightImageView, View.GONE);
            ViewUtils.setVisibility(rightTextView, View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured;
        // activityCreateEndIns closes it at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        tvExpand = (TextView) findViewById(R.id.tv_expand);
        rightImageView = (ImageView) findViewById(R.id.common_toolbar_right_image_action);
        rightTextView = (TextView) findViewById(R.id.common_toolbar_right_text_action);
        // The click is logged before the guards, so ignored clicks are still counted. It is then
        // dropped while isReload is true or when clicks come too fast. Otherwise it flips
        // isExpand, swaps the arrow icon and tells the page to hide or show its video.
        ViewUtils.setOnClickListener(tvExpand, (v) -> {
            SensorsAnalyticsData.sensorsCommonClick(this, "zb_zb_zksp");
            if (isReload()) return;
            if (AvoidTooFastUtil.isTooFast()) return;
            BridgeWebView webView = getWebView();
            if (isExpand) {
                isExpand = false;
                DataHelper.setCompoundDrawablesLeft(tvExpand, R.drawable.ic_live_down);
                // With a null web view the flag and icon still change; only the JavaScript call is
                // skipped.
                if (webView != null) webView.loadUrl("javascript:showVideo(false)");
            } else {
                isExpand = true;
                DataHelper.setCompoundDrawablesLeft(tvExpand, R.drawable.ic_live_up);
                if (webView != null) webView.loadUrl("javascript:showVideo(true)");
            }
            // Label follows the new state: 收起视频 (collapse) when expanded, 展开视频 (expand) when
            // collapsed.
            DataHelper.setText(tvExpand, isExpand ? "收起视频" : "展开视频");
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void resetVideoWindows() {
        BridgeWebView webView = getWebView();
        if (webView == null) return;
        webView.loadUrl(isExpand ? "javascript:showVideo(true)" : "javascript:showVideo(false)");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_live_web_view;
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Analytics page start here pairs with the page end in onPause.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "zb_zb_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "zb_zb_page");
    }


    @Override
    public void feedShareData(ShareData shareData) {
        // Stores the share data, then shows the share icon if it has a link and the icon view
        // exists. Unlike setTitle, it does not check for a live-room title.
        this.share = shareData;
        if (share != null && !TextUtils.isEmpty(share.link) && rightImageView != null) {
            ViewUtils.setVisibility(rightImageView, View.VISIBLE);
            ViewUtils.setVisibility(rightTextView, View.GONE);
            rightImageView.setImageResource(R.drawable.ic_live_share);
            // This listener captures the shareData argument itself rather than reading the share
            // field at click time.
            rightImageView.setOnClickListener(v -> ShareProxy.share(LiveWebViewActivity.this, shareData));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing and otherwise defers to the superclass.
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
    protected void onStart() {
        // Reports the start to the app-state monitor before the superclass runs; onStop reports
        // the matching stop.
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
