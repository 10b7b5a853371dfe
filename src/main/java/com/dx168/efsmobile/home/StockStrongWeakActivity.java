/*
 * Market breadth screen that requests an up/down summary from the quote API when it is created and
 * on each refresh tap. On the main thread it writes the result into split-bar labels, a
 * ConstraintSet-driven proportion bar, count TextViews, a three-row list of latest limit events
 * and an eleven-bucket distribution chart. The refresh icon's rotation animator doubles as the
 * in-flight flag: taps are ignored while it runs, and the response or error handler cancels it.
 * Row taps turn the whole list into QuoteBean items for the detail screen, using analytics keys
 * that the response handler stores in sensorsMap. An Otto bus subscription, registered in onCreate
 * and removed in onDestroy, shows or hides the embedded discussion section.
 */
package com.dx168.efsmobile.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.CustomTypefaceSpan;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.UpdownInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.MakeMoneyEffectChart;
import com.dx168.efsmobile.chart.UpAndDownTrackChart;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.pk.view.QuoteUDDistributionBarChart;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.activity.EffectActivity;
import com.dx168.efsmobile.quote.fragment.CodeStatusFragment;
import com.dx168.efsmobile.quote.widget.BrotherSayFragment;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.github.mikephil.charting.data.BarEntry;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class StockStrongWeakActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private ConstraintLayout constraint;
    /**
     * Working copy of the layout constraints, cloned once from constraint in onCreate; each
     * response mutates it and applies it back, so earlier percentages persist until a later
     * response overwrites them.
     */
    private ConstraintSet set;
    /**
     * Endless 300 ms rotation of the refresh icon; isRunning() is the only guard against
     * overlapping refresh requests, so anything that cancels it early re-enables refresh taps.
     */
    private ObjectAnimator animator;
    private UpAndDownTrackChart upAndDownTrackChart;
    private MakeMoneyEffectChart makeMoneyEffectChart;
    private QuoteUDDistributionBarChart quoteUDDistributionBarChart;

    private TextView tvUpValue;
    private TextView tvUpStopValue;
    private TextView tvDownValue;
    private TextView tvDownStopValue;
    private TextView tvNotOneValue;
    private TextView tvBoardValue;
    private TextView tvFlatValue;
    private TextView tvStopValue;
    private TextView tvLeft;
    private TextView tvRight;

    private BaseRecyclerViewAdapter<UpdownInfo.LimitBean> viewAdapter2;
    private BrotherSayFragment brotherSayFragment;
    private LinearLayout brotherSayLayout;
    /**
     * False for the initial load, then set true by the first refresh tap and never reset, so only
     * responses after a manual refresh show the success toast.
     */
    private boolean showLoadingTip;
    /**
     * Maps each list row title to the analytics event fired when that row is tapped; getUpdownInfo
     * fills it using the same title strings it assigns to the rows.
     */
    private ArrayMap<String, String> sensorsMap = new ArrayMap<>();

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_strong_weak);
        // Pairs with unregister in onDestroy; onBrotherSayData receives events only between the
        // two calls.
        BusProvider.getInstance().register(this);

        // The status fragment is declared in the layout, so it can be looked up here; it is
        // pointed at sh 000001 with its name hidden.
        CodeStatusFragment codeStatusFragment = (CodeStatusFragment) getSupportFragmentManager().findFragmentById(R.id.frag_status);
        codeStatusFragment.setNameHide(true)
                .initData("sh", "000001");

        //涨停追踪图
        upAndDownTrackChart = (UpAndDownTrackChart) findViewById(R.id.upAndDownTrackChart);
        //赚钱效应图
        makeMoneyEffectChart = (MakeMoneyEffectChart) findViewById(R.id.makeMoneyEffectChart);
        //涨跌分布柱状图
        quoteUDDistributionBarChart = (QuoteUDDistributionBarChart) findViewById(R.id.quoteUDDistributionBarChart);

        setStatusBarColor(Color.WHITE,false);

        tvUpValue = (TextView) findViewById(R.id.tv_up_value);
        tvDownValue = (TextView) findViewById(R.id.tv_down_value);
        tvUpStopValue = (TextView) findViewById(R.id.tv_up_stop_value);
        tvDownStopValue = (TextView) findViewById(R.id.tv_down_stop_value);
        tvNotOneValue = (TextView) findViewById(R.id.tv_not_one_value);
        tvBoardValue = (TextView) findViewById(R.id.tv_board_value);
        tvFlatValue = (TextView) findViewById(R.id.tv_flat_value);
        tvStopValue = (TextView) findViewById(R.id.tv_stop_value);

        RecyclerView recycler2 = (RecyclerView) findViewById(R.id.recycler2);
        // Binds the three latest-event rows; beans that getUpdownInfo filled with NaN for a
        // missing event go through the same formatting calls, and an empty name shows as "--".
        viewAdapter2 = new BaseRecyclerViewAdapter<UpdownInfo.LimitBean>(R.layout.item_ssw2) {
            @Override
            protected void convert(BaseViewHolder holder, UpdownInfo.LimitBean bean) {
                holder.setText(R.id.tv_title, bean.title);
                holder.setText(R.id.tv_name, TextUtils.isEmpty(bean.instName) ? "--" : bean.instName);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                TextView tvUpdown = (TextView) holder.getView(R.id.tv_updown);
                DataHelper.setRateWithSymbol(tvUpdown, Double.isNaN(bean.applies)? Double.NaN : bean.applies * 100, 0.0D, true);
                DataHelper.setRateWithSymbol(tvPrice, Double.isNaN(bean.applies)? Double.NaN : bean.applies * 100, 0.0D, true);
                DataHelper.setNum(tvPrice, bean.latestPrice);
            }
        };
        recycler2.setAdapter(viewAdapter2);

        // A tap sends the row's analytics key if its title has one, then opens the detail page
        // with every row as a swipeable list starting at the tapped index; e.g. tapping row 1
        // opens the second stock with the other two still reachable by swiping.
        viewAdapter2.setOnItemClickListener((adapter, view, position) -> {
            UpdownInfo.LimitBean bean = viewAdapter2.getItem(position);
            String key = sensorsMap.get(bean.title);
            if (key != null) {
                SensorsAnalyticsData.sensorsCommonClick(view.getContext(), key);
            }
            int size = viewAdapter2.getItemCount();
            List<QuoteBean> datas = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                UpdownInfo.LimitBean item = viewAdapter2.getItem(i);
                datas.add(new QuoteBean(item.exchCode, item.instCode).setName(item.instName));
            }
            NavHelper.launchFrag(view.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_POSITION", position, "CONTRACT_LIST", datas));
        });
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ImageView ivRefresh = (ImageView) findViewById(R.id.iv_refresh);
        constraint = (ConstraintLayout) findViewById(R.id.constraint);
        set = new ConstraintSet();
        set.clone(constraint);
        // Rotation 0 to 360 over 300 ms, repeated indefinitely; only cancel() in getUpdownInfo's
        // handlers stops it.
        animator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0, 360).setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                switch (view.getId()) {
                    case R.id.iv_back:
                        onBackPressed();
                        break;
                    case R.id.iv_refresh:
                        // A running animation means a request is still pending, so repeated taps
                        // do nothing instead of stacking requests.
                        if (animator.isRunning()) {
                            break;
                        }
                        showLoadingTip = true;
                        SensorsAnalyticsData.sensorsCommonClick(view.getContext(), "marketview_refresh");
                        animator.start();
                        // The summary, both charts and the discussion fragment reload together,
                        // but only getUpdownInfo stops the spinner, so the charts' own loading
                        // does not affect it.
                        getUpdownInfo();
                        if (upAndDownTrackChart != null) {
                            upAndDownTrackChart.queryData();
                        }
                        if (makeMoneyEffectChart != null) {
                            makeMoneyEffectChart.queryData();
                        }
                        if (brotherSayFragment != null) {
                            brotherSayFragment.requestData();
                        }
                        break;
                    case R.id.tv_more1:
                        SensorsAnalyticsData.sensorsCommonClick(view.getContext(), "marketview_ztzz_more");
                        startActivity(new Intent(view.getContext(), UpDownTrackActivity.class));
                        break;
                    case R.id.tv_more2:
                        startActivity(new Intent(view.getContext(), EffectActivity.class));
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        findViewById(R.id.iv_back).setOnClickListener(listener);
        findViewById(R.id.tv_more1).setOnClickListener(listener);
        findViewById(R.id.tv_more2).setOnClickListener(listener);
        ivRefresh.setOnClickListener(listener);

        // The initial load shows no toast.
        showLoadingTip = false;
        getUpdownInfo();

        // Reusing a fragment already registered under the tag avoids adding a second copy when the
        // activity is recreated from saved state; newInstance receives the same simple name that
        // onBrotherSayData compares against event.tag.
        brotherSayFragment = (BrotherSayFragment) getSupportFragmentManager().findFragmentByTag(BrotherSayFragment.class.getSimpleName());
        if (brotherSayFragment == null) {
            brotherSayFragment = BrotherSayFragment.newInstance(StockStrongWeakActivity.class.getSimpleName());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rl_brother_ask, brotherSayFragment, BrotherSayFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
        brotherSayLayout = (LinearLayout) findViewById(R.id.layout_brother_say);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fetches on an IO thread and renders on the main thread. Only the first element of the
     * response list is used, and the success path stops the spinner only when that element is
     * non-null; otherwise the error handler stops it.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void getUpdownInfo() {
        QuoteApiFactory.getQuoteValueAddedApi().updownInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pbUpdownInfoListRsp -> {
                    List<UpdownInfo> updownInfos = pbUpdownInfoListRsp.datas;
                    UpdownInfo updownInfo = updownInfos.get(0);
                    if (updownInfo != null) {
                        animator.cancel();
                        SpannableString spanableInfo = new SpannableString("涨" + updownInfo.upNum + "家");
                        // The span runs from index 1 to length-1, so it covers only the number:
                        // for "涨" + 3000 + "家" (length 6) the DIN font applies to indices 1
                        // through 4, and the two surrounding characters keep the default font.
                        spanableInfo.setSpan(new CustomTypefaceSpan(FontCustomUtil.getDinMediumFont(tvLeft.getContext())), 1, spanableInfo.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvLeft.setText(spanableInfo);
                        spanableInfo = new SpannableString("跌" + updownInfo.downNum + "家");
                        spanableInfo.setSpan(new CustomTypefaceSpan(FontCustomUtil.getDinMediumFont(tvRight.getContext())), 1, spanableInfo.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvRight.setText(spanableInfo);
                        // When both counts are 0 the guideline is left where it was instead of
                        // dividing by zero; e.g. 3000 up and 1000 down put the guide at 0.75 of
                        // the width.
                        if (updownInfo.upNum + updownInfo.downNum > 0) {
                            set.setGuidelinePercent(R.id.guide, updownInfo.upNum * 1.0f / (updownInfo.upNum + updownInfo.downNum));
                        }
                        // The center segment width is the flat share of the total, e.g. 200 flat
                        // out of 4200 gives about 0.048 of the parent width.
                        set.constrainPercentWidth(R.id.center, updownInfo.balNum * 1.0f / updownInfo.totalNum);
                        // applyTo pushes both percentages into the live layout in one pass.
                        set.applyTo(constraint);
                        tvUpValue.setText(Integer.toString(updownInfo.upNum));
                        tvFlatValue.setText(Integer.toString(updownInfo.balNum));
                        tvDownValue.setText(Integer.toString(updownInfo.downNum));
                        tvStopValue.setText(Integer.toString(updownInfo.haltedNum));
                        tvBoardValue.setText(Integer.toString(updownInfo.stockFriedNum));
                        tvNotOneValue.setText(Integer.toString(updownInfo.nonDailyLimitNum));
                        // Limit-up and limit-down counts come from the list sizes, with a null
                        // list counted as 0.
                        tvUpStopValue.setText(Integer.toString(updownInfo.limitUp == null ? 0 : updownInfo.limitUp.size()));
                        tvDownStopValue.setText(Integer.toString(updownInfo.limitDown == null ? 0 : updownInfo.limitDown.size()));

                        // Always builds three rows in the fixed order of the titles below; a
                        // missing event becomes a new bean with NaN price and rate, so the row
                        // still renders.
                        List<UpdownInfo.LimitBean> data = new ArrayList<>();
                        UpdownInfo.LimitBean bean = updownInfo.latestUp != null ? updownInfo.latestUp : new UpdownInfo.LimitBean();
                        if (updownInfo.latestUp == null) {
                            bean.latestPrice = Double.NaN;
                            bean.applies = Double.NaN;
                        }
                        // The title is written onto the server bean itself and doubles as the
                        // sensorsMap key read by the click handler.
                        bean.title = "最新涨停";
                        sensorsMap.put(bean.title, "marketview_newzt");
                        data.add(bean);
                        bean = updownInfo.latestDown != null ? updownInfo.latestDown : new UpdownInfo.LimitBean();
                        if (updownInfo.latestDown == null) {
                            bean.latestPrice = Double.NaN;
                            bean.applies = Double.NaN;
                        }
                        bean.title = "最新跌停";
                        sensorsMap.put(bean.title, "marketview_newdt");
                        data.add(bean);
                        bean = updownInfo.latestStockFried != null ? updownInfo.latestStockFried : new UpdownInfo.LimitBean();
                        if (updownInfo.latestStockFried == null) {
                            bean.latestPrice = Double.NaN;
                            bean.applies = Double.NaN;
                        }
                        bean.title = "最新炸板";
                        sensorsMap.put(bean.title, "marketview_newzb");
                        data.add(bean);
                        viewAdapter2.setDatas(data);
                        // distribution buckets are keyed "A" to "K"
                        ArrayList<BarEntry> entries = new ArrayList<>();
                        // Eleven buckets, 'A' through 'K', map to x positions 0 through 10 (e.g.
                        // 'C' is bar 2); each letter is looked up as a string key in
                        // updownInfo.info and converted with intValue().
                        for (int i = 'A'; i < 'L'; i++) {
                            BarEntry entry = new BarEntry(i - 'A', updownInfo.info.get(String.valueOf((char) i)).intValue());
                            entries.add(entry);
                        }
                        quoteUDDistributionBarChart.setData(entries);
                        // Shown only for responses that follow a manual refresh.
                        if (showLoadingTip) {
                            ToastUtil.getInstance().showToast("刷新成功");
                        }
                    }
                }, throwable -> {
                    // A failure only stops the spinner so refresh can be tapped again; the screen
                    // keeps the values it last showed.
                    animator.cancel();
                });
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Page-view start here and end in onPause use the same key, so each visible period is
        // reported as one pair.
        SensorsAnalyticsData.sensorsPageScreenStart(this, "marketview_page");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsPageScreenEnd(this, "marketview_page");
    }

    @Override
    protected void onDestroy() {
        // onDestroy also runs when the activity is recreated for a configuration change, so this
        // back event is sent then as well, not only on back navigation.
        SensorsAnalyticsData.sensorsCommonClick(this, "marketview_back");
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onBrotherSayData(Event.BrotherSayEvent event) {
        Log.d("lc", "Brothe: " + 1);
        // Only events tagged with this activity's simple name apply, so other screens hosting the
        // same fragment type do not affect this layout; show toggles VISIBLE and GONE.
        if (event != null && StockStrongWeakActivity.class.getSimpleName().equals(event.tag)) {
            if (event.show) {
                Log.d("lc", "Brothe: " + 2);
                brotherSayLayout.setVisibility(View.VISIBLE);
            } else {
                Log.d("lc", "Brothe: " + 3);
                brotherSayLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This and the remaining overrides only wrap the superclass call with NBS key and lifecycle
     * tracing calls.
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
