/*
 * Sign-in screen that calls the sign API when it opens and shows the sign count, the day strip,
 * the coin balance, a banner and two task lists, and it sends each task tap to the screen or
 * action that completes it. onCreate binds the views, registers with the event bus, builds the
 * lists, and starts requests for the sign-in, a teacher room, a hot-spot id and the banners.
 * onResume reloads the task list every time the screen comes back. Every request runs on the io
 * scheduler and delivers to the main thread, where results go into fields and views. Bus events
 * refresh the coin count or reload the tasks, and onDestroy unregisters and unbinds.
 */
package com.obnoria.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.CTXSUserInfo;
import com.nortevio.data.CoinStoreBean;
import com.nortevio.data.CommonResult;
import com.nortevio.data.HotSpotBean;
import com.nortevio.data.MissionBean;
import com.nortevio.data.Result;
import com.nortevio.data.RoomTeacherInfo;
import com.nortevio.data.SignBean;
import com.nortevio.data.SignTaskEvent;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.home.manager.FullyLinearLayoutManager;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.me.MessageActivity;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.ykkg.lz.R;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class SignInActivity extends BaseActivity {

    @BindView(R.id.sign_tip) TextView signTip;
    @BindView(R.id.sign_in) SignInDayView signInDayView;
    @BindView(R.id.sign_num) TextView signNum;
    @BindView(R.id.coin_num) TextView coinNum;
    @BindView(R.id.new_task) RecyclerView newTask;
    @BindView(R.id.day_task) RecyclerView dayTask;
    @BindView(R.id.cardView) CardView cardView;
    @BindView(R.id.title_back) ImageView titleBack;
    @BindView(R.id.title_share) TextView titleShare;
    @BindView(R.id.sv_home) NestedScrollView svHome;
    @BindView(R.id.signin_folies_btn) TextView signinFoliesBtn;
    @BindView(R.id.activity_banner_view) ActivityBannerView activityBannerView;
    @BindView(R.id.fl_parent) RelativeLayout flParent;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * Intent extra key read in onCreate. Passing false stops the sign-in dialog from appearing
     * even on a day that is not yet signed, and a missing extra counts as true.
     */
    public static final String ShowSignInDialog = "showSignInDialog";//展示signindialog

    public NBSTraceUnit _nbs_trace;

    private TaskAdapter newTaskAdapter;
    private TaskAdapter dayaskAdapter;

    private List<MissionBean> newTasks = new ArrayList<>();
    private List<MissionBean> dayTasks = new ArrayList<>();
    private String roomNo;

    /**
     * Id of the first hot-spot item returned by getHotSpot, used in the discuss task's page URL.
     * It stays 0 until that request delivers a non-empty list.
     */
    private int hotSpotId;
    private Unbinder unbinder;
    private String coinUrl;
    private boolean showSignInDialog = true;
    /**
     * Only the sign request is kept, so that onDestroy can unsubscribe it.
     */
    private Subscription signSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Registered here and unregistered in onDestroy, so the two Subscribe handlers only
        // receive events while the activity exists.
        BusProvider.getInstance().register(this);


        // Views must be bound before initView and before any request callback writes to them.
        unbinder = ButterKnife.bind(this);
        setStatusBarColor(0, true);

        Intent intent = getIntent();
        if(intent!=null){
            // Read before sign() is called, because the sign callback checks this flag when it
            // decides whether to show the dialog.
            showSignInDialog = intent.getBooleanExtra(ShowSignInDialog, true);
        }
        initView();
        // The sign request and the lookups below run once per creation, while the task list is
        // fetched in onResume instead.
        sign();

        getTopTeacher();
        getHotSpot();

        loadPublishedActivities();
        handleFoliesView();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Refetching on every resume picks up tasks completed on screens opened from here, for
        // example the message list or a web page.
        getData();
        SensorsAnalyticsData.sensorsPageScreenStart(this,"punch_page");
        if (activityBannerView != null) {
            activityBannerView.start();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void sign(){
        // A result code of "0" counts as success and anything else shows the server's message. A
        // network error shows the throwable's message as a toast.
        signSubscription = ApiFactory.getMissionApi().sign(UserHelper.getInstance(SignInActivity.this).getUserInfo().getCtxsUserName()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<SignBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.getInstance().showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(Result<SignBean> result) {
                        if (result != null) {
                            if ("0".equals(result.code)) {
                                signNum.setText(result.data.signNumber + "");
                                signInDayView.refreshData(result.data.signList);
                                // The dialog opens only when signStatus is 0 and the flag is still
                                // true, and it shows signScore. For example, signStatus 0 with the
                                // extra set to false updates the count and the day strip but shows
                                // no dialog.
                                if(result.data.signStatus==0&&showSignInDialog){
                                    NavigateUtil.showSignInDialog(SignInActivity.this, "签到页", result.data.signScore);
                                }
                            } else {
                                ToastUtil.getInstance().showToast(result.msg);
                            }
                        }
                    }
                });
    }

    private void initView(){
        // Banner height is 0.521 of the display width, truncated by the int cast. A 1080 px wide
        // display gives 562.68, so the height is 562 px.
        int height = (int) (((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.521);
        // The cast requires the banner's parent to be a LinearLayout, otherwise a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityBannerView.getLayoutParams();
        layoutParams.height = height;
        activityBannerView.setLayoutParams(layoutParams);
        activityBannerView.setFromTag(SignInActivity.class.getSimpleName());

        CTXSUserInfo ctxsUserInfo = UserHelper.getInstance(this).getCTXSUserInfo();
        // Shows the cached user's integrnl value, or the default string when no cached info exists
        // yet.
        coinNum.setText(ctxsUserInfo == null ? getString(R.string.me_count_default) : ctxsUserInfo.integrnl + "");

        newTaskAdapter = new TaskAdapter(this);
        newTask.setAdapter(newTaskAdapter);

        dayaskAdapter = new TaskAdapter(this);
        dayTask.setAdapter(dayaskAdapter);

        setRecycleViewLayout(newTask);
        setRecycleViewLayout(dayTask);

        // Both adapters send their taps to handleTask, so the new tasks and the daily tasks behave
        // the same way.
        newTaskAdapter.setOnClickMyTextView(new TaskAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(MissionBean bean) {
                handleTask(bean);
            }
        });

        dayaskAdapter.setOnClickMyTextView(new TaskAdapter.onClickMyTextView() {
            @Override
            public void myTextViewClick(MissionBean bean) {
                handleTask(bean);
            }
        });
    }

    /**
     * Taps on tasks whose status is 1 do nothing. Otherwise the taskId is mapped to a task type,
     * and each type starts its own action: a web page, a bus event, sharing, the message list or
     * the system settings.
     */
    private void handleTask(MissionBean bean){
        if(bean!=null){
            if (1 == bean.status)return;

            Intent intent;
            switch (TaskEnum.getFromType(bean.taskId)) {
                case TaskDailyDiscussLeaveWord:
                    SensorsAnalyticsData.track(this,"punch_task_tgfs");
                    String url = "";
                    try {
                        // The hot-spot id is sent as the page id. If getHotSpot has not delivered
                        // a value yet, 0 is sent.
                        url = UrlUtil.buildCTXSUrl(new HashMap<String, String>() {{
                            put("appName", AppUtil.getAppApplicationId(SignInActivity.this));
                            put("type", "read");
                            put("id", hotSpotId + "");
                        }}, "detailContent");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = WebViewActivity.buildIntent(this, url, "");
                    startActivity(intent);
                    break;
                case TaskFirstApplyInvestCamp:
                    BusProvider.getInstance().post(new HomeEvent.HomeSchoolEvent());
                    break;
                case TaskDailyShareContent:
                    share24Tran();
                    break;
                case TaskFirstAddSelfInst:
                    BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.CUSTOM));
                    // Posts the navigate event and then finishes this screen, so the main activity
                    // handles the navigation once this screen is gone.
                    finish();
                    break;
                case TaskDailyViewMessage:
                    SensorsAnalyticsData.track(this, "punch_task_notice");
                    intent = new Intent(this, MessageActivity.class);
                    startActivity(intent);
                    break;
                case TaskFirstSystemInform:
                    SensorsAnalyticsData.sensorsCommonClick(SignInActivity.this, "sign_task_Syspush");
                    jumpToAppDetailsSetting();
                    // The check runs straight after the settings screen is started, so the finish
                    // event is posted only if notifications were already enabled before the tap.
                    // Below KITKAT the event is always posted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if(NotificationManagerCompat.from(SignInActivity.this).areNotificationsEnabled()){
                            BusProvider.getInstance().post(new SignTaskEvent.FinishTask(SignTaskEvent.TaskFirstSystemInform,""));
                        }
                    } else {
                        BusProvider.getInstance().post(new SignTaskEvent.FinishTask(SignTaskEvent.TaskFirstSystemInform,""));
                    }
                    break;
            }
        }
    }

    /**
     * Opens the system app-details settings page for this app's own package.
     */
    private void jumpToAppDetailsSetting() {
        Intent mIntent = new Intent();
        mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        mIntent.setData(uri);

        startActivity(mIntent);
    }

    /**
     * Nested scrolling is turned off so the list does not scroll on its own inside the outer
     * NestedScrollView. Making it non-focusable keeps it from taking focus and moving the outer
     * scroll position.
     */
    private void setRecycleViewLayout(RecyclerView recycleView){
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setNestedScrollingEnabled(false);
        recycleView.setHasFixedSize(true);
        recycleView.setFocusable(false);
    }

    /**
     * Rebuilds both task lists from each successful response. An entry is kept only when its
     * taskId maps to a known task type. Type 1 goes to the new tasks, type 2 to the daily tasks,
     * and any other type is dropped. Errors are ignored.
     */
    private void getData(){
        ApiFactory.getMissionApi().getMissionList(UserHelper.getInstance(this).getUserInfo().getCtxsUserName()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<MissionBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Result<List<MissionBean>> result) {
                        if(result!=null&&result.datas!=null){
                            if ("0".equals(result.code)) {
                                // Clearing first means repeated calls from onResume or
                                // TaskFinsihEvent replace the lists instead of adding duplicate
                                // entries.
                                newTasks.clear();
                                dayTasks.clear();
                                for(int i = 0;i<result.datas.size();i++){
                                    //过滤掉没有的任务
                                    if(TaskEnum.getFromType(result.datas.get(i).taskId)!=null) {
                                        if (result.datas.get(i) != null && 1 == result.datas.get(i).type) {

                                            switch (TaskEnum.getFromType(result.datas.get(i).taskId)) {
                                                case TaskFirstAddSelfInst:
                                                    // 任务为添加自选
                                                    if ((0 == result.datas.get(i).status) && (!DBManager.getInstance(SignInActivity.this).queryCustomShares().isEmpty())) {
                                                        continue;
                                                    }
                                                    break;
                                                default:
                                                    break;
                                            }
                                            newTasks.add(result.datas.get(i));
                                        }
                                        if (result.datas.get(i) != null && 2 == result.datas.get(i).type) {
                                            dayTasks.add(result.datas.get(i));
                                        }
                                    }
                                }
                                refreshNewTaskData();
                                refreshDayTaskData();
                            } else {
                                ToastUtil.getInstance().showToast(result.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Returns true below KITKAT. From KITKAT on, it returns true only when notifications are
     * disabled for this app.
     */
    private boolean checkNotificationClose() {
        boolean isClose = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(NotificationManagerCompat.from(this).areNotificationsEnabled()) isClose = false;
        }
        return isClose;
    }

    private void getTopTeacher() {
        // retry(5) resubscribes up to five more times after an error. After that, onError ignores
        // the failure and roomNo keeps its previous value.
        ApiFactory.getHomeColumnLiveApi().getTopRoomTeacher(Server.HZCJ.serverId)
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RoomTeacherInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(RoomTeacherInfo info) {
                        if (info == null) return;
                        roomNo = info.data.roomNo;
                    }
                });
    }

    private void getHotSpot() {
        // Only the id of the first returned item is kept. A null or empty response leaves
        // hotSpotId unchanged.
        ApiFactory.getAnswerApi().queryHotspot(16, 1, 1)
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotSpotBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(HotSpotBean bean) {
                        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) return;
                        hotSpotId = bean.getData().get(0).getId();
                    }
                });
    }

    private void getCoinStore(){
        // The store URL is fetched again on every store tap instead of being reused from coinUrl.
        // The page opens only when the returned URL is non-empty, and the add_public_params extra
        // set to false goes along to the web view.
        ApiFactory.getAnswerApi().queryCoinStore(UserHelper.getInstance(this).getUserInfo().getCtxsUserName())
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResult<CoinStoreBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(CommonResult<CoinStoreBean> result) {
                if (result == null || result.data == null||TextUtils.isEmpty(result.data.url)) return;
                coinUrl = result.data.url;
                if(!TextUtils.isEmpty(coinUrl)){
                    Intent intent = WebViewActivity.buildIntent(SignInActivity.this, coinUrl, "", null);
                    intent.putExtra("add_public_params", false);
                    startActivity(intent);
                }

            }
        });
    }

    private void loadPublishedActivities() {
        // The banner is only made visible and filled when the response holds a non-empty list.
        // Errors go to an empty handler, so after a failure the banner keeps whatever visibility
        // the layout gave it.
        ApiFactory.getSEOInfoApi().getActivityBanners(Server.VARIANT.serverId, "sign_in_banner")
                .retry(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result == null || result.data == null) {
                        return;
                    }
                    if (((List) result.data).size() == 0) {
                        return;
                    }
                    activityBannerView.setVisibility(View.VISIBLE);
                    activityBannerView.setData((List) result.data);
                }, throwable -> {

                });
    }

    private void refreshNewTaskData(){
        newTaskAdapter.refreshData(newTasks);
    }

    private void refreshDayTaskData(){
        dayaskAdapter.refreshData(dayTasks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the sign request is cancelled here. The other requests are not stored and keep
        // running until they finish.
        if (signSubscription != null) signSubscription.unsubscribe();
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Handles the six bound ids. The rules and coin-detail pages are built from an empty parameter
     * map and a page name. The store tap triggers a request. The folies button checks the coin
     * balance.
     */
    @OnClick({R.id.title_back,R.id.title_share,R.id.sign_tip,R.id.coin_num,R.id.signin_folies_btn,R.id.tv_coin_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_share:
                share24Tran();
                break;
            case R.id.sign_tip://规则
                String url = "";
                try {
                    // If building the URL throws, the exception is printed and the web view is
                    // still opened with an empty URL.
                    url = UrlUtil.buildCTXSUrl(new HashMap<String, String>() {{
                    }}, "rules");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = WebViewActivity.buildIntent(this, url, "");
                startActivity(intent);
                break;
            case R.id.coin_num: //牛币记录
                SensorsAnalyticsData.track(this, "punch_coin");
                url = "";
                try {
                    url = UrlUtil.buildCTXSUrl(new HashMap<String, String>() {{
                    }}, "coinDetail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent = WebViewActivity.buildIntent(this, url, "");
                startActivity(intent);
                break;
            case R.id.tv_coin_store: //牛币商城
                SensorsAnalyticsData.track(this, "punch_banner_mall");
                getCoinStore();
                break;
            case R.id.signin_folies_btn:
                // Returns without any change when no cached user info exists. Otherwise it
                // refreshes the balance text before the threshold check.
                CTXSUserInfo userCtxsInfo = UserHelper.getInstance(SignInActivity.this).getCTXSUserInfo();
                if (userCtxsInfo == null) return;
                coinNum.setText(userCtxsInfo == null ? getString(R.string.me_count_default) : userCtxsInfo.integrnl + "");
                // At 200 coins or more, the mini program is launched with the login path plus
                // phone, toPath and platform parameters. Below 200 a toast shows the shortfall:
                // for example, a balance of 150 gives 200 - 150 = 50 in the message.
                if (userCtxsInfo != null && userCtxsInfo.integrnl >= 200) {
                    WechatHelper.getInstance().launchMiniProgram(SignInActivity.this, "MINI_PROGRAM_ID", UrlUtil.appendQueryParameters("pages/login/login", new HashMap<String, String>() {{
                        put("phone", UserHelper.getInstance(SignInActivity.this).getUserInfo().getPhone());
                        put("toPath", "share");
                        put("platform", "android");
                    }}));
                } else
                    ToastUtil.getInstance().showToast("还差" + (200 - userCtxsInfo.integrnl) + "牛币才能领取哦~");
                break;
        }
    }

    private void handleFoliesView(){

    }

    @Subscribe
    public void onCTXSUserUpdatekEvent(MeEvent.CTXSUserUpdateEvent event){
        CTXSUserInfo ctxsUserInfo = UserHelper.getInstance(SignInActivity.this).getCTXSUserInfo();
        coinNum.setText(ctxsUserInfo==null? getString(R.string.me_count_default):ctxsUserInfo.integrnl+"");
    }

    @Subscribe
    public void onCTXSUserUpdatekEvent(MeEvent.TaskFinsihEvent event){
        getData();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume: page-screen tracking ends and banner cycling stops while the
        // screen is not in front.
        SensorsAnalyticsData.sensorsPageScreenEnd(this,"punch_page");
        if(activityBannerView!=null){
            activityBannerView.stop();
        }
    }

    private void share24Tran(){
    }

    /**
     * This override and the lifecycle overrides below add only the monitoring agent's trace calls
     * around the superclass calls.
     */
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

}
