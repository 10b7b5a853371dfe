/*
 * Shows a list of stock picks from the AI ranking query and shows only the first item until a
 * password unlock succeeds. onCreate binds views, registers with the event bus and calls initView,
 * which reads the stored unlock flag and starts loadData. The reply reaches showContent, which
 * fills the adapter fully when unlocked, or with only the first result when locked, keeping the
 * rest in datas. Submitting a password through onClick calls the unlock API. On success it hides
 * the lock overlay, saves the flag and appends the results that were held back. onDestroy releases
 * the view bindings, the bus registration and both request subscriptions.
 */
package com.dx168.efsmobile.choice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.AiRequest;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.trade.AiResult;
import com.nortevio.data.trade.Result;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.choice.adapter.MainForceAdapter;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class MainForceHoldActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, where the generated
     * binding clears every bound view field.
     */
    private Unbinder bind;
    /**
     * Replaced on each loadData call, including retries, so onDestroy cancels only the most recent
     * list request.
     */
    private Subscription subscribe;
    @BindView(R.id.rc_stocks)
    RecyclerView rcStocks;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.iv_commit)
    ImageView ivCommit;
    @BindView(R.id.layout)
    NestedScrollView scrollView;
    /**
     * Lock overlay that covers the list while locked. It is hidden once unlocked, and tapping it
     * while visible goes to the mini program launcher in onClick.
     */
    @BindView(R.id.constraint)
    View constraint;
    private MainForceAdapter adapter;
    /**
     * Results held back while locked. After a locked showContent it holds every result except the
     * first, and the unlock success handler appends them to the adapter.
     */
    private List<AiResult> datas = new ArrayList<>();
    /**
     * Read from shared preferences in initView and checked by showContent to choose between full
     * and partial display.
     */
    private boolean isUnlock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Opens an instrumentation trace that activityCreateEndIns closes at the end of onCreate.
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainforce_hold);
        // Must run before initView, because initView and the methods it calls use the bound views.
        bind = ButterKnife.bind(this);
        // Must stay paired with the unregister call in onDestroy.
        BusProvider.getInstance().register(this);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        initProgressWidget();
        initRcView();
        // Posted so the scroll reset runs after layout, not before the content has been measured.
        scrollView.post(() -> scrollView.scrollTo(0, 0));
        // Defaults to locked when the preference has never been saved.
        isUnlock = SharedPreferenceUtil.getBoolean(this, "key_unlock_status", false);
        if (isUnlock) {
            constraint.setVisibility(View.GONE);
        }
        // The reply is passed to showContent or showError.
        loadData();
    }

    @OnClick({R.id.iv_commit,R.id.constraint})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Shared handler for the submit icon and the lock overlay; the generated binding routes
        // clicks from both here.
        switch (view.getId()) {
            case R.id.iv_commit:
                String trim = editText.getText().toString();
                // An empty password is rejected locally with a toast, and no request is sent.
                if(TextUtils.isEmpty(trim)) {
                    ToastUtil.getInstance().showToast("请输入密码", Toast.LENGTH_LONG);
                    break;
                }
                // Each submit starts a new request and overwrites this field, so onDestroy can
                // cancel only the latest unlock call.
                unlockSubscribe = ApiFactory.getStockAiApi().unlock("ZLZC", trim)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            // A code of 1 means success. Any other code shows a wrong-password
                            // toast and leaves the overlay in place.
                            if(result.code == 1) {
                                constraint.setVisibility(View.GONE);
                                ToastUtil.getInstance().showToast("解锁成功", Toast.LENGTH_LONG);
                                SharedPreferenceUtil.saveBoolean(scrollView.getContext(), "key_unlock_status", true);
                                // Appends the results held back by showContent. For example, with
                                // a 5-item reply the adapter already shows the first item and
                                // gains the other 4 here.
                                adapter.addData(datas);
                                // A delay of 0 still goes through the message queue, so the scroll
                                // reset runs after this callback returns.
                                scrollView.postDelayed(() -> scrollView.scrollTo(0, 0), 0);
                            } else {
                                ToastUtil.getInstance().showToast("请输入正确密码", Toast.LENGTH_LONG);
                            }
                        }, throwable -> {
                            // Request failures are only printed: no toast is shown and the overlay
                            // stays.
                            throwable.printStackTrace();
                        });
                break;
            case R.id.constraint:
                // Hands the tap to WechatHelper's mini program launcher, using the view's context.
                WechatHelper.getInstance().launchHZXGBMiniProgram(view.getContext(), 21,"");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private Subscription unlockSubscribe;


    private void initProgressWidget() {
        // The retry control inside the progress widget shows the progress state again and repeats
        // the load.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                progressWidget.showProgress();
                loadData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initRcView() {
        adapter = new MainForceAdapter(this, true);
        adapter.setFunctionClickedListener(new MainForceAdapter.FunctionClickedListener() {
            @Override
            public void onLoginClicked() {
                NavigateUtil.showVerifyDialog(MainForceHoldActivity.this, 1, "选股_主力增持", false);
            }

            @Override
            public void onStockClicked(AiResult result) {
                // Opens the quote detail fragment for the tapped result, keyed by its market, code
                // and name.
                NavHelper.launchFrag(MainForceHoldActivity.this, QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("详情",
                                "CONTRACT_MARKET", result.MarketId,
                                "CONTRACT_CODE", result.SecurityCode,
                                "CONTRACT_NAME", result.SecurityName));
            }

            @Override
            public void onChooseClicked(View v, AiResult result) {
                CustomeQuote customeShare = new CustomeQuote().setStockName(result.SecurityName).setStockCodeAndMaret(result.SecurityCode, result.ExchangeId);
                // The button's selected state records whether the stock is in the watchlist:
                // selected means delete, unselected means save. It is flipped at the end so the
                // next tap does the opposite. Either way, an event is posted on the bus and the
                // change flag is set in preferences.
                if (v.isSelected()) {
                    DBManager.getInstance(MainForceHoldActivity.this).deleteCustomeShare(result.MarketId, result.ExchangeId, result.SecurityCode);
                    ToastUtil.getInstance().showToast("删除自选成功");
                    BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, customeShare));
                } else {
                    // Saved with NaN in place of a price.
                    DBManager.getInstance(MainForceHoldActivity.this).saveCustomeShare(result.SecurityCode, result.SecurityName, result.ExchangeId, Double.NaN);
                    ToastUtil.getInstance().showToast("添加自选成功");
                    BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customeShare));
                }
                SharedPreferenceUtil.saveBoolean(MainForceHoldActivity.this, "custom_changed", true);
                v.setSelected(!v.isSelected());
            }
        });
        // Disabled so the list scrolls with the enclosing NestedScrollView rather than on its own.
        rcStocks.setNestedScrollingEnabled(false);
        rcStocks.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit icon looks active only while the field has text. Clicks still reach
                // onClick when the field is empty, and the empty check there handles them.
                ivCommit.setSelected(!TextUtils.isEmpty(s));
            }
        });
    }


    /**
     * Runs the ranking query on the io scheduler and delivers the result on the main thread,
     * because showContent and showError change views.
     */
    private void loadData() {
        AiRequest aiRequest = new AiRequest();
        aiRequest.RankType = 4;
        subscribe = ApiFactory.getAiApi().queryAiChosen(aiRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<List<AiResult>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a fixed retry message. An unsuccessful response
                        // instead shows the server's own message.
                        showError("获取数据失败, 请稍候再试");
                    }

                    @Override
                    public void onNext(Result<List<AiResult>> result) {
                        if (result.isSuccess()) {
                            showContent(result.data);
                        } else {
                            showError("查询失败：" + result.msg);
                        }
                    }
                });
    }


    private void showError(String errorMessage) {
        progressWidget.setErrorText(errorMessage, R.id.tv_progress_error_text);
        progressWidget.showError();
    }

    /**
     * A null or empty list leaves the adapter as it is; the widget is still switched to content.
     */
    private void showContent(List<AiResult> data) {
        if (data != null && !data.isEmpty()) {
            // Keeps the same list object. In locked mode the remove call below shrinks it, so it
            // ends up holding only the results that wait for unlock.
            datas = data;
            if (isUnlock) {
                adapter.setData(datas);
            } else {
                // Locked mode shows only the first result. For example, a 5-item reply displays 1
                // and leaves 4 in datas.
                adapter.addData(datas.remove(0));
            }
        }
        progressWidget.showContent();
    }


    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle(getResources().getString(R.string.choice_zlzc));
        setStatusBarColor(Color.WHITE, false);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onDestroy() {
        // Releases the views, the bus registration and both requests, so no reply arrives on a
        // destroyed page.
        super.onDestroy();
        bind.unbind();
        BusProvider.getInstance().unregister(this);
        if (null != subscribe) {
            subscribe.unsubscribe();
        }
        if (unlockSubscribe != null && !unlockSubscribe.isUnsubscribed()) {
            unlockSubscribe.unsubscribe();
        }
    }


    /**
     * Reports the key press to instrumentation, then uses the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
    public NBSTraceUnit _nbs_trace;

    /**
     * Like onResume, onStart and onStop, this wraps the super call in instrumentation markers and
     * otherwise keeps the default behaviour.
     */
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
