/*
 * Builds and refreshes a market page: a header with a pager of nine fixed index quotes, a
 * rise/fall count bar, three plate rank boxes and a cloud chart card, above an expandable list of
 * stock rank groups. onViewCreated builds the list and header first and then fills the index
 * quotes, because the pager adapter is created while building the header. While the fragment is
 * resumed, a 20-second timer drives quertAllData. That method refetches the plate ranks, the rank
 * of every expanded group and the rise/fall counts, applying each result on the main thread and
 * dropping it once the view is gone. Pausing or destroying the view cancels the timer and the
 * tracked requests. Visibility changes, event-bus messages and pull-to-refresh switch the
 * isSubscribed and canSubscribed flags.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.data.javabean.BaseQuoteBean;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.PlateRankBean;
import com.nortevio.data.javabean.QuoteResult;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.javabean.quote.AllStockRankRsult;
import com.nortevio.data.javabean.quote.PlateRankResult;
import com.nortevio.data.javabean.quote.RFCount;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.home.QuoteNavigatorEvent;
import com.dx168.efsmobile.information.fragment.CloudChartCardFrag;
import com.dx168.efsmobile.quote.activity.PlateRankActivity;
import com.dx168.efsmobile.quote.adapter.HZQuotesPricePagerAdapter;
import com.dx168.efsmobile.quote.adapter.StockRankExpandableListAdapter;
import com.dx168.efsmobile.quote.entity.ColorItem;
import com.dx168.efsmobile.quote.entity.StockRankWrapper;
import com.dx168.efsmobile.quote.enums.HSRankType;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;
import com.dx168.efsmobile.quote.widget.PlateContentLayout;
import com.dx168.efsmobile.quote.widget.QuotePagerView;
import com.dx168.efsmobile.quote.widget.RiseFallView;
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
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:沪深
 */
public class HSFragment extends BaseFragment {

    private static final String TAG = "HSFragment";

    /**
     * Paired by index with MAIN_PLATES_STOCKNAME: both hold nine entries and initData reads the
     * same index from each, so an entry added to one must be added to the other at the same
     * position.
     */
    private static final String[] MAIN_PLATES_STOCKCODE = new String[]{"sh000001", "sz399001", "sz399006",
            "sh000300", "sh000016", "sh000905", "sz399005", "sh000010", "sh000009"};

    private static final String[] MAIN_PLATES_STOCKNAME = new String[]{"上证指数", "深证成指", "创业板指", "沪深300",
            "上证50", "中证500", "中小100", "上证180", "上证380"};

    /**
     * Rise/fall count query types. initData gives them to the first three index quotes in order,
     * and quertRiseFallData indexes this array by the selected position, which therefore must stay
     * within 0..2.
     */
    private static final long[] RFTYPE = new long[]{
            1000020,//沪涨跌
            1000021,//深涨跌
            1000022,//创涨跌
    };

    /**
     * Filled from color resources in initExpand before the first refreshUpDown call; the rise and
     * fall text colors read the same resources as their backgrounds.
     */
    @ColorInt
    private int bg_rise;
    @ColorInt
    private int bg_fall;
    @ColorInt
    private int bg_equal;
    @ColorInt
    private int textColor_rise;
    @ColorInt
    private int textColor_fall;

    //自选数据
    private QuotePagerView chooseView;

    /**
     * Latch set by subscribeQuote so repeated calls do nothing. It is cleared by unSubscribeQuote,
     * by pull-to-refresh and by the delayed task in initData, each of which lets the next
     * subscribeQuote run again.
     */
    private boolean isSubscribed = false;
    /**
     * Holds the last setUserVisibleHint value and starts as true; while it is false,
     * subscribeQuote returns at once.
     */
    private boolean canSubscribed = true;

    SmartRefreshLayout mSwipeRefreshLayout;

    AnimatedExpandableListView rankExpandableListView;

    // 板块数据
    PlateContentLayout industryContentSL;
    PlateContentLayout conceptContentSL;
    PlateContentLayout districtContentSL;

