/*
 * Shows a signal pool split across two child pages, each filled from one shared network request.
 * stepAllViews builds a custom toolbar with a spinning refresh icon, a tabbed pager with the two
 * child fragments, and pull-to-refresh and error-retry hooks. All of these hooks, plus the first
 * load in parseArgument, call requestData. requestData drops empty responses, splits records by
 * the sign of Direction, then groups each side by TradingDay before handing both maps to the child
 * pages on the main thread. The requesting flag, the disposable and the animator are shared by
 * every request path and are reset in the response, error and destroy handlers.
 */
package com.dx168.efsmobile.stock.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.AtyEmpty;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.data.quote.MagicSignalData;
import com.nortevio.data.quote.ResultMagicSignal;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class MagicSignalWarnFrag extends BaseFragment implements View.OnClickListener {

    private ProgressWidget progressWidget;
    /**
     * Index 0 is the page created with true and paired with the first tab title; index 1 is the
     * page created with false. The subscriber relies on this order.
     */
    private List<MagicSignalWarnChildFrag> frags;
    private SmartRefreshLayout refreshLayout;
    private ObjectAnimator animator;
    /**
     * Set when a request starts and cleared either once a response reaches the filter or in the
     * error handler. Every trigger checks it so only one request is in flight.
     */
    private boolean requesting;
    /**
     * Header texts passed to the child pages along with their data, resolved once from resources
     * when the views are set up.
     */
    private String bottomDesc, upDesc;

    @Override
    protected void stepAllViews(View view, Bundle datas) {
        super.stepAllViews(view, datas);
        SensorsAnalyticsData.track(mContext, "sqjz_xhc");
        initToolbar();
        bottomDesc = view.getResources().getString(R.string.magic_signal_bottom);
        upDesc = view.getResources().getString(R.string.magic_signal_up);

        ViewPager viewPager = view.findViewById(R.id.view_pager);

        refreshLayout = view.findViewById(R.id.refresh);

        frags = Arrays.asList(MagicSignalWarnChildFrag.create(true),
                MagicSignalWarnChildFrag.create(false));

        FragmentAdapter<MagicSignalWarnChildFrag> adp = new FragmentAdapter<MagicSignalWarnChildFrag>(getChildFragmentManager(),
                frags, Arrays.asList("下跌九结构", "上涨九结构"));
        viewPager.setAdapter(adp);

        SlidingTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setViewPager(viewPager);

        progressWidget = view.findViewById(R.id.progress_widget);

        // Pull-to-refresh ignores the layout argument and reuses the shared request path.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> requestData());

        progressWidget.setOnClickListener(this);
        // The error view first switches back to progress, so the response handler, which only acts
        // while progress is shown, can swap it for content or empty.
        progressWidget.setOnErrorViewClickListener(v -> {
            progressWidget.showProgress();
            requestData();
        });
    }

    private void initToolbar() {
        AtyEmpty atyEmpty = (AtyEmpty) requireActivity();
        ActionBar actionBar = atyEmpty.getSupportActionBar();
        // Without a support action bar the custom toolbar is not added and the animator is not
        // created.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);

        ActionBar.LayoutParams lp = new ActionBar.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
        View toolbarView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_detail,
                null);

        ImageView ivClose = toolbarView.findViewById(R.id.iv_toolbar_contract_search);

        View tvCode = toolbarView.findViewById(R.id.tv_toolbar_contract_code);
        ViewUtils.setVisibility(tvCode, View.GONE);
        View llTop = toolbarView.findViewById(R.id.ll_toolbar_contract_top_show);
        ViewUtils.setVisibility(llTop, View.GONE);
        ViewUtils.setImageResource(ivClose, R.drawable.ic_refresh);
        ViewUtils.setOnClickListener(ivClose, v -> {
            // Taps are ignored while the icon is spinning or a request is pending, so repeated
            // taps start neither a second animation nor a second request.
            if (animator.isRunning()) {
                return;
            }
            if (requesting) {
                return;
            }
            animator.start();
            requestData();
        });

        View ivBack = toolbarView.findViewById(R.id.iv_toolbar_contract_back);
        ViewUtils.setOnClickListener(ivBack, v -> finishActivity());

        TextView tvTitle = toolbarView.findViewById(R.id.tv_toolbar_contract_name);

        DataHelper.setText(tvTitle, "神奇九转信号池");
        atyEmpty.getToolbar().addView(toolbarView, lp);

        // The click listener above reads this field when tapped, not when registered, so creating
        // the animator after the listener works. It turns the icon a full circle every 300 ms and
        // repeats until a response or error handler cancels it.
        animator = ObjectAnimator.ofFloat(ivClose, "rotation", 0f, 360f).setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        super.parseArgument(bundle);

        // First load; it relies on progressWidget already being assigned in stepAllViews.
        progressWidget.showProgress();
        requestData();
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_magic_signal_warn;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_toolbar_contract_search:
                if (animator.isRunning() || requesting) {
                    return;
                }
                animator.start();
                requestData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the endless rotation so it no longer drives the detached toolbar icon.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllListeners();
        }

        // Dropping the subscription keeps late callbacks from touching views that no longer exist.
        unDispose();
    }

    private void unDispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private Disposable disposable;

    private void requestData() {
        // A trigger that arrives while a request is pending is dropped rather than queued.
        if (requesting) {
            return;
        }

        requesting = true;

        // Any earlier subscription is disposed before its field is overwritten.
        unDispose();

        disposable = QuoteApiFactory.getQuoteMagicSignalApi().querySelectDetail("cn", 0)
                .filter(result -> {
                    boolean hasData = false;
                    // The flag is cleared as soon as the response arrives, before splitting and
                    // grouping finish, so a new refresh can begin while the old result is still
                    // being processed.
                    requesting = false;
                    if (result.data.Data != null && !result.data.Data.isEmpty()) {
                        hasData = true;
                    }

                    boolean finalHasData = hasData;
                    // This filter runs on the background thread chosen by subscribeOn, so UI
                    // changes are posted to the view's thread.
                    refreshLayout.post(() -> {
                        // The progress state only changes during a first load or an error retry. A
                        // pull or toolbar refresh over existing content leaves it as it is and
                        // only ends the refresh and the spin.
                        if (progressWidget.isProgressDisplayed()) {
                            if (finalHasData) {
                                progressWidget.showContent();
                            } else {
                                progressWidget.showEmpty();
                            }
                        }

                        refreshLayout.finishRefresh(true);
                        animator.cancel();
                    });

                    // An empty or null list is dropped here. collect still emits its empty
                    // container when the source completes, so both pages then receive empty maps.
                    return hasData;
                })
                .map(result -> result.data.Data)
                .collect(MagicData::new, (magicDataList, magicSignalDatas) -> {
                    for (MagicSignalData data : magicSignalDatas) {
                        // Records with a negative Direction go to bottom; zero and positive values
                        // go to up.
                        List<MagicSignalData> list = data.Direction < 0 ? magicDataList.bottom : magicDataList.up;
                        list.add(data);
                    }
                })
                .map(magicData -> {
                    SignalData signalData = new SignalData();

                    // Groups records by TradingDay in first-seen order. For example, bottom
                    // records with days A, B, A become {A: [first, third], B: [second]}.
                    for (MagicSignalData data : magicData.bottom) {
                        if (signalData.bottom.containsKey(data.TradingDay)) {
                            signalData.bottom.get(data.TradingDay).add(data);
                            continue;
                        }

                        List <MagicSignalData> list = new ArrayList<>();
                        list.add(data);
                        signalData.bottom.put(data.TradingDay, list);
                    }

                    for (MagicSignalData data : magicData.up) {
                        if (signalData.up.containsKey(data.TradingDay)) {
                            signalData.up.get(data.TradingDay).add(data);
                            continue;
                        }

                        List <MagicSignalData> list = new ArrayList<>();
                        list.add(data);
                        signalData.up.put(data.TradingDay, list);
                    }

                    return signalData;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> progressWidget.post(() -> {
                            // Bottom groups go to index 0 and up groups to index 1, matching the
                            // order in which the pages and tab titles were built.
                            frags.get(0).updateData(bottomDesc, data.bottom);
                            frags.get(1).updateData(upDesc, data.up);
                        })
                        , (Throwable e) -> {
                            if (progressWidget.isProgressDisplayed()) {
                                progressWidget.showError();
                            }
                            requesting = false;
                            refreshLayout.finishRefresh(false);
                            animator.cancel();
                        });
    }

    /**
     * Holds the two direction lists while the response is being split.
     */
    private static class MagicData {
        private List<MagicSignalData> bottom = new ArrayList<>();
        private List<MagicSignalData> up = new ArrayList<>();
    }

    /**
     * Maps each TradingDay to its records, keeping keys in insertion order so each page sees days
     * in response order.
     */
    private static class SignalData {
        private LinkedHashMap<String, List<MagicSignalData>> bottom = new LinkedHashMap<>();
        private LinkedHashMap<String, List<MagicSignalData>> up = new LinkedHashMap<>();
    }
}
