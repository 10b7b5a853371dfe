/*
 * Shows the stored push messages of one notification type as a paged list and opens the matching
 * screen when an item is tapped. startMessageDetailPage records the type and passes it as an
 * intent extra. onCreate binds the views, and initView wires the refresh layout and triggers the
 * first load. queryData fetches a page keyed by the time cursor and filters it on an I/O thread.
 * It then hands the page to showContent or showError on the main thread, which update the adapter,
 * the cursor and the progress widget. Only one request is live at a time, because each call
 * cancels the previous subscription, and onDestroy cancels the last one.
 */
package com.dx168.efsmobile.me.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.GetuiMessage;
import com.nortevio.data.MessageBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.notification.NotificationNavigation;
import com.dx168.efsmobile.notification.NotificationUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class MessageDetailActivity extends BaseActivity {
    /**
     * Intent extra keys written by startMessageDetailPage; of these only TYPE is read back in this
     * activity, for the query and for the toolbar title.
     */
    public static final String TYPE = "type";
    public static final String CONTENT = "content";
    public static final String TIME = "time";
    public static final String EXT = "ext";
    /**
     * Shared through a static field: startMessageDetailPage sets it before launching, and
     * initRecyclerView passes it to the adapter. It stays -1 until the first launch through that
     * method.
     */
    private static int type = -1;
    /**
     * Page size sent with every query.
     */
    private static final int LIMIT = 20;
    private Unbinder bind;
    private MessageDetailAdapter adapter;
    /**
     * Paging cursor holding the createTime of the last item loaded, sent as the start point of the
     * next page. Null asks for the first page, so every refresh path resets it to null.
     */
    private Long time;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    /**
     * The current query, kept so that a new query or onDestroy can cancel it before its result
     * arrives.
     */
    private Subscription subscribe;

    /**
     * Expects a non-null messageBean; its dataType selects both the list that is fetched and the
     * toolbar title.
     */
    public static void startMessageDetailPage(Context context, MessageBean messageBean) {
        type = messageBean.dataType;
        context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra(TYPE, messageBean.dataType)
                .putExtra(TIME, messageBean.createTime).putExtra(CONTENT, messageBean.content)
                .putExtra(EXT, messageBean.ext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the whole creation, up to
        // activityCreateEndIns, is measured.
        NBSTraceEngine.startTracing(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setStatusBarColor(Color.WHITE, false);
        SensorsAnalyticsData.sensorsCommonClick(this, "home_notice_detail");

        // ButterKnife fills the @BindView fields here; initView must run after this because it
        // uses all three views.
        bind = ButterKnife.bind(this);
        initView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        initRecyclerView();
        initProgressWidget();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Both actions wait 500 ms before querying, and queryData checks isDestroyed
                // because the activity may close during that gap.
                rcList.postDelayed(() -> queryData(false), 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page: the cursor is cleared and any earlier
                // no-more-data state is lifted so that load-more works again.
                time = null;
                refreshlayout.setNoMoreData(false);
                rcList.postDelayed(() -> queryData(true), 500);
            }
        });
    }

    private void initRecyclerView() {
        // The adapter gets the first GGT banner if there is one, otherwise null; its data starts
        // as null and is filled by showContent.
        List<AdBanner> adBanners = DataCenter.getInstance().getAdBanners(BannerType.GGT);
        if (adBanners != null && adBanners.size() > 0) {
            adapter = new MessageDetailAdapter(null, type, adBanners.get(0), MessageDetailActivity.this);
        } else {
            adapter = new MessageDetailAdapter(null, type, null, MessageDetailActivity.this);
        }

        // The lambda's adapter parameter shadows the field. A tap rebuilds a NotificationMessage
        // from the item's ext JSON. It then either opens quote details for CUSTOM_ABNORMAL and
        // MAGIC_SIGNAL or passes the message to the notification navigation.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //点击推送处理
            MessageBean messageBean = adapter.getData().get(position);
            NotificationType notificationType = NotificationType.fromInt(messageBean.dataType);
            // An unknown dataType maps to null; nothing is then tracked or opened, and only the
            // row is redrawn.
            if (notificationType != null) {
                NotificationMessage message;
                // A parse failure or a null result falls back to an empty message, so that the
                // type and the time can still be set on it.
                try {
                    Gson gson = new Gson();
                    String ext = messageBean.ext;
                    message = gson.fromJson(ext, NotificationMessage.class);
                } catch (Exception e) {
                    message = new NotificationMessage();
                    e.printStackTrace();
                }
                if (message == null) {
                    message = new NotificationMessage();
                }
                // Type and time come from the list item and override whatever the ext JSON held.
                message.type = notificationType;
                message.createTime = messageBean.createTime;

                // Tracked before any branch, so the click is counted even when the code below
                // returns early with a toast or a permission redirect.
                trackClick(notificationType, messageBean);

                // These two types need a market and an instrument code. They come from the parsed
                // json field or, failing that, from getAbnormalJson reading the raw ext string.
                if (message.type == NotificationType.CUSTOM_ABNORMAL || message.type == NotificationType.MAGIC_SIGNAL) {
                    GetuiMessage.ApsBean.JsonBean json = message.json;
                    if (json == null) {
                        json = getAbnormalJson(messageBean.ext);
                    }

                    // Neither source gave the codes, so a toast is shown and nothing opens.
                    if (json == null) {
                        ToastUtil.getInstance().showToast("数据异常");
                        return;
                    }
                    // MAGIC_SIGNAL also needs the named permission; without it
                    // handleMiniProgramJump is called with VIP_SQJZ instead of opening the quote.
                    if (message.type == NotificationType.MAGIC_SIGNAL && !UserPermissionHelper.hasPermission(this, "HZFW.sqjz")) {
                        NavigateUtil.handleMiniProgramJump(this, BannerType.VIP_SQJZ);
                        return;
                    }

                    NavHelper.launchFrag(this, QuoteDetailFrag.class.getName(), NavHelper.obtainArg(
                            "详情",
                            "CONTRACT_MARKET", json.getMarket(),
                            "CONTRACT_CODE", json.getInst(),
                            "CONTRACT_LINE_TYPE", LineType.avg.value,
                            "CONTRACT_NAME", ""));
                    // Returning here skips notifyItemChanged below, so on this path the row is not
                    // redrawn.
                    return;
                } else {
                    // The message travels as a Parcelable extra keyed by its simple class name;
                    // NotificationNavigation builds the intent stack from it and NotificationUtil
                    // starts that stack.
                    Intent intent = new Intent();
                    Bundle msgBundle = new Bundle();
                    msgBundle.putParcelable(NotificationMessage.class.getSimpleName(), message);
                    intent.putExtras(msgBundle);

                    Intent[] intents = NotificationNavigation.getInstance().buildIntents(view.getContext(), intent);
                    NotificationUtil.launchNotificationNav(view.getContext(), intents);
                }

            }
            // Reached after general navigation or for an unknown type.
            adapter.notifyItemChanged(position);
        });


        rcList.setAdapter(adapter);
    }

    /**
     * Reads ext as an object whose "json" member is itself a JSON string holding "market" and
     * "instrument". For ext {"json":"{\"market\":\"SH\",\"instrument\":\"600000\"}"} the result
     * has market SH and inst 600000. A parse error, a missing key or a null ext is caught and
     * yields null, which the caller answers with a toast.
     */
    private GetuiMessage.ApsBean.JsonBean getAbnormalJson(String extObject) {
        GetuiMessage.ApsBean.JsonBean jsonBean = null;
        try {
            JSONObject extJsonObject = new JSONObject(extObject);
            String jsonString = extJsonObject.getString("json");
            JSONObject jsonObject = new JSONObject(jsonString);
            String market = jsonObject.getString("market");
            String inst = jsonObject.getString("instrument");

            jsonBean = new GetuiMessage.ApsBean.JsonBean();
            jsonBean.setMarket(market);
            jsonBean.setInst(inst);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBean;
    }


    /**
     * Sends one analytics event per notification type carrying the item's title, content and, for
     * some types, its push id; types without a case send nothing. Each parameter falls back to an
     * empty string when messageBean is null. The caller has already excluded a null type, on which
     * a switch over an enum would throw.
     */
    private void trackClick(NotificationType type, MessageBean messageBean) {
        switch (type) {
            case QUOTEWARNING:
                SensorsAnalyticsData.track(this, "notice_warn_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .withParam("pushid", messageBean != null ? messageBean.getPushId() : "")
                                .build());
                break;
            case NOTICEWARNING:
                SensorsAnalyticsData.track(this, "notice_announcement_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .withParam("pushid", (messageBean != null) ? messageBean.getPushId() : "")
                                .build());
                break;
            case QUESTION_ANSWERED:
                SensorsAnalyticsData.track(this, "notice_question_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case LIVE_START:
                SensorsAnalyticsData.track(this, "notice_live_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case SING_IN:
                SensorsAnalyticsData.track(this, "notice_sign_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case COURSE_UPDATE:
                SensorsAnalyticsData.track(this, "notice_course_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case DO_HOMEWORK:
                SensorsAnalyticsData.track(this, "notice_task_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case STOCK_POOL:
                SensorsAnalyticsData.track(this, "notice_gpc_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case STRATEGY_COMMENT:
                SensorsAnalyticsData.track(this, "notice_cldp_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            // These two types report under the same event name.
            case NEWS_MOVE:
            case ACTIVITY_INFORMATION:
                SensorsAnalyticsData.track(this, "notice_article_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .withParam("pushid", (messageBean != null) ? messageBean.getPushId() : "")
                                .build());
                break;
            case SYSTEM_NOTIFY:
                SensorsAnalyticsData.track(this, "notice_system_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .withParam("pushid", (messageBean != null) ? messageBean.getPushId() : "")
                                .build());
                break;
            case STOCK_EMERGENCY:
                SensorsAnalyticsData.track(this, "notice_gsjb_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .withParam("pushid", (messageBean != null) ? messageBean.getPushId() : "")
                                .build());
                break;
            // CUSTOM_ABNORMAL and INTERACT_REMINDER send only the push id, and TOPIC_PK below
            // sends only the title.
            case CUSTOM_ABNORMAL:
                SensorsAnalyticsData.track(this, "notice_zxyd_click",
                        new JsonObjBuilder()
                                .withParam("pushid", (messageBean != null) ? messageBean.getPushId() : "")
                                .build());
                break;
            case INTERACT_REMINDER:
                SensorsAnalyticsData.track(this, "notice_hdtx_click",
                        new JsonObjBuilder()
                                .withParam("pushid", (messageBean != null) ? messageBean.getPushId() : "")
                                .build());
                break;

            case MAGIC_SIGNAL:
                SensorsAnalyticsData.track(this, "notice_sqjz_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .withParam("content", (messageBean != null) ? messageBean.content : "")
                                .build());
                break;
            case TOPIC_PK:
                SensorsAnalyticsData.track(this, "notice_htpktx_click",
                        new JsonObjBuilder()
                                .withParam("title", (messageBean != null) ? messageBean.title : "")
                                .build());
                break;
        }
    }

    /**
     * The first load runs as a refresh. The error view's retry button shows progress and reloads
     * from the first page.
     */
    private void initProgressWidget() {
        queryData(true);
        progressWidget.setOnErrorViewClickListener(view -> {
                progressWidget.showProgress();
                time = null;
                queryData(true);
        } , R.id.tv_refresh);
    }

    private void queryData(boolean isRefresh) {
        // Delayed calls from the refresh layout can arrive after the activity is destroyed; this
        // check keeps them from starting a request.
        if (isDestroyed()) return;
        // Same TYPE extra that the toolbar reads, but with a default of 0 here.
        int pageType = getIntent().getIntExtra(TYPE, 0);
        String contractName = UserHelper.getInstance(this).getUserInfo().getUsername();
        // The package identifier sent depends on the build variant, and serverId is sent as a
        // string.
        String packageName = Variant.get() == Variant.HZGP ? "com.kh.stock1" : "com.ykkg.lz";
        // Cancelling the previous request keeps a late refresh result from overwriting a newer
        // load-more, and the reverse.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        subscribe = ApiFactory.getYgJryApi()
                .queryMessageInfo(contractName, packageName, time, LIMIT, pageType, Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io())
                .map(result -> {
                    // Runs on the I/O thread and keeps only items whose type passes
                    // shouldHandleRedDot. A page whose items are all removed arrives as an empty
                    // list and takes the empty branch of showContent.
                    if (result.data != null && !result.data.isEmpty()) {
                        result.data = Lists.newArrayList(Iterables.filter(result.data, messageBean -> {
                            return NotificationType.shouldHandleRedDot(NotificationType.fromInt(messageBean.dataType));
                        }));
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed result shows its own message, or the default network text when that
                    // message is empty; a thrown error always shows the default text.
                    if (result.isSuccess()) {
                        showContent(isRefresh, result.data);
                    } else {
                        showError(isRefresh, TextUtils.isEmpty(result.msg) ? "网络错误，请稍候再试" : result.msg);
                    }
                }, throwable -> {
                    showError(isRefresh, "网络错误，请稍候再试");
                });
    }

    /**
     * Stops the indicator of the action that failed, leaving load-more available after a failed
     * page. The widget then switches to its error view with msg, for refresh and load-more alike.
     */
    private void showError(boolean isRefresh, String msg) {
        if (isRefresh) {
            finishRefresh();
        } else {
            finishLoadmore(false);
        }
        progressWidget.setErrorText(msg, R.id.tv_progress_error_text);
        progressWidget.showError();
    }

    /**
     * A non-empty page moves the cursor to its last item's createTime. For items with times 50, 40
     * and 30, time becomes 30 and the next load-more asks for the page after 30. A refresh
     * replaces the list and a load-more appends to it.
     */
    private void showContent(boolean isRefresh, List<MessageBean> data) {
        if (data != null && !data.isEmpty()) {
            progressWidget.showContent();
            time = data.get(data.size() - 1).createTime;

            if (isRefresh) {
                finishRefresh();
                adapter.setNewData(data);
            } else {
                finishLoadmore(false);
                adapter.addData(data);
            }
        } else {
            // An empty page ends a load-more with no more data, while a refresh just stops. The
            // empty view appears only when the list holds nothing, so an empty later page keeps
            // the items already loaded on screen.
            if (isRefresh) {
                finishRefresh();
            } else {
                finishLoadmore(true);
            }
            if (adapter.getItemCount() == 0) {
                progressWidget.showEmpty();
                adapter.clearData();
            } else {
                progressWidget.showContent();
            }
        }
    }

    /**
     * The null check covers calls after the views were unbound. Finishing only while the refresh
     * animation runs leaves the layout alone for direct loads such as the first one and retries.
     */
    private void finishRefresh() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * With noMoreData true the footer enters its no-more-data state, which blocks further
     * load-more until onRefresh clears it.
     */
    private void finishLoadmore(boolean noMoreData) {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isLoading()) {
                if (noMoreData) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                }
            }
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        // The title is the type's description. Without a TYPE extra 11 is used, and a type that
        // maps to null leaves the default title.
        NotificationType notificationType = NotificationType.fromInt(getIntent().getIntExtra(TYPE, 11));
        if (notificationType != null) {
            setTitle(notificationType.getDesc());
        }
        toolbar.setNavigationIcon(R.drawable.ic_web_back);
    }

    @Override
    protected void onDestroy() {
        // The subscription is cancelled before unbind so that no late result reaches the views
        // after their fields are set to null.
        super.onDestroy();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        bind.unbind();
    }

    /**
     * This trace unit and the overrides below report activity timings and key presses to the
     * instrumentation library; each override still calls through to super.
     */
    public NBSTraceUnit _nbs_trace;

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName()); return super.onKeyDown(keyCode, event); }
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
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
