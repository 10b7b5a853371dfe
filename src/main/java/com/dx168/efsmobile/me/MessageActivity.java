/*
 * Shows the user's message history as a list with pull-to-refresh and an optional ad banner
 * footer. On creation it binds views, builds the adapter, registers a banner callback and starts a
 * query. The query runs on an IO thread, keeps only messages whose type takes part in red-dot
 * handling, and delivers the result on the main thread to either the content or the error state.
 * Tapping a message marks it read, opens a screen chosen by its type and sends an analytics event.
 * onDestroy releases the subscription, the banner callback, the footer and any pending refresh
 * before unbinding views.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.MessageBean;
import com.nortevio.data.SignTaskEvent;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.adapter.MessageAdapter;
import com.dx168.efsmobile.me.detail.MessageDetailActivity;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.dx168.efsmobile.warning.HistoryWarningActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/yskj/message")
@NBSInstrumented
public class MessageActivity extends BaseActivity implements OnRefreshListener {

  public NBSTraceUnit _nbs_trace;
  @BindView(R.id.progress_widget) ProgressWidget progressWidget;
  @BindView(R.id.swipe_refresh_layout) SmartRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rc_list) RecyclerView rcList;
  private MessageAdapter adapter;

  private Unbinder bind;
  private DataCenter.BannerCallBack bannerCallBack;
  private Subscription subscribe;
  /**
   * Kept as one field instance so onDestroy can remove exactly this Runnable if a delayed refresh
   * is still pending.
   */
  private final Runnable refreshQuery = () -> queryData();
  /**
   * Created lazily by the banner callback on the first non-empty banner list; it stays null until
   * then, which is why the lifecycle methods check it.
   */
  AdBannerView adBanner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      NBSTraceEngine.startTracing(this.getClass().getName());
      super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    setStatusBarColor(Color.WHITE, false);

    SensorsAnalyticsData.sensorsCommonClick(this, "notice_page");

    // Must run before initView, since every init step below uses the bound progress widget,
    // refresh layout or list.
    bind = ButterKnife.bind(this);
    initView();
    queryData();
    // Marks the daily view-message task as done on the event bus each time this screen is created.
    BusProvider.getInstance().post(new SignTaskEvent.FinishTask(SignTaskEvent.TaskDailyViewMessage, ""));
    // The banner callback registered in initBanner, which runs earlier through initView, is
    // already in place when this request is made.
    GlobalRequest.queryAdBanners(BannerType.Message);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override public void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

                super.onResume();
    // The banner rotates only while the screen is resumed; onPause stops it again.
    if (adBanner != null) {
      adBanner.start();
    }
            NBSAppInstrumentation.activityResumeEndIns();
        }

  @Override public void onPause() {
    super.onPause();
    if (adBanner != null) {
      adBanner.stop();
    }
  }

  private void initView() {
    // The adapter must exist before initBanner registers its callback, because that callback sets
    // the banner as the adapter's footer.
    initRecyclerView();
    initBanner();
    initProgressWidget();
    swipeRefreshLayout.setOnRefreshListener(this);
  }

  private void initBanner() {
    bannerCallBack = new DataCenter.BannerCallBack() {
      @Override public BannerType getType() {
        return BannerType.Message;
      }

      @Override public void call(List<AdBanner> data) {
        // A null or empty banner list is ignored, so an existing banner keeps its previous data.
        if (data != null) {
          if (data.size() == 0) {
            return;
          }
          // The banner view is built and attached as footer only once; later callbacks just
          // replace its data.
          if (adBanner == null) {
            adBanner = new AdBannerView(MessageActivity.this);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Converts dp margins to pixels. At density 3.0, 17dp becomes 51px on each side and
            // 16dp becomes 48px below.
            float density = getResources().getDisplayMetrics().density;
            layoutParams.leftMargin = (int) (17 * density);
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutParams.bottomMargin = (int) (16 * density);
            adBanner.setLayoutParams(layoutParams);
            adBanner.setRatio(0.3090379f);
            adBanner.setFromTag("notice_bannerdj");
            adapter.setFooter(adBanner);
          }
          adBanner.setData(data);
          // Runs after the pending layout pass. If the banner still measured zero height, it asks
          // for another layout so it becomes visible.
          adBanner.post(() -> {
            if (adBanner.getHeight() == 0) {
              adBanner.requestLayout();
            }
          });
        }
      }
    };
    DataCenter.getInstance().addBannerCallback(bannerCallBack);
  }

  private void initRecyclerView() {
    adapter = new MessageAdapter();
    // Read state is recorded before navigating, and notifyItemChanged then redraws only the tapped
    // row so its read marker updates.
    adapter.setOnItemClickListener((position, bean) -> {
      NotificationType type = NotificationType.fromInt(bean.dataType);
      RedDotHelper.getInstance().messageRead(type, bean.createTime);
      // Both warning types open the warning history screen with the type's value, secretary
      // responses open their own screen, and every other type opens the generic message detail
      // page with the bean.
      switch (type) {
        case QUOTEWARNING:
        case NOTICEWARNING:
          HistoryWarningActivity.startHistoryWarning(this, type.getValue());
          break;
        case SECRETARY_RESPONSE:
          startActivity(new Intent(this, SecretResponseActivity.class));
          break;
        default:
          MessageDetailActivity.startMessageDetailPage(this, bean);
          break;
      }
      adapter.notifyItemChanged(position);
      trackClick(type);
    });
    rcList.setLayoutManager(new LinearLayoutManager(this));
    rcList.setAdapter(adapter);
  }

  /**
   * Maps a message type to an analytics event name. A null type returns early, and types without a
   * case send nothing because taskName stays null.
   */
  private void trackClick(NotificationType type) {
    if (type == null) {
      return;
    }
    String taskName = null;
    switch (type) {
      case SING_IN:
        taskName = "notice_sign";
        break;
      case SECRETARY_RESPONSE:
        taskName = "notice_dmhf_click";
        break;
      case STOCK_EMERGENCY:
        taskName = "notice_gsjb";
        break;
      case STRATEGY_COMMENT:
        taskName = "notice_cldp";
        break;
      case DO_HOMEWORK:
        taskName = "notice_task";
        break;
      case COURSE_UPDATE:
        taskName = "notice_course";
        break;
      // Both types report under the same event name.
      case ACTIVITY_INFORMATION:
      case NEWS_MOVE:
        taskName = "notice_article";
        break;
      case LIVE_START:
        taskName = "notice_live";
        break;
      case NOTICEWARNING:
        taskName = "notice_announcement";
        break;
      case QUOTEWARNING:
        taskName = "notice_warn";
        break;
      case QUESTION_ANSWERED:
        taskName = "notice_question";
        break;
      case SYSTEM_NOTIFY:
        taskName = "notice_system";
        break;
      case STOCK_POOL:
        taskName = "notice_gpc";
        break;
      case CUSTOM_ABNORMAL:
        taskName = "notice_zxyd";
        break;
      case INTERACT_REMINDER:
        taskName = "notice_hdtx";
        break;
      case MAGIC_SIGNAL:
        taskName = "notice_sqjz";
        break;
      default:
        break;
    }
    if (taskName != null) {
      SensorsAnalyticsData.track(this, taskName);
    }
  }

  /**
   * Cancels any earlier query first, so a slow older response can never overwrite the result of a
   * newer one.
   */
  private void queryData() {
    String timeJson = RedDotHelper.getInstance().getTimeJson();
    String productName = UserHelper.getInstance(this).getUserInfo().getUsername();
    // The bundle id sent to the server depends only on the build variant.
    String bundleId = (Variant.get() == Variant.HZGP) ? "com.kh.stock1" : "com.ykkg.lz";
    if (subscribe != null) {
      subscribe.unsubscribe();
    }
    subscribe = ApiFactory.getYgJryApi()
        .queryMessageHistory(productName, bundleId, timeJson, Server.VARIANT.serverId + "")
        .subscribeOn(Schedulers.io())
        .map(result -> {
          if (result.data != null && !result.data.isEmpty()) {
            result.data = Lists.newArrayList(Iterables.filter(result.data,
                data -> NotificationType.shouldHandleRedDot(NotificationType.fromInt(data.dataType))));
          }
          return result;
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            result -> {
              if (result.isSuccess()) {
                showContent(result.data);
              } else {
                // A failed result shows the server's message when present; otherwise, and for any
                // thrown error, a fixed fallback text is shown.
                showError(TextUtils.isEmpty(result.msg) ? "网络错误，请稍候再试" : result.msg);
              }
            },
            e -> showError("网络错误，请稍候再试")
        );
  }

  /**
   * Ends any pull-to-refresh first so the indicator never spins behind the error view. The widget
   * is null-checked because views may already be unbound.
   */
  private void showError(String message) {
    finishRefresh();
    if (progressWidget != null) {
      progressWidget.setErrorText(message, R.id.tv_progress_error_text);
      progressWidget.showError();
    }
  }

  /**
   * The full list goes to the red-dot helper before display. A null or empty list shows the empty
   * state and clears the adapter, so stale rows never stay visible.
   */
  private void showContent(List<MessageBean> datas) {
    RedDotHelper.getInstance().messageUpdate(datas, true);
    finishRefresh();
    if (datas != null && !datas.isEmpty()) {
      adapter.setDatas(datas);
      progressWidget.showContent();
    } else {
      progressWidget.showEmpty();
      adapter.clear();
    }
  }

  private void initProgressWidget() {
    // The retry button inside the progress widget switches back to the progress state before
    // querying again.
    progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(view -> {
      progressWidget.showProgress();
      queryData();
    });
  }

  private void finishRefresh() {
    // Checked so the first load and retries, which never start a pull-to-refresh, leave the
    // refresh layout alone.
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // The query starts 500 ms after the pull. The indicator keeps spinning until showContent or
    // showError calls finishRefresh.
    swipeRefreshLayout.postDelayed(refreshQuery, 500);
  }

  @Override protected void onInitToolBar(Toolbar toolbar) {
    super.onInitToolBar(toolbar);
    setTitle("消息列表");
    toolbar.setNavigationIcon(R.drawable.ic_web_back);
  }

  /**
   * Each release step prevents work after teardown: no query result reaches unbound views,
   * DataCenter stops holding this activity's callback, and a pending refresh cannot fire.
   * Unbinding comes last because the step before it still uses swipeRefreshLayout.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (subscribe != null) {
      subscribe.unsubscribe();
    }
    if (bannerCallBack != null) {
      DataCenter.getInstance().removeBannerCallback(bannerCallBack);
      bannerCallBack = null;
    }
    if (adapter != null) {
      adapter.removeFooter();
    }
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.removeCallbacks(refreshQuery);
    }
    bind.unbind();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Records the key press for instrumentation, then leaves key handling unchanged.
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
    // Lifecycle hooks notify the instrumentation of start and stop around the normal superclass
    // calls, with no other behaviour.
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
