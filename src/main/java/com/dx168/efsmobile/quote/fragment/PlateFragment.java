/*
 * Shows sector fund-flow panels for industry, concept and district sectors and keeps them
 * refreshed while the screen is visible. onViewCreated sets up the child PlateContentFragment
 * panels, the pager and the "more" buttons, then schedules a first load. A 10-second interval
 * repeats the same load; it is started from onResume, unhide, the visible hint or a quote-tab
 * event. Each load zips three fund queries into the pager adapter on the main thread and posts a
 * PlateContentRefreshEvent on the bus. Pausing, hiding, losing visibility or destroying the view
 * stops polling, and the bus registration lasts from onCreateView to onDestroyView.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.data.Result;
import com.nortevio.data.javabean.BaseQuoteBean;
import com.nortevio.data.quote.PlateFund;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.activity.PlateListActivity;
import com.dx168.efsmobile.quote.adapter.MainNetInflowPagerAdapter;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.quote.widget.PlateContentFragment;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@NBSInstrumented
public class PlateFragment extends BaseFragment {
    private final static String TAG = "PlateFragment";
    public NBSTraceUnit _nbs_trace;


    private ArrayList<BaseQuoteBean> mCustomQuotes = new ArrayList<>();
    /**
     * Pull-to-refresh container, assigned in onCreateView.
     */
    SmartRefreshLayout mSwipeRefreshLayout;


    /**
     * Handle of the most recently started polling interval, unsubscribed by stopDataTask.
     */
    private Subscription timerDisposable;
    /**
     * Created in initExpand, so it is null before onViewCreated. It collects every interval
     * started afterwards, so stopDataTask can clear them all, including ones timerDisposable no
     * longer points to.
     */
    private CompositeSubscription compositeDisposable;

    /**
     * The three panels are reused from the child fragment manager when it already holds them, for
     * example after state restore, and created otherwise.
     */
    private PlateContentFragment industryFragment;
    private PlateContentFragment conceptFragment;
    private PlateContentFragment districtFragment;
    /**
     * Receives the zipped fund lists in onNext of queryPlateFund.
     */
    MainNetInflowPagerAdapter mainNetInflowPagerAdapter;
    private QuotePagerView chooseView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateFragment", container);
        View view = inflater.inflate(R.layout.fragment_plate, container, false);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_container_view);
        // A pull runs the same load as a timer tick. finishRefresh(3000, true) closes the header 3
        // seconds later, marked successful, without waiting for the requests.
        mSwipeRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            quertAllData();
            mSwipeRefreshLayout.finishRefresh(3000, true);
        });
        // Registered here and unregistered in onDestroyView, so event delivery matches the view's
        // lifetime.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateFragment");
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initExpand must run first because it creates compositeDisposable and
        // mainNetInflowPagerAdapter, which the load uses.
        initExpand();
        initData();
    }


    private void initData() {
        // The first load is deferred 500 ms on the view's message queue.
        if (getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    quertAllData();
                }
            }, 500);
        }
    }


    /**
     * Builds compositeDisposable, the three child panels, the pager adapter and the "more" click
     * handlers.
     */
    private void initExpand() {
        compositeDisposable = new CompositeSubscription();
        //行业板块
        industryFragment = (PlateContentFragment) getChildFragmentManager().findFragmentById(R.id.industry_fragment);
        if (industryFragment == null) {
            industryFragment = PlateContentFragment.newInstance(PlateRankType.INDUSTRY);
        }
        //概念板块
        conceptFragment = (PlateContentFragment) getChildFragmentManager().findFragmentById(R.id.concept_fragment);
        if (conceptFragment == null) {
            conceptFragment = PlateContentFragment.newInstance(PlateRankType.CONCEPT);
        }
        //地区板块
        districtFragment = (PlateContentFragment) getChildFragmentManager().findFragmentById(R.id.district_fragment);
        if (districtFragment == null) {
            districtFragment = PlateContentFragment.newInstance(PlateRankType.DISTRICT);
        }
        pushFragment(industryFragment, R.id.industry_fragment);
        pushFragment(conceptFragment, R.id.concept_fragment);
        pushFragment(districtFragment, R.id.district_fragment);
        // chooseView and the "more" rows are looked up in the activity's view hierarchy, not this
        // fragment's view. The activity layout must contain these ids, or findViewById returns
        // null and the following calls throw.
        chooseView = (QuotePagerView) getActivity().findViewById(R.id.quote_choose_view);
        mainNetInflowPagerAdapter = new MainNetInflowPagerAdapter(getActivity(), this.getChildFragmentManager());
        chooseView.setAdapter(mainNetInflowPagerAdapter);

        // Each "more" row logs its own analytics event and opens PlateListActivity with tab_index
        // 1 for concept, 0 for industry and 2 for district.
        getActivity().findViewById(R.id.rl_concept_more).setOnClickListener(v -> {
            SensorsAnalyticsData.track(getActivity(), "mket_conceptall");
            Intent intent = new Intent(getContext(), PlateListActivity.class);
            intent.putExtra("tab_index", 1);
            startActivity(intent);
        });
        getActivity().findViewById(R.id.rl_industry_more).setOnClickListener(v -> {
            SensorsAnalyticsData.track(getActivity(), "mket_industryall");
            Intent intent = new Intent(getContext(), PlateListActivity.class);
            intent.putExtra("tab_index", 0);
            startActivity(intent);
        });
        getActivity().findViewById(R.id.rl_district_more).setOnClickListener(v -> {
            SensorsAnalyticsData.track(getActivity(), "mket_regionall");
            Intent intent = new Intent(getContext(), PlateListActivity.class);
            intent.putExtra("tab_index", 2);
            startActivity(intent);
        });
        Utils.init(getActivity());
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateFragment");
        super.onResume();
        // Polling restarts on every resume, and onPause stops it.
        refreshDataTask();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateFragment");
    }


    /**
     * interval(0, 10, SECONDS) emits at once and then every 10 seconds on RxJava's computation
     * scheduler, so quertAllData also runs off the main thread. Each call starts a new interval
     * and overwrites timerDisposable.
     */
    private void refreshDataTask() {
        //轮询
        timerDisposable = Observable.interval(0, 10, TimeUnit.SECONDS)
                .subscribe(tick -> {
                    quertAllData();
                });
        // If compositeDisposable does not exist yet, for example when setUserVisibleHint comes
        // before onViewCreated, only timerDisposable tracks this timer.
        if (compositeDisposable != null) {
            compositeDisposable.add(timerDisposable);
        }
    }





    /**
     * Requests fund data for three sector codes, sorted by "bigIn" in descending order. zip waits
     * for one result from each request before emitting.
     */
    private void queryPlateFund() {
        Observable<Result<List<PlateFund>>> plateFundIndusty = ApiFactory.getNewQuoteApi().getPlateFundData("SECTORAHY", "bigIn", "desc");
        Observable<Result<List<PlateFund>>> plateFundConcept = ApiFactory.getNewQuoteApi().getPlateFundData("SECTORAGN", "bigIn", "desc");
        Observable<Result<List<PlateFund>>> plateFundArea = ApiFactory.getNewQuoteApi().getPlateFundData("SECTORADY", "bigIn", "desc");
        Observable.zip(plateFundIndusty, plateFundConcept, plateFundArea, new Func3<Result<List<PlateFund>>, Result<List<PlateFund>>, Result<List<PlateFund>>, ArrayList<List<PlateFund>>>() {
            @Override
            public ArrayList<List<PlateFund>> call(Result<List<PlateFund>> industryResult, Result<List<PlateFund>> conceptResult, Result<List<PlateFund>> areaResult) {
                ArrayList<List<PlateFund>> result = new ArrayList<>();
                // Each list keeps its first three and last three entries. With 10 entries,
                // subList(0,3) gives 0,1,2, subList(7,9) gives 7,8 and get(9) adds 9, six in all.
                // A list with fewer than six entries is left out, so the result can hold fewer
                // than three lists and later lists move forward.
                if (industryResult.data.size() >= 6) {
                    List<PlateFund> industryData = new ArrayList<>();
                    industryData.addAll(industryResult.data.subList(0, 3));
                    industryData.addAll(industryResult.data.subList(industryResult.data.size() - 3, industryResult.data.size() - 1));
                    industryData.add(industryResult.data.get(industryResult.data.size() - 1));
                    result.add(industryData);
                }
                if (conceptResult.data.size() >= 6) {
                    List<PlateFund> conceptData = new ArrayList<>();
                    conceptData.addAll(conceptResult.data.subList(0, 3));
                    conceptData.addAll(conceptResult.data.subList(conceptResult.data.size() - 3, conceptResult.data.size() - 1));
                    conceptData.add(conceptResult.data.get(conceptResult.data.size() - 1));
                    result.add(conceptData);
                }
                if (areaResult.data.size() >= 6) {
                    List<PlateFund> districtData = new ArrayList<>();
                    districtData.addAll(areaResult.data.subList(0, 3));
                    districtData.addAll(areaResult.data.subList(areaResult.data.size() - 3, areaResult.data.size() - 1));
                    districtData.add(areaResult.data.get(areaResult.data.size() - 1));
                    result.add(districtData);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<List<PlateFund>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped, including a single failed request that ends the whole
                    // zip, so the adapter keeps its previous content.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<List<PlateFund>> list) {
                        mainNetInflowPagerAdapter.setContent(list);
                    }
                });
    }


    /**
     * Shared by the first load, pull-to-refresh and each timer tick.
     */
    private void quertAllData() {
        //查询板块资金流
        queryPlateFund();
        //更新板块数据
        BusProvider.getInstance().post(new Event.PlateContentRefreshEvent());

    }


    /**
     * Can be called repeatedly. clear() unsubscribes and removes the intervals but leaves
     * compositeDisposable usable for later additions.
     */
    private void stopDataTask() {
        if (timerDisposable != null) {
            timerDisposable.unsubscribe();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        stopDataTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        BusProvider.getInstance().unregister(this);
        stopDataTask();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops polling. Showing restarts it and also fires an immediate load, because the
        // interval starts at 0.
        if (hidden) {
            stopDataTask();
        } else {
            refreshDataTask();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Polling starts only once the fragment is attached. Any other case, including becoming
        // invisible, stops it.
        if (isVisibleToUser && isAdded()) {
            refreshDataTask();
        } else {
            stopDataTask();
        }
    }


    @Subscribe
    public void onQuoteTabChanged(HomeEvent.QuoteTabEvent event) {
        // Only events for second-level tab index 1 matter here. A show event starts polling, and a
        // hide event stops it.
        if (event != null && event.sencondTabIndex == 1) {
            if (event.show) {
                refreshDataTask();
            } else {
                stopDataTask();
            }
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.quote.fragment.PlateFragment");
    }
}
