/*
 * Shows one announcement fetched by its numeric id. start() puts the id in the intent, and
 * onCreate reads it, binds the views, subscribes to the event bus and requests the detail; the
 * result fills the title, date, body and PDF link. The text size has two modes, 0 for default and
 * 1 for enlarged, stored in shared preferences under one key, so the toolbar toggle and bus events
 * both switch it and the next screen opens in the last mode. onDestroy cancels the request before
 * releasing the view bindings and leaving the bus. Lifecycle and click methods also pass through
 * tracing and click-tracking hooks.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.AnnounceDetailBean;
import com.nortevio.data.CommonResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.HighlightSizeDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

@NBSInstrumented
public class AnnounceDetailActivity extends BaseActivity {
    private static final String ARG_ID = "arg_id";
    private static final String ARG_STOCK_NAME = "arg_stock_name";
    private static final String ARG_STOCK_CODE = "arg_stock_code";
    private static final String ARG_MARKET = "arg_market";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_see) TextView tvSee;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.btn_see) Button btnSee;
    @BindView(R.id.layout_empty) LinearLayout layoutEmpty;
    @BindView(R.id.progress_widget) ProgressWidget progressWidget;

    /**
     * Announcement id read from the intent. It is 0 when the extra is missing, and that 0 is still
     * sent to the API.
     */
    private long id;

    private Unbinder bind;
    /**
     * PDF link of the loaded announcement. It stays null until a load succeeds, and while it is
     * null or empty the see-PDF clicks do nothing.
     */
    private String pdfUrl;
    /**
     * Handle of the latest detail request, cancelled in onDestroy.
     */
    private Disposable disposable;
    /**
     * Toolbar size toggle icon. It is assigned in onInitToolBar, and styleSizeChange needs it to
     * be non-null.
     */
    private ImageView rightImg;

    /**
     * Only the id is put in the intent; the other argument keys are not used here.
     */
    public static void start(Context context, long id) {
        context.startActivity(new Intent(context, AnnounceDetailActivity.class)
                .putExtra(ARG_ID, id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_detail);
        bind = ButterKnife.bind(this);
        // Registration failures are printed instead of thrown, so the screen still loads without
        // bus events.
        try{
            BusProvider.getInstance().register(this);
        }catch(Exception e){
            e.printStackTrace();
        }
        initIntent();
        initView();
        requestData();
        initHighliht();
        // Applies the saved size mode last, after the views are bound. A fresh install reads 0,
        // which gives the default sizes.
        styleSizeChange(SharedPreferenceUtil.getInt(this,"text_size_change_is_default",0));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // Hides the text action and shows the image action, which serves as the size toggle.
        View trigger = toolbar.findViewById(R.id.common_toolbar_right_text_action);
        trigger.setVisibility(View.GONE);
        rightImg = (ImageView) toolbar.findViewById(R.id.common_toolbar_right_image_action);
        rightImg.setVisibility(View.VISIBLE);

        // Toggles between the default and the enlarged text size
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the stored mode instead of a field, so a change made through a bus event
                // is also seen. A stored 0 switches to 1, and any other value switches back to 0.
                if (SharedPreferenceUtil.getInt(AnnounceDetailActivity.this, "text_size_change_is_default", 0) == 0) {
                    styleSizeChange(1);
                } else {
                    styleSizeChange(0);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    private void initHighliht(){
        boolean isFirst = SharedPreferenceUtil.getBoolean(this, "highlihtfirst", true);
        if ("2.5.0".equals("2.9.6") && isFirst) {
            SharedPreferenceUtil.saveBoolean(this, "highlihtfirst", false);
            HighlightSizeDialog sizeChangeDialog = new HighlightSizeDialog(2);
            sizeChangeDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Bus events carry the mode in their date field and go through the same path as the toolbar
     * toggle, so the choice is saved as well.
     */
    @Subscribe
    public void textSizeChange(Event.TextSizeChangeClickEvent event) {
        styleSizeChange(event.date);
    }

    /**
     * Saves the mode before applying it. Mode 0 sets title, time, see label and body to 22, 13, 13
     * and 19 with the enlarge icon; any other value sets 24, 14, 14 and 21 with the reduce icon.
     */
    private void styleSizeChange(int textsize) {
        SharedPreferenceUtil.saveInt(this,"text_size_change_is_default",textsize);
        if (textsize == 0) {
            rightImg.setImageResource(R.drawable.ic_size_add);
            tvTitle.setTextSize(22);
            tvTime.setTextSize(13);
            tvSee.setTextSize(13);
            tvContent.setTextSize(19);
        } else {
            rightImg.setImageResource(R.drawable.ic_size_reduce);
            tvTitle.setTextSize(24);
            tvTime.setTextSize(14);
            tvSee.setTextSize(14);
            tvContent.setTextSize(21);
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        id = intent.getLongExtra(ARG_ID, 0);
    }

    private void initView() {
        setTitle("公告");
        // One listener serves both the see label and the button. It opens the PDF viewer only
        // after a non-empty link has been loaded.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!TextUtils.isEmpty(pdfUrl)) {
                    PdfDetailActivity.start(v.getContext(), pdfUrl, "公告");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        tvSee.setOnClickListener(listener);
        btnSee.setOnClickListener(listener);

        // The refresh action retries the whole request and shows the progress state again.
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                requestData();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void requestData() {
        // Shows the progress state first. The success callback switches to content and the error
        // callback to the error state; results removed by the filter reach neither callback.
        progressWidget.showProgress();
        disposable = ApiFactory.getInfoApi().announceDetail(id)
                .filter(new Predicate<CommonResult<AnnounceDetailBean>>() {
                    @Override
                    public boolean test(CommonResult<AnnounceDetailBean> result) throws Exception {
                        // An announcement with neither text nor PDF closes the screen
                        boolean empty = result.data == null ||
                                (TextUtils.isEmpty(result.data.content) && TextUtils.isEmpty(result.data.pdfLink));
                        if(empty){
                            ToastUtil.getInstance().showToast("没有数据");
                            finish();
                        }
                        return !empty;
                    }
                })
                .map(new Function<CommonResult<AnnounceDetailBean>, AnnounceDetailBean>() {
                    @Override
                    public AnnounceDetailBean apply(CommonResult<AnnounceDetailBean> announceDetailBeanCommonResult) throws Exception {
                        return announceDetailBeanCommonResult.data;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AnnounceDetailBean>() {
                    @Override
                    public void accept(@NonNull AnnounceDetailBean detailBean) throws Exception {
                        progressWidget.showContent();
                        pdfUrl = detailBean.pdfLink;
                        // INVISIBLE rather than GONE keeps the label's space in the layout.
                        tvSee.setVisibility(TextUtils.isEmpty(pdfUrl) ? View.INVISIBLE : View.VISIBLE);

                        tvTitle.setText(detailBean.title);
                        // publishTime is read as epoch milliseconds and shown as a year-month-day
                        // date. A value of 0 or less leaves the time view unchanged.
                        if (detailBean.publishTime > 0) {
                            tvTime.setText(new DateTime(detailBean.publishTime).toString("yyyy-MM-dd"));
                        }
                        // An announcement with only a PDF shows the empty layout in place of the
                        // body, and the button still leads to the PDF.
                        if (TextUtils.isEmpty(detailBean.content)) {
                            tvContent.setVisibility(View.GONE);
                            layoutEmpty.setVisibility(View.VISIBLE);
                        } else {
                            tvContent.setText(detailBean.content);
                            tvContent.setVisibility(View.VISIBLE);
                            layoutEmpty.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        progressWidget.showError();
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind stops a late response from writing to view fields that unbind
        // sets to null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        bind.unbind();
        // An unregister failure is only printed, so the rest of the teardown is unaffected.
        try{
            BusProvider.getInstance().unregister(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This override and the lifecycle overrides below only add tracing calls before or around the
     * superclass behavior.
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