    private StockRankExpandableListAdapter rankExpandableListAdapter;
    /**
     * One wrapper per rank group, in HSRankType.getHSList order; a group's position is also its
     * index here and in expandDisposables.
     */
    private ArrayList<StockRankWrapper> stockRankData = new ArrayList<>();

    /**
     * Latest request for each plate type. Each query method overwrites its field, and stopDataTask
     * cancels whichever request is held; each field stays null until its first request.
     */
    private Subscription industryRankDisposable;
    private Subscription conceptRankDisposable;
    private Subscription districtRankDisposable;
    private Subscription timerDisposable;
    /**
     * Tracks the group rank and rise/fall requests. It is created in initExpand, and stopDataTask
     * clears it instead of unsubscribing it, so the same composite still accepts requests after
     * the next onResume.
     */
    private CompositeSubscription compositeDisposable;

    /**
     * Latest rank request of each list group, indexed by group position; collapsing a group
     * cancels its entry.
     */
    private ArrayList<Subscription> expandDisposables = new ArrayList<>();

    /**
     * Plate type codes passed to buildPlateRankParameter. The plate boxes ask for 3 rows from
     * offset 0, and each rank group asks for 5 rows from offset 0.
     */
    private final int TYPE_PLATE_RANK_INDUSTRY = 1; // 行业板块
    private final int TYPE_PLATE_RANK_CONCEPT = 2; // 概念板块
    private final int TYPE_PLATE_RANK_DISTRICT = 3; // 地区板块
    private final int DEFAULT_PLATE_QUERY_START = 0;
    private final int DEFAULT_PLATE_QUERY_LIMIT = 3;
    private final int DEFAULT_QUERY_START = 0;
    private final int DEFAULT_QUERY_LIMIT = 5;
    /**
     * Index into RFTYPE, set by HSSelectEvent; it starts at 0, the first entry.
     */
    private int mSelectPosition;

