/*
 * Hosts the live room web page and wires its toolbar to it. Static builders add room, tab and
 * stock parameters to the live page address and point the intent at this class. At runtime, title
 * changes and share data decide whether the video toggle and the share icon show. The isExpand
 * flag is shared by the toggle click handler, setTitle and resetVideoWindows, which push it into
 * the page through showVideo JavaScript calls. Lifecycle overrides wrap the super calls with
 * monitoring and analytics events.
 */
package com.dx168.efsmobile.web_live;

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
     * Whether the embedded video is shown. It starts true and only the toggle click flips it.
     * resetVideoWindows replays it into the page so the page matches the label.
     */
    private boolean isExpand = true;
    private TextView tvExpand;
    private ImageView rightImageView;
    private TextView rightTextView;

    @Override
    public void setTitle(CharSequence title) {
        // A title containing the fixed marker string marks the live page. The toolbar title is
        // then blanked and the toggle shown; any other title hides the toggle.
        boolean isLiveTitle = !TextUtils.isEmpty(title) && title.toString().contains("直播");
        title = isLiveTitle ? "" : title;
        super.setTitle(title);
        ViewUtils.setVisibility(tvExpand, isLiveTitle ? View.VISIBLE : View.GONE);
        // The label comes from isExpand, so a later title change keeps the collapsed or expanded
        // text that the user last chose.
        DataHelper.setText(tvExpand, isExpand ? "收起视频" : "展开视频");
        // The share icon needs both share data with a non-empty link and a live-page title.
        // Otherwise the text action is shown in its place. The same share field is set by
        // feedShareData, so the result depends on which of the two ran last.
        if (share != null && !TextUtils.isEmpty(share.link) && isLiveTitle) {
            ViewUtils.setVisibility(rightImageView, View.VISIBLE);
            ViewUtils.setVisibility(rightTextView, View.GONE);
            if (rightImageView != null) {
                rightImageView.setImageResource(R.drawable.ic_live_share);
                rightImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareProxy.share(LiveWebViewActivity.this, share);
                    }
                });
            }
        } else {
            ViewUtils.setVisibility(rightImageView, View.GONE);
            ViewUtils.setVisibility(rightTextView, View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end. The
        // views are looked up only after super.onCreate has returned.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        tvExpand = findViewById(R.id.tv_expand);
        rightImageView = findViewById(R.id.common_toolbar_right_image_action);
        rightTextView = findViewById(R.id.common_toolbar_right_text_action);
        ViewUtils.setOnClickListener(tvExpand, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsAnalyticsData.sensorsCommonClick(LiveWebViewActivity.this,"zb_zb_zksp");
                // A tap is dropped while isReload() is true or when AvoidTooFastUtil rejects a
                // quick repeat. The flag, icon and label then stay as they were.
                if (isReload()) {
                    return;
                }
                if (AvoidTooFastUtil.isTooFast()) {
                    return;
                }
                BridgeWebView bridgeWebView = getWebView();
                // The flag flips and the arrow icon swaps before the page is told. If the web view
                // is null the flag still changes, and a later resetVideoWindows sends the matching
                // showVideo call.
                if (isExpand) {
                    isExpand = false;
                    DataHelper.setCompoundDrawablesLeft(tvExpand, R.drawable.ic_live_down);
                    if (bridgeWebView != null)
                        bridgeWebView.loadUrl("javascript:showVideo(false)");
                } else {
                    isExpand = true;
                    DataHelper.setCompoundDrawablesLeft(tvExpand, R.drawable.ic_live_up);
                    if (bridgeWebView != null)
                        bridgeWebView.loadUrl("javascript:showVideo(true)");
                }
                DataHelper.setText(tvExpand, isExpand ? "收起视频" : "展开视频");
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_live_web_view;
    }

    /**
     * Same as the four-argument builder with no teacher tab.
     */
    public static Intent buildLiveIntent(Context context, String roomNo, HomeTabIndex index) {
        return buildLiveIntent(context, roomNo, index, null);
    }


    public static Intent buildLiveIntent(Context context, String roomNo, HomeTabIndex index, TeacherTabIndex teacherTabIndex) {
        // Example: roomNo "A1", LIVE and a null teacher tab give roomNo=A1 and homeTabIndex=1.
        // UrlUtil appends these to the NEW_LIVE_PAGE address. roomNo is always put, even when
        // null. The other keys are left out when their enum is null.
        Map<String, String> params = new HashMap<>();
        params.put("roomNo", roomNo);
        if (index != null) {
            params.put("homeTabIndex", index.value);
        }
        if (teacherTabIndex != null) {
            params.put("teacherTabIndex", teacherTabIndex.value);
        }

        String url = UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE), params);

        // The base buildIntent prepares the URL intent, and setClass then redirects it to this
        // activity so the live toolbar behaviour applies.
        return buildIntent(context, url).setClass(context, LiveWebViewActivity.class);
    }

    /**
     * Works like buildLiveIntent but adds stockCode instead of a teacher tab. A null or empty
     * stockCode is left out.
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
        String url = UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE), params);

        return buildIntent(context, url).setClass(context, LiveWebViewActivity.class);
    }

    public static Intent buildTeacherHomePageIntent(Context context, String teacherName) {
        String url = PageDomain.get(PageDomainType.NEW_LIVE_PAGE);
        // The teacher name goes after a # route rather than into the query string, joined
        // verbatim. Name "X" gives the page address plus "#/teacherHomePage?teacherName=X".
        url += "#/teacherHomePage?teacherName=" + teacherName;
        return buildIntent(context, url).setClass(context, LiveWebViewActivity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());

        super.onStop();
    }

    @Override
    public void feedShareData(final ShareData share) {
        // The share is stored in the inherited field so a later setTitle can decide again. The
        // icon is shown at once whenever the link is non-empty and the icon view exists, without
        // checking the title. A null share or an empty link leaves the toolbar unchanged.
        this.share = share;
        if (share != null && !TextUtils.isEmpty(share.link)) {
            if (rightImageView != null) {
                ViewUtils.setVisibility(rightImageView, View.VISIBLE);
                ViewUtils.setVisibility(rightTextView, View.GONE);
                rightImageView.setImageResource(R.drawable.ic_live_share);
                rightImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareProxy.share(LiveWebViewActivity.this, share);
                    }
                });
            }
        }
    }

    @Override
    public void resetVideoWindows() {
        // Re-sends the current isExpand state to the page, for example showVideo(false) after the
        // user collapsed it. Nothing happens when there is no web view.
        BridgeWebView bridgeWebView = getWebView();
        if (bridgeWebView == null) {
            return;
        }
        bridgeWebView.loadUrl(isExpand ? "javascript:showVideo(true)" : "javascript:showVideo(false)");
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // The page screen start here pairs with the end event in onPause, using the same page key.
        SensorsAnalyticsData.sensorsPageScreenStart(this,"zb_zb_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this,"zb_zb_page");
    }
}
