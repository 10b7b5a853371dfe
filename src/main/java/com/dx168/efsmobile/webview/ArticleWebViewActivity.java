/*
 * Builds Intents that open a web view activity for articles, stock news, tag lists and topic
 * details. Most builders take a base URL for the page type from PageDomain and add query
 * parameters such as the id, the server variant and the current user's phone number. Several
 * builders also add extras that hide the title bar and back control. The activity itself swaps in
 * an article layout and an optional animated loading image. Its lifecycle and key methods wrap the
 * base calls in performance-tracing hooks.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nortevio.tools.GlideApp;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.HashMap;

/**
 * Every builder below targets this class and stores the final URL under the "url" extra.
 */
@NBSInstrumented
public class ArticleWebViewActivity extends WebViewActivity {
    /**
     * Passed as the position argument of buildIntent, which adds it to the URL as position=1.
     */
    public static final int POSITION_COMMENTS = 1;
    public NBSTraceUnit _nbs_trace;

    /**
     * Each constant carries a string tag id; MSJP holds "1" and WPCL holds "2".
     */
    public enum ArticleTag {
        MSJP("1"),
        WPCL("2");

        public String tagId;

        ArticleTag(String tagId) {
            this.tagId = tagId;
        }
    }

    /**
     * Nullable because the binding looks this view up optionally, so the field stays null when the
     * layout lacks iv_loading.
     */
    @Nullable
    @BindView(R.id.iv_loading)
    ImageView loadingIv;

    /**
     * Passes a null position, so the URL gets no position parameter.
     */
    public static Intent buildIntent(final Context context, final long id, final Integer sourceType) {
        return buildIntent(context, id, sourceType, null);
    }

    /**
     * @param sourceType 2为老版文章页面
     * @param position   进入文章的位置，1为评论  {@link ArticleWebViewActivity#POSITION_COMMENTS}
     */
    public static Intent buildIntent(final Context context, final long id, final Integer sourceType, final Integer position) {
        // Only a sourceType of exactly 2 picks the old base URL; null or any other value uses the
        // current article URL.
        String url;
        if (sourceType != null && sourceType == 2) {
            url = PageDomain.get(PageDomainType.ARTICLE_URL_OLD);
        } else {
            url = PageDomain.get(PageDomainType.ARTICLE_URL);
        }
        // A null sourceType is sent as resourceType "1". For example, id 42, sourceType null and
        // position 1 give id=42, resourceType=1 and position=1, plus serverId and phoneNum.
        url = UrlUtil.appendQueryParameters(url, new HashMap<String, String>() {
            {
                put("id", id + "");
                put("resourceType", sourceType == null ? "1" : sourceType.toString());
                put("serverId", Server.VARIANT.serverId + "");
                put("phoneNum", UserHelper.getInstance().getUserInfo().getPhone());
                // Position is added only when given, so callers without one get no position
                // parameter.
                if (position != null) put("position", position.toString());
            }
        });
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("url", url);
        // Only the old-style article page gets the hidden title bar and back control; other source
        // types keep the defaults.
        if (sourceType != null && sourceType == 2) {
            buildIntentStyle(intent);
        }
        return intent;
    }

    /**
     * Passes market and stockCode through unchanged and always applies the hidden-header style.
     */
    public static Intent buildCustomStockNewsIntent(final Context context, final long id, final String market, final String stockCode) {
        String url = UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.STOCK_NEWS), new HashMap<String, String>() {
            {
                put("id", id + "");
                put("market", market);
                put("stockCode", stockCode);
            }
        });
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("url", url);
        buildIntentStyle(intent);
        return intent;
    }

    /**
     * Puts show_title_bar=false and force_hidden_back=true. Every builder here except
     * buildOldIntent, and buildIntent when sourceType is not 2, calls this.
     */
    protected static void buildIntentStyle(Intent intent) {
        intent.putExtra("show_title_bar", false);
        intent.putExtra("force_hidden_back", true);
    }

    /**
     * Uses the URL exactly as given, with no added parameters and no style extras; share_data is
     * attached only when shareData is non-null.
     */
    public static Intent buildOldIntent(Context context, String url, ShareData shareData) {
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("url", url);
        if (shareData != null) {
            intent.putExtra("share_data", shareData);
        }
        return intent;
    }

    public static Intent buildTagListIntent(Context context, String tagId) {
        // The "#/tag/list" route is added to the old article base before the query parameters are
        // added to that string.
        final String url = PageDomain.get(PageDomainType.ARTICLE_URL_OLD) + "#/tag/list";
        String mUrl = UrlUtil.appendQueryParameters(url, new HashMap<String, String>() {
            {
                put("tagId", tagId);
                put("serverId", Server.VARIANT.serverId + "");
                put("phoneNum", UserHelper.getInstance().getUserInfo().getPhone());
            }
        });
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("url", mUrl);
        buildIntentStyle(intent);
        return intent;
    }

    /**
     * Sends only phoneNum and resourceId, with no serverId, and always hides the header.
     */
    public static Intent buildTopicDetailIntent(Context context, long resourceId){
        String url = UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.TOPIC_DETAILS),new HashMap<String, String>(){
            {
                put("phoneNum", UserHelper.getInstance().getUserInfo().getPhone());
                put("resourceId",resourceId+"");
            }
        });
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra("url", url);
        buildIntentStyle(intent);
        return intent;
    }

    /**
     * Does nothing when the layout has no loading view; otherwise each show loads the animated
     * drawable again and each hide uses GONE.
     */
    @Override
    protected void setLoadingVisible(boolean loadingVisible) {
        if (loadingIv != null) {
            if (loadingVisible) {
                loadingIv.setVisibility(View.VISIBLE);
                GlideApp.with(this)
                        .load(R.drawable.loading_gif)
                        .into(loadingIv);
            } else {
                loadingIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_view_articel;
    }

    /**
     * Tracing starts before super.onCreate and ends after it, so the measured span includes the
     * base activity's setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press and then returns the base class's result unchanged.
     */
    @Override
    public boolean onKeyDown (int keyCode,  KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode,event);
    }
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    protected void onStop() {
        // On stop the monitor is told before the base call, and there is no matching end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
