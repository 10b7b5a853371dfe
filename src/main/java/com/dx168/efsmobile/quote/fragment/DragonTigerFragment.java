/*
 * Shows the latest Shanghai and Shenzhen ranking lists in two grid child fragments, and hosts two
 * winners-list child fragments. The rank request runs 500 ms after the view is created, again on
 * every resume, and on each pull-to-refresh. A successful response titles both sections with its
 * date minus the year and sends at most six stocks to each grid. That date is kept in mCurrentDate
 * and handed to the list activity opened by the two "more" rows.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.data.information.DragonTigerHSSZRank;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.activity.DailyWinnerListActivity;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import rx.subscriptions.CompositeSubscription;

@NBSInstrumented
public class DragonTigerFragment extends BaseFragment {
    private static final String TAG = "DragonTigerFragment";
    public NBSTraceUnit _nbs_trace;
    private TextView shTitleText;
    private TextView szTitleText;
    private DragonTigerGridViewFragment shRankFragment;
    private DragonTigerGridViewFragment szRankFragment;

    private WinnersListFragment individualWinners;
    private WinnersListFragment institutionWinners;
    private CompositeSubscription compositeDisposable;

    /**
     * Set only from a successful response with a non-empty date, so it stays null until the first
     * such response and is passed to the list activity as it is.
     */
    private String mCurrentDate;
    SmartRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the traced span covers the
        // base class work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerFragment", container);
        View view = inflater.inflate(R.layout.fragment_dragon_tiger, container, false);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_container_view);
        // Pull-to-refresh sends a new request and closes the indicator after 3000 ms as a success,
        // whether or not the response has arrived by then.
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                quertAllData();
                mSwipeRefreshLayout.finishRefresh(3000, true);
            }
        });
        // Registration here is paired with the unregister in onDestroyView, so each created view
        // registers with the bus once.
        BusProvider.getInstance().register(this);
        shTitleText = (TextView) view.findViewById(R.id.sh_title);
        szTitleText = (TextView) view.findViewById(R.id.sz_title);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initExpand runs first so the grid fragment fields are set before initData or onResume
        // can deliver a response that calls refreshData on them.
        initExpand();
        initData();
    }

    private void initData() {
        if (getView() != null) {
            // The delayed post runs on the main thread 500 ms later, and only if a view exists at
            // the time of posting.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    quertAllData();
                }
            }, 500);
        }
    }

    private void initExpand() {
        compositeDisposable = new CompositeSubscription();
        // Reuses a child fragment already attached to the container, for example one restored by
        // the child manager, and creates a new one only when none is found; the Shanghai grid uses
        // INDUSTRY and the Shenzhen grid uses CONCEPT.
        shRankFragment = (DragonTigerGridViewFragment) getChildFragmentManager().findFragmentById(R.id.sh_fragment);
        if (shRankFragment == null) {
            shRankFragment = DragonTigerGridViewFragment.newInstance(PlateRankType.INDUSTRY);
        }
        szRankFragment = (DragonTigerGridViewFragment) getChildFragmentManager().findFragmentById(R.id.sz_fragment);
        if (szRankFragment == null) {
            szRankFragment = DragonTigerGridViewFragment.newInstance(PlateRankType.CONCEPT);
        }
        // These are created only while the fields are null, so the same instances are kept across
        // view recreations of this fragment instance.
        if (individualWinners == null) {
            individualWinners = WinnersListFragment.newInstance(1);
        }
        if (institutionWinners == null) {
            institutionWinners = WinnersListFragment.newInstance(2);
        }
        pushFragment(shRankFragment,R.id.sh_fragment);
        pushFragment(szRankFragment,R.id.sz_fragment);
        pushFragment(individualWinners,R.id.container_individual_stocks);
        pushFragment(institutionWinners,R.id.container_institution_stocks);
        // The "more" rows are looked up in the activity, not in this fragment's view. The lambda
        // reads mCurrentDate when clicked, so it passes the newest date, or null before any
        // successful response.
        getActivity().findViewById(R.id.rl_sz_more).setOnClickListener(view -> {
            DailyWinnerListActivity.startThis(getActivity(),"sz",mCurrentDate);
        });
        getActivity().findViewById(R.id.rl_sh_more).setOnClickListener(view -> {
            DailyWinnerListActivity.startThis(getActivity(),"sh",mCurrentDate);
        });
        Utils.init(getActivity());
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerFragment");
        super.onResume();
        // Because resume also requests data, the first display can send two requests: this one and
        // the one posted 500 ms after view creation.
        refreshDataTask();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerFragment");
    }

    private void refreshDataTask() {
        quertAllData();
    }

    private void quertAllData() {
        requestSHSZRankData();
    }

    public void requestSHSZRankData() {
        ApiFactory.getDragonTiggerApi().dragonTigerHSSZRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Drops a response that arrives after the fragment has left its activity,
                    // before any view is touched.
                    if (getActivity() == null) return;
                    // Titles and grids change only when all three checks pass; otherwise the
                    // earlier content stays on screen.
                    if (result.isSuccess() && result.data != null && !TextUtils.isEmpty(result.data.getDate())) {
                        mCurrentDate = result.data.getDate();
                        // For a date such as "X-Y" the title becomes "Y" followed by the market
                        // label.
                        shTitleText.setText(handleWithoutYearDate(result.data.getDate()) + "沪市上榜");
                        szTitleText.setText(handleWithoutYearDate(result.data.getDate()) + "深市上榜");
                        // Each grid shows at most the first six stocks
                        if (result.data.getShStockList() != null && !result.data.getShStockList().isEmpty()) {
                            if (result.data.getShStockList().size() > 6) {
                                shRankFragment.refreshData(new ArrayList<>(result.data.getShStockList().subList(0, 6)));
                            } else {
                                shRankFragment.refreshData(result.data.getShStockList());
                            }
                        }
                        if (result.data.getSzStockList() != null && !result.data.getSzStockList().isEmpty()) {
                            if (result.data.getSzStockList().size() > 6) {
                                szRankFragment.refreshData(new ArrayList<>(result.data.getSzStockList().subList(0, 6)));
                            } else {
                                szRankFragment.refreshData(result.data.getSzStockList());
                            }
                        }
                    }
                }, error -> {
                    if (getView() == null) return;
                });
    }

    /**
     * clear unsubscribes everything the composite holds and leaves it usable for later additions;
     * this runs on pause and on view destruction.
     */
    private void stopDataTask() {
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
    public void onDestroyView(){
        super.onDestroyView();
        // Unregisters in the same callback that ends the view, matching the register in
        // onCreateView.
        BusProvider.getInstance().unregister(this);
        stopDataTask();
    }

    /**
     * Returns the text after the first '-', so only the leading part is removed. Input without a
     * '-' comes back unchanged, and an exception from the string calls is printed and the original
     * value returned.
     */
    private String handleWithoutYearDate(String date) {
        try {
            if (date.contains("-")) {
                return date.substring(date.indexOf("-") + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onStart() {
        // The session start is marked before super.onStart and its end after it, the same
        // bracketing as the other lifecycle methods.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.quote.fragment.DragonTigerFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.fragment.DragonTigerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported to tracing before the base class handles it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
