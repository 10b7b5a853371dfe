/*
 * Fetches stock event items from the info API and shows at most three of them in a list, with a
 * spinning refresh icon and a state widget. onViewCreated builds the adapter, loads the icon
 * animation and wires the "more" and refresh clicks, then initProgressWidget starts the first
 * reloadHZInfo. Each reload cancels the pending request, starts the spin and records startTime.
 * The result or error arrives on the main thread, where stopAnimation and showContent run in that
 * order. onDestroyView cancels the request, and the remaining lifecycle overrides wrap the
 * superclass calls in performance tracing calls.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.InfoReloadImpl;
import com.dx168.efsmobile.information.StockEmergencyActivity;
import com.dx168.efsmobile.information.adapter.StockEmergencyAdapter;
import com.dx168.efsmobile.utils.Server;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class StockEmergencyFragment extends BaseFragment implements View.OnClickListener, InfoReloadImpl {
    public NBSTraceUnit _nbs_trace;
    private StockEmergencyAdapter emergencyAdapter;
    private ImageView ivRefresh;
    private Animation animation;
    private ProgressWidget progressWidget;

    /**
     * Handle to the latest request. It is replaced on each reload and cancelled before a new one
     * starts and when the view is destroyed, so a late response cannot reach showContent.
     */
    private Subscription subscribe;
    /**
     * Wall-clock time when the latest reload began; stopAnimation uses it to measure how long the
     * icon has spun.
     */
    private long startTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracing begin and end calls bracket the inflation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.StockEmergencyFragment", container);
        View view = inflater.inflate(R.layout.fragment_stock_emergency, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.StockEmergencyFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // Created before the first reload, because showContent reads its item count.
        emergencyAdapter = new StockEmergencyAdapter(false);
        emergencyAdapter.setSensorFromKey("zx_gsjb_dj");
        recyclerView.setAdapter(emergencyAdapter);

        // Loaded once and reused for every reload; reloadHZInfo reads its started and ended flags
        // to tell whether a reload is still running.
        animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_stock_refresh);

        ivRefresh = view.findViewById(R.id.iv_refresh);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        view.findViewById(R.id.ll_refresh).setOnClickListener(this);

        // Must stay last: it calls reloadHZInfo, which needs animation, ivRefresh and
        // emergencyAdapter already assigned.
        initProgressWidget(view);
    }

    private void initProgressWidget(View rootView) {
        progressWidget = rootView.findViewById(R.id.progress_widget);
        progressWidget.showContent();

        reloadHZInfo();
    }

    /**
     * A null or empty result keeps the current items on screen if the adapter has any, and shows
     * the empty state only when nothing was shown. A failed or empty refresh therefore never wipes
     * visible data.
     */
    private void showContent(List<StockEventBean> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            if (emergencyAdapter.getItemCount() == 0) {
                progressWidget.showEmpty();
                emergencyAdapter.clearData();
            } else {
                progressWidget.showContent();
            }
            return;
        }

        progressWidget.showContent();
        // Caps the list at three: five events show the first three, and two events show both.
        // subList is a view over the received list.
        List<StockEventBean> newStocks = stocks.size() > 3 ? stocks.subList(0, 3) : stocks;
        emergencyAdapter.setNewData(newStocks);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unSubscribed();
    }

    private void unSubscribed() {
        // Guarded, so calling it again after the request has finished or been cancelled does
        // nothing.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics and tracing hooks wrap the click handling; the exit call runs after the
        // switch for every view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_more:
                StockEmergencyActivity.startStockPage(v.getContext());
                SensorsAnalyticsData.track(getActivity(), "zx_gsjb_more");
                break;

            case R.id.ll_refresh:
                // The refresh tap is ignored while a reload is still spinning; see reloadHZInfo.
                reloadHZInfo();
                SensorsAnalyticsData.track(getActivity(), "zx_gsjb_refresh");
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void reloadHZInfo() {
        // The running animation acts as a busy flag, so repeated taps during a reload start no
        // second request.
        if (animation.hasStarted() && !animation.hasEnded()) return;
        // Cancels the previous request so that only the newest response updates the list.
        unSubscribed();

        ivRefresh.setAnimation(animation);
        ivRefresh.startAnimation(animation);

        startTime = System.currentTimeMillis();
        // The request runs on the io scheduler and is delivered on the main thread. A response
        // whose data is null maps to an empty list, so the success path never passes null.
        subscribe = ApiFactory.getInfoApi().getStockReportStart(null, null, Server.VARIANT.serverId).<List<StockEventBean>>map(result -> {
            if (result.data == null) {
                return new ArrayList<>();
            }
            return result.data;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<StockEventBean>>() {
                    @Override
                    public void call(final List<StockEventBean> stocks) {
                        stopAnimation();
                        showContent(stocks);
                    }
                }, new Action1<Throwable>() {
                    // On failure the error is printed and null is passed on, which showContent
                    // treats like an empty result.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        stopAnimation();
                        showContent(null);
                    }
                });
    }

    /**
     * Keeps the icon spinning for at least 1000 ms. A response after 300 ms clears the spin 700 ms
     * later, while one after 1500 ms clears it at once.
     */
    private void stopAnimation() {
        long offset = System.currentTimeMillis() - startTime;
        if (offset > 1000) {
            ivRefresh.clearAnimation();
        } else {
            ivRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivRefresh.clearAnimation();
                }
            }, 1000 - offset);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }



    @Override
    public void onPause() {
        // The tracing calls here and in the overrides below only surround the superclass calls;
        // they change no fragment state.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.StockEmergencyFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.StockEmergencyFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.information.fragment.StockEmergencyFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.StockEmergencyFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