    private RiseFallView mRiseFallView;
    /**
     * The nine index quotes shown in the pager, rebuilt by initData. The list is empty until then,
     * which keeps onResume and setUserVisibleHint from subscribing before the view exists.
     */
    private ArrayList<BaseQuoteBean> mCustomQuotes = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hs, container, false);
        rankExpandableListView = (AnimatedExpandableListView) view.findViewById(R.id.exlist_rank);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_container_view);
        // Pull-to-refresh clears the latch so subscribeQuote runs again, and refetches everything
        // at once instead of waiting for the next timer tick. It then closes the indicator after a
        // 3000 ms delay, marked as successful.
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isSubscribed = false;
            subscribeQuote();
            quertAllData();
            mSwipeRefreshLayout.finishRefresh(3000,true);
        });
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // while a view exists; they also check getView themselves.
        BusProvider.getInstance().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initExpand must run first: it creates chooseView and compositeDisposable, which initData
        // and the rank queries use.
        initExpand();
        initData();
    }

    private void initData() {
        mCustomQuotes.clear();
        for (int index = 0; index < MAIN_PLATES_STOCKCODE.length; index++) {
            BaseQuoteBean baseQuoteBean = new BaseQuoteBean();
            baseQuoteBean.id = MAIN_PLATES_STOCKCODE[index];
            baseQuoteBean.quoteName = MAIN_PLATES_STOCKNAME[index];
            // Only indices 0 to 2 get an rfType, one for each entry of RFTYPE; the other six
            // quotes keep the field's default.
            if (index < 3) {
                baseQuoteBean.rfType = RFTYPE[index];
            }
            baseQuoteBean.marketType = "cn";
            baseQuoteBean.decimalDigits = 2;
            mCustomQuotes.add(baseQuoteBean);
        }
        ((HZQuotesPricePagerAdapter) chooseView.getAdapter()).setContent(mCustomQuotes);
        if (getView() != null) {
            // Subscribes 500 ms later with the latch cleared, so the call goes through even if an
            // earlier one already set isSubscribed; nothing is posted when no view is attached.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSubscribed = false;
                    subscribeQuote();
                }
            }, 500);
        }
    }

    private void initExpand() {
        stockRankData.clear();
        // A new composite per built view, so requests made for this view are tracked apart from
        // any earlier one.
        compositeDisposable = new CompositeSubscription();

        // Each rank type gets a wrapper with an empty list, so the adapter can show every group
        // before any data arrives.
        for (int i = 0; i < HSRankType.getHSList().size(); i++) {
            StockRankWrapper rankWrapper = new StockRankWrapper();
            rankWrapper.setRankType(HSRankType.getHSList().get(i));
            rankWrapper.setRankBeanList(new ArrayList<>());
            stockRankData.add(rankWrapper);
        }

        rankExpandableListAdapter = new StockRankExpandableListAdapter(getActivity(), stockRankData);
        rankExpandableListAdapter.setTagString("cn");

        View headerView = View.inflate(getContext(), R.layout.header_hs_list, null);
        industryContentSL = (PlateContentLayout) headerView.findViewById(R.id.sl_industry);
        conceptContentSL = (PlateContentLayout) headerView.findViewById(R.id.sl_concept);
        districtContentSL = (PlateContentLayout) headerView.findViewById(R.id.sl_district);
        chooseView = (QuotePagerView) headerView.findViewById(R.id.quote_choose_view);
        HZQuotesPricePagerAdapter adapter = new HZQuotesPricePagerAdapter(getActivity(), getChildFragmentManager());
        adapter.setTagString("cn");
        chooseView.setAdapter(adapter);
        mRiseFallView = (RiseFallView) headerView.findViewById(R.id.cv_updown);

        // Toggles the group with animation and returns true, so the list's default non-animated
        // expand or collapse does not also run.
        rankExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                if (rankExpandableListView.isGroupExpanded(groupPosition)) {
                    rankExpandableListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    rankExpandableListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });
        // Every expansion, including the expandGroup calls below, starts a rank request for that
        // group.
        rankExpandableListView.setOnGroupExpandListener(groupPosition -> queryExpandRankData(groupPosition));

        // Collapsing cancels that group's pending request. The entry must already exist in
        // expandDisposables, and expanding the group is what puts it there.
        rankExpandableListView.setOnGroupCollapseListener(groupPosition -> {
            Log.i(TAG, "rankExpandableListView第---" + groupPosition + "---onGroupCollapse");
            expandDisposables.get(groupPosition).unsubscribe();
        });

        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        rankExpandableListView.addHeaderView(headerView);
        rankExpandableListView.setAdapter(rankExpandableListAdapter);
        rankExpandableListView.setGroupIndicator(null);

        // Expands every group in ascending order. Each expandGroup notifies the expand listener,
        // so group i's request is appended to expandDisposables at index i; the add(index, ...) in
        // queryExpandRankData needs that, since the index may not exceed the list size.
        int groupCount = rankExpandableListView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            rankExpandableListView.expandGroup(i);

        }
        // Each "more" button sends its analytics event and opens PlateRankActivity, passing the
        // plate type in the "plate_type" extra.
        headerView.findViewById(R.id.btn_concept_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsAnalyticsData.track(getActivity(), "mket_conceptall");
                Intent intent = new Intent(getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.CONCEPT.getType());
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.btn_industry_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsAnalyticsData.track(getActivity(), "mket_industryall");
                Intent intent = new Intent(getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.INDUSTRY.getType());
                startActivity(intent);
            }
        });
        headerView.findViewById(R.id.btn_district_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsAnalyticsData.track(getActivity(), "mket_regionall");
                Intent intent = new Intent(getContext(), PlateRankActivity.class);
                intent.putExtra("plate_type", PlateRankType.DISTRICT.getType());
                startActivity(intent);
            }
        });
        Bundle bundle = new Bundle();
        CloudChartCardFrag cloudChartFrag = new CloudChartCardFrag();
        cloudChartFrag.setArguments(bundle);
        // The cloud chart card is placed in fl_cloud_card with an empty argument bundle.
        pushFragment(cloudChartFrag, R.id.fl_cloud_card);
        Utils.init(getActivity());
        bg_rise = ContextCompat.getColor(getContext(), R.color.quote_rise_bg);
        bg_fall = ContextCompat.getColor(getContext(), R.color.quote_fall_bg);
        bg_equal = ContextCompat.getColor(getContext(), R.color.quote_equal_bg);
        textColor_rise = ContextCompat.getColor(getContext(), R.color.quote_rise_bg);
        textColor_fall = ContextCompat.getColor(getContext(), R.color.quote_fall_bg);
        // Draws the bar with zero counts until the first rise/fall response arrives.
        refreshUpDown(0, 0, 0);

        addItemClickListener();
    }

    private void addItemClickListener() {
        // Plate item clicks only send an analytics event per plate type here.
        industryContentSL.setPlateItemClickListener(((anchorId, item) -> SensorsAnalyticsData.track(getActivity(), "mket_industry")));
        conceptContentSL.setPlateItemClickListener(((anchorId, item) -> SensorsAnalyticsData.track(getActivity(), "mket_concept")));
        districtContentSL.setPlateItemClickListener(((anchorId, item) -> SensorsAnalyticsData.track(getActivity(), "mket_region")));
    }

    @Override
    public void onResume() {
        // The timer's first tick fires immediately, so every resume refetches all data. onPause
        // cancels the timer, so one timer runs per resumed period.
        refreshDataTask();
        super.onResume();
        // Skipped while hidden and before initData has filled the quotes.
        if (mCustomQuotes != null && mCustomQuotes.size() > 0 && canSubscribed) {
            subscribeQuote();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can be called before the view exists; the quote list is still empty then, so only the
        // flag changes.
        canSubscribed = isVisibleToUser;
        if (isVisibleToUser) {
            if (mCustomQuotes != null && mCustomQuotes.size() > 0) {
                subscribeQuote();
            }
        } else {
            unSubscribeQuote();
        }
    }

    private void subscribeQuote() {
        if (!canSubscribed) {
            return;
        }
        if (isSubscribed) {
            return;
        }
        prepareJson();
        // Set after prepareJson, so later calls return early until something clears the flag.
        isSubscribed = true;
    }

    private void prepareJson() {
        List<String> stockcodes = new ArrayList<>();
        if (mCustomQuotes != null && mCustomQuotes.size() > 0) {
            for (int i = 0; i < mCustomQuotes.size(); i++) {
                stockcodes.add(mCustomQuotes.get(i).id);
            }
        }
    }

    private void unSubscribeQuote() {
        isSubscribed = false;
    }

    private void queryExpandRankData(int groupPosition) {
        int querytype = 0;
        HSRankType typeenum;
        // Group 1 asks for falling order, and every other group asks for rising order. The query
        // parameter comes from the HSRankType that getFromType returns for the group position.
        // Example: position 1 sends FALL's type with start 0 and limit 5.
        if (groupPosition == 1) {
            querytype = HSRankType.getFromType(groupPosition).getQueryParam();
            typeenum = HSRankType.FALL;
        } else {
            querytype = HSRankType.getFromType(groupPosition).getQueryParam();
            typeenum = HSRankType.RISE;
        }

        Parameter parameter = PostParamBuilder.buildStockRankParameter(querytype, typeenum.getType(), DEFAULT_QUERY_START, DEFAULT_QUERY_LIMIT);
        Subscription rankDisposable = ApiFactory.getStockCommonApi()
                .queryStockRank(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<AllStockRankRsult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(QuoteResult<AllStockRankRsult> rankResultQuoteResult) {
                        // Drops the response once the view has been destroyed, so no detached
                        // adapter is touched.
                        if (getView() == null) {
                            return;
                        }
                        if (rankResultQuoteResult != null && rankResultQuoteResult.data != null && rankResultQuoteResult.data.Datas != null) {
                            // Replaces the group's whole list; a response without data leaves the
                            // previous rows in place.
                            stockRankData.get(groupPosition).setRankBeanList(rankResultQuoteResult.data.Datas);
                            rankExpandableListAdapter.notifyDataSetChanged();
                        }
                    }
                });
        // Keeps one live request per group: remove takes the old request out of the composite and
        // unsubscribes it, and the new one takes its slot. A group's first request is inserted at
        // its own index.
        if (groupPosition < expandDisposables.size()) {
            compositeDisposable.remove(expandDisposables.get(groupPosition));
            expandDisposables.set(groupPosition, rankDisposable);
        } else {
            expandDisposables.add(groupPosition, rankDisposable);
        }
        // Added to the composite so stopDataTask cancels it on pause or view destruction.
        compositeDisposable.add(rankDisposable);
    }

    private void queryIndustryPlateRank() {
        // Asks for the top 3 industry plates from offset 0.
        Parameter parameter = PostParamBuilder.buildPlateRankParameter(TYPE_PLATE_RANK_INDUSTRY, DEFAULT_PLATE_QUERY_START, DEFAULT_PLATE_QUERY_LIMIT);
        industryRankDisposable = ApiFactory.getStockCommonApi()
                .queryPlateRank(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<PlateRankResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(QuoteResult<PlateRankResult> plateRankResultQuoteResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (plateRankResultQuoteResult != null && plateRankResultQuoteResult.data != null && plateRankResultQuoteResult.data.Datas != null) {
                            // Exceptions from updating the layout are printed here instead of
                            // going back into the Rx chain.
                            try {
                                updateIndustryRank(plateRankResultQuoteResult.data.Datas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void queryconceptPlateRank() {
        // Same flow as the industry query, using the concept plate type.
        Parameter parameter = PostParamBuilder.buildPlateRankParameter(TYPE_PLATE_RANK_CONCEPT, DEFAULT_PLATE_QUERY_START, DEFAULT_PLATE_QUERY_LIMIT);
        conceptRankDisposable = ApiFactory.getStockCommonApi()
                .queryPlateRank(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<PlateRankResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(QuoteResult<PlateRankResult> plateRankResultQuoteResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (plateRankResultQuoteResult != null && plateRankResultQuoteResult.data != null && plateRankResultQuoteResult.data.Datas != null) {
                            try {
                                updateConceptRank(plateRankResultQuoteResult.data.Datas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void updateIndustryRank(List<PlateRankBean> data) {
        industryContentSL.setContentData(data);
    }

    private void updateConceptRank(List<PlateRankBean> data) {
        conceptContentSL.setContentData(data);
    }

    private void refreshDataTask() {
        // Initial delay 0, so the first fetch is immediate and later ones follow every 20 s. With
        // no scheduler given, interval ticks on the computation scheduler; ticks are observed on
        // the main thread. Each request then switches to io and delivers on the main thread.
        timerDisposable = Observable
                .interval(0L, 20L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> quertAllData());
    }

    private void queryDistrictPlateRank() {
        // Same flow as the industry query, using the district plate type and filling the district
        // box.
        Parameter parameter = PostParamBuilder.buildPlateRankParameter(TYPE_PLATE_RANK_DISTRICT, DEFAULT_PLATE_QUERY_START, DEFAULT_PLATE_QUERY_LIMIT);
        districtRankDisposable = ApiFactory.getStockCommonApi()
                .queryPlateRank(parameter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<PlateRankResult>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(QuoteResult<PlateRankResult> plateRankResultQuoteResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (plateRankResultQuoteResult != null && plateRankResultQuoteResult.data != null && plateRankResultQuoteResult.data.Datas != null) {
                            try {
                                updateDistrictRank(plateRankResultQuoteResult.data.Datas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void updateDistrictRank(List<PlateRankBean> data) {
        districtContentSL.setContentData(data);
    }

    /**
     * The plate queries run even without the list; the null check guards only the group and
     * rise/fall part.
     */
    private void quertAllData() {
        queryIndustryPlateRank();
        queryconceptPlateRank();
        queryDistrictPlateRank();
        if (rankExpandableListView == null) {
            return;
        }
        // Walks every HSRankType index but refetches only groups that are currently expanded, so
        // collapsed groups keep their last rows and send no requests.
        for (int i = 0; i < HSRankType.values().length; i++) {
            if (rankExpandableListView.isGroupExpanded(i)) {
                queryExpandRankData(i);
            }
        }
        // Uses the most recently selected entry, so the bar follows the user's choice on each
        // tick.
        quertRiseFallData(mSelectPosition);
    }

    private void stopDataTask() {
        if (timerDisposable != null) {
            timerDisposable.unsubscribe();
        }
        if (industryRankDisposable != null) {
            industryRankDisposable.unsubscribe();
        }
        if (conceptRankDisposable != null) {
            conceptRankDisposable.unsubscribe();
        }
        if (districtRankDisposable != null) {
            districtRankDisposable.unsubscribe();
        }
        // clear unsubscribes and removes every tracked request but leaves the composite usable for
        // the next onResume.
        compositeDisposable.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which starts a new timer.
        stopDataTask();
        unSubscribeQuote();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        BusProvider.getInstance().unregister(this);
        stopDataTask();
        unSubscribeQuote();
    }

    private void refreshUpDown(int rise, int fall, int equal) {
        // Builds three segments: rise and fall with labels formatted from their counts, and flat
        // with an empty label and black text. Example: rise 1200, fall 800, equal 50 gives
        // quote_up formatted with 1200, quote_down with 800, and an unlabeled flat segment of 50.
        ColorItem colorItem1 = new ColorItem(bg_rise, rise, getString(R.string.quote_up, rise), textColor_rise, 3);
        ColorItem colorItem2 = new ColorItem(bg_fall, fall, getString(R.string.quote_down, fall), textColor_fall, 5);
        ColorItem colorItem3 = new ColorItem(bg_equal, equal, "", Color.rgb(0, 0, 0), 5);
        mRiseFallView.setData(colorItem1, colorItem2, colorItem3);
    }

    private void quertRiseFallData(int position) {
        // position picks the RFTYPE entry, so it must be 0..2. Errors are ignored and the bar
        // keeps its last counts.
        Subscription rfCountSubscribe = ApiFactory
                .getStockCommonApi()
                .queryRFCount(PostParamBuilder.buildRFCountParameter(RFTYPE[position]))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuoteResult<RFCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QuoteResult<RFCount> rfCountQuoteResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (rfCountQuoteResult != null && rfCountQuoteResult.data != null) {
                            refreshUpDown(rfCountQuoteResult.data.getRise(), rfCountQuoteResult.data.getFall(), rfCountQuoteResult.data.getFlat());
                        }
                    }
                });
        // Each call adds one more subscription, and all of them are cancelled together by
        // stopDataTask.
        compositeDisposable.add(rfCountSubscribe);
    }

    @Subscribe
    public void onHSSelectPosition(HomeEvent.HSSelectEvent selectEvent) {
        if(getView() == null){
            return;
        }
        if (selectEvent != null) {
            // Stores the choice so later timer ticks keep using it, and fetches its counts at once
            // instead of waiting up to 20 seconds.
            mSelectPosition = selectEvent.getPostion();
            quertRiseFallData(mSelectPosition);
        }
    }

    @Subscribe
    public void handleQuoteNavigatorEvent(QuoteNavigatorEvent navigatorEvent) {
        if(getView() == null){
            return;
        }
        // Navigator indices 1 and 3 subscribe when the page is visible; any other index clears the
        // latch if it is set.
        if (navigatorEvent.index == 3) {
            if (canSubscribed) {
                subscribeQuote();
            }
        } else if (navigatorEvent.index == 1) {
            if (canSubscribed) {
                subscribeQuote();
            }
        } else {
            if (isSubscribed) {
                unSubscribeQuote();
            }
        }
    }
}
