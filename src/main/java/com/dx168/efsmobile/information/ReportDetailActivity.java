/*
 * Shows one research report fetched by its id. startReportDetail puts the id in the Intent, and
 * onCreate registers the activity on the event bus and calls initView. initView binds and tints
 * the views, wires the clicks and issues the first requestData. requestData loads the report off
 * the main thread, closes the screen when it has neither text nor a PDF URL, and otherwise fills
 * the title, source, body and rating tag on the main thread. The stored PDF URL is what the "see"
 * controls open in PdfDetailActivity. The text size is one of two presets, saved in shared
 * preferences and switched by the toolbar icon or by bus events; onDestroy cancels the request and
 * unregisters from the bus.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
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
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@NBSInstrumented
public class ReportDetailActivity extends BaseActivity {

    private static final String REPORT_ID = "reportId";
    public NBSTraceUnit _nbs_trace;
    /**
     * Read in initView; it becomes 0 when the extra is absent, and that 0 is still sent to the
     * API.
     */
    private long reportId;
    /**
     * Set from every successful response; while it is null or empty, taps on the "see" controls do
     * nothing.
     */
    private String pdfUrl;
    /**
     * Holds the subscription from the latest requestData so onDestroy can cancel it.
     */
    private Disposable disposable;
    private TextView tvTitle, tvContent, tvSource, tvAbstract;
    private TextView tvTag;
    /**
     * Size-toggle icon assigned in onInitToolBar; styleSizeChange swaps its image to show which
     * preset the next tap selects.
     */
    private ImageView rightImg;
    /**
     * scroll holds the report text and layout is shown instead when the report has only a PDF;
     * exactly one is visible after a load.
     */
    private View scroll, layout;
    private ProgressWidget progressWidget;
    /**
     * Shown only when a PDF URL exists, and also acts as an "open PDF" control.
     */
    private TextView tvSee;

    public static void startReportDetail(Context context, long id) {
        Intent intent = new Intent(context, ReportDetailActivity.class)
                .putExtra(REPORT_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // A failed bus registration is only logged, so the screen still works without size events
        // from the bus.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView ends in styleSizeChange, which uses rightImg; the toolbar setup that assigns
        // rightImg has to have run before this call.
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("研报");
        setStatusBarColor(Color.WHITE, false);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        // Hides the text action and reuses the image action slot as the text-size toggle.
        toolbar.findViewById(R.id.common_toolbar_right_text_action).setVisibility(View.GONE);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        rightImg = (ImageView) toolbar.findViewById(R.id.common_toolbar_right_image_action);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(v -> {
            // Flips the stored preset: 0 becomes 1, and any other stored value becomes 0; for
            // example, a stored 1 switches back to the smaller sizes.
            if (SharedPreferenceUtil.getInt(ReportDetailActivity.this, "text_size_change_is_default", 0) == 0) {
                styleSizeChange(1);
            } else {
                styleSizeChange(0);
            }
        });
    }

    /**
     * Lets another screen set the preset through the bus; event.date is used as the preset, with 0
     * meaning small and any other value large.
     */
    @Subscribe
    public void textSizeChange(Event.TextSizeChangeClickEvent event) {
        styleSizeChange(event.date);
    }

    /**
     * Saves the preset before restyling so the next toolbar tap reads the new value. 0 selects
     * title 22, meta 13, body 19 and abstract 21; any other value selects 24, 14, 21 and 22
     * (setTextSize(float) is in sp). All six views must already be bound.
     */
    private void styleSizeChange(int date) {
        SharedPreferenceUtil.saveInt(ReportDetailActivity.this, "text_size_change_is_default", date);
        if (date == 0) {
            rightImg.setImageResource(R.drawable.ic_size_add);
            tvTitle.setTextSize(22);
            tvSee.setTextSize(13);
            tvSource.setTextSize(13);
            tvTag.setTextSize(13);
            tvContent.setTextSize(19);
            tvAbstract.setTextSize(21);
        } else {
            rightImg.setImageResource(R.drawable.ic_size_reduce);
            tvTitle.setTextSize(24);
            tvSee.setTextSize(14);
            tvSource.setTextSize(14);
            tvTag.setTextSize(14);
            tvContent.setTextSize(21);
            tvAbstract.setTextSize(22);
        }
    }

    private void initHighliht() {
        final boolean highLightfirst = SharedPreferenceUtil.getBoolean(ReportDetailActivity.this, "highlihtfirst", true);
        if ("2.5.0".equals("2.9.6")) {
            if (highLightfirst) {  //第一次使用本app版本
                SharedPreferenceUtil.saveBoolean(ReportDetailActivity.this, "highlihtfirst", false);
                HighlightSizeDialog highlightSizeDialog = new HighlightSizeDialog(2);
                highlightSizeDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    private void initView() {
        // Views are bound before the click wiring and requestData below, which use them.
        reportId = getIntent().getLongExtra(REPORT_ID, 0);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvAbstract = (TextView) findViewById(R.id.tv_abstract);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        scroll = findViewById(R.id.scroll);
        layout = findViewById(R.id.layout);
        progressWidget = (ProgressWidget) findViewById(R.id.progress_widget);
        tvSee = (TextView) findViewById(R.id.tv_see);
        Drawable background1 = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.shape_signin_folies);
        // One up-color tint is shared by the "see" label and the button; the color is resolved
        // through the tag view's context.
        ColorStateList color = getColor(tvTag, R.color.text_home_quote_up_color);
        if (background1 != null) {
            // mutate() gives this copy its own state, so tinting it does not change other users of
            // the same drawable resource.
            Drawable mutate = DrawableCompat.wrap(background1).mutate();
            DrawableCompat.setTintList(mutate, color);
            tvSee.setBackground(mutate);
        }
        Button btnSee = (Button) findViewById(R.id.btn_see);
        Drawable background = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.bg_pay_for_ask);
        if (background != null) {
            Drawable mutate = DrawableCompat.wrap(background).mutate();
            DrawableCompat.setTintList(mutate, color);
            btnSee.setBackground(mutate);
        }

        // One listener serves three views: the refresh control reloads, and the other two open the
        // PDF only once a response has supplied a URL.
        View.OnClickListener click = v -> {
            if (v.getId() == R.id.tv_refresh) {
                requestData();
            } else {
                if (!TextUtils.isEmpty(pdfUrl)) {
                    PdfDetailActivity.start(v.getContext(), pdfUrl, "研报");
                }
            }
        };
        tvSee.setOnClickListener(click);
        btnSee.setOnClickListener(click);
        findViewById(R.id.tv_refresh).setOnClickListener(click);
        requestData();
        initHighliht();
        // Reapplies the stored preset, defaulting to 0 (small), so the sizes and icon match what
        // was saved on an earlier visit.
        styleSizeChange(SharedPreferenceUtil.getInt(ReportDetailActivity.this, "text_size_change_is_default", 0));
    }

    private void requestData() {
        // Each call replaces the held subscription, which also makes the refresh control a full
        // reload.
        progressWidget.showProgress();
        disposable = ApiFactory.getInfoApi().researchReportDetail(reportId)
                .filter(result -> {
                    // check is true when data is null or when both content and pdfUrl are empty.
                    // For example, content "" and pdfUrl null leads to a toast and finish(), and
                    // the item is dropped so the subscriber below never runs.
                    boolean check = result.data == null
                            || (TextUtils.isEmpty(result.data.content)
                            && TextUtils.isEmpty(result.data.pdfUrl));
                    if (check) {
                        ToastUtil.getInstance().showToast("没有数据");
                        finish();
                    }
                    return !check;
                })
                .map(result -> result.data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsInfoDetailBean -> {
                    progressWidget.showContent();
                    pdfUrl = newsInfoDetailBean.pdfUrl;
                    // INVISIBLE rather than GONE keeps the label's space, so the header layout
                    // does not shift when there is no PDF.
                    tvSee.setVisibility(TextUtils.isEmpty(pdfUrl) ? View.INVISIBLE : View.VISIBLE);
                    tvTitle.setText(newsInfoDetailBean.title);
                    tvSource.setText(newsInfoDetailBean.orgName);
                    tvContent.setText(newsInfoDetailBean.content);
                    // A report with only a PDF hides the text scroll area and shows the alternate
                    // layout instead.
                    if (TextUtils.isEmpty(newsInfoDetailBean.content)) {
                        scroll.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        scroll.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }
                    // A fresh, mutated drawable is built for each response so the tag's tint does
                    // not leak into the "see" label's background.
                    Drawable background = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.shape_signin_folies);
                    if (background != null) {
                        Drawable mutate = DrawableCompat.wrap(background).mutate();
                        // Rating bands: ratingId below 3 (including 0 and negatives) uses the down
                        // color, exactly 3 uses the tip color, and 4 or more uses the up color;
                        // for example, 2 is down, 3 is tip and 5 is up. The text takes the same
                        // color as the background.
                        if (newsInfoDetailBean.ratingId < 3) {
                            ColorStateList color = getColor(tvTag, R.color.text_home_quote_down_color);
                            DrawableCompat.setTintList(mutate, color);
                            tvTag.setBackground(mutate);
                            tvTag.setTextColor(color);
                        } else if (newsInfoDetailBean.ratingId < 4) {
                            ColorStateList color = getColor(tvTag, R.color.home_tip_two_text);
                            DrawableCompat.setTintList(mutate, color);
                            tvTag.setBackground(mutate);
                            tvTag.setTextColor(color);
                        } else {
                            ColorStateList color = getColor(tvTag, R.color.text_home_quote_up_color);
                            DrawableCompat.setTintList(mutate, color);
                            tvTag.setBackground(mutate);
                            tvTag.setTextColor(color);
                        }
                    }
                    String ratingType = newsInfoDetailBean.getRatingType();
                    // Only null hides the tag; an empty string still leaves it visible.
                    if (ratingType == null) {
                        tvTag.setVisibility(View.GONE);
                    } else {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(ratingType);
                    }

                }, throwable -> {
                    // The error state keeps the refresh control in reach, and tapping it runs
                    // requestData again.
                    progressWidget.showError();
                    throwable.printStackTrace();
                });
    }

    private ColorStateList getColor(View view, @ColorRes int id) {
        // Wraps the resolved color in a single-state list, so the same color applies in every view
        // state when used as a tint or text color.
        int color = ContextCompat.getColor(view.getContext(), id);
        return ColorStateList.valueOf(color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request stops the subscriber from touching views after the
        // activity is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        try {
            // Unregisters so bus events no longer reach this destroyed instance; failures are only
            // logged.
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Traces the key press, then defers to the default handling.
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
