/*
 * Shows the latest breaking stock events from the info API as a swipeable card carousel with a
 * matching tab row and optional radio-dot indicators, or as one static card with up to two stock
 * quote views when only one event arrives. reloadHZInfo fetches the list off the main thread and
 * hands it to showContent, which picks the empty, single-card or carousel layout and rebuilds the
 * tabs through initTab. The pager and tabs keep each other in step: onPageSelected selects the tab
 * for the page position modulo the list size, and onTabSelected moves the pager one page left or
 * right, with tabSelect holding the index last shown. The fragment registers on the event bus in
 * onCreateView, then unregisters and cancels any pending request in onDestroyView; a refresh event
 * starts a new load.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.InfoReloadImpl;
import com.dx168.efsmobile.information.MajorEventActivity;
import com.dx168.efsmobile.information.adapter.MajorEventAdapter;
import com.dx168.efsmobile.information.common.CardTransformer;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class MajorEventFragment extends BaseFragment implements XTabLayout.OnTabSelectedListener, InfoReloadImpl, View.OnClickListener {
    /**
     * Told whether the list came back empty, so the host can hide this block; may be null.
     */
    private OnHideListener onHideListener;
    private RadioGroup radioGroup;
    private XTabLayout tabLayout;
    /**
     * Zero means the layout's own indicator color is kept; see onViewCreated.
     */
    private int tabIndicatorColor;
    private ColorStateList tabTextColor;
    /**
     * One image per tab, indexed by tab position; the default three entries match the cap of three
     * events the carousel shows.
     */
    private int[] tabDrawables = {
            R.drawable.stock_tab_one_selector, R.drawable.stock_tab_two_selector, R.drawable.stock_tab_three_selector
    };
    /**
     * When true, initTab adds one radio button per event and the pager and tab handlers check the
     * button at the selected index.
     */
    private boolean showIndicator;
    private ViewPager viewPager;
    private TextView tvTime;
    private TextView tvTime1;
    private TextView tvContent;
    private ProgressWidget progressWidget;
    private ImageView imageView;
    private View cvEvent;
    private SimpleQuoteView quoteViewOne;
    private SimpleQuoteView quoteViewTwo;
    private MajorEventAdapter eventAdapter;
    /**
     * Data index of the event currently shown, kept by onPageSelected and onTabSelected;
     * onTabSelected compares against it to decide which way to move the pager.
     */
    private int tabSelect = 0;
    private View viewLine;
    private static final String SHOW_MORE = "showMore";

    /**
     * Builds the fragment with the showMore flag stored under the same key as SHOW_MORE, which
     * onViewCreated reads to reveal the "more" group.
     */
    public static MajorEventFragment newInstance(boolean showMore) {
        MajorEventFragment instance = new MajorEventFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showMore", showMore);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * The styling setters return this so they can be chained after newInstance; they must be
     * called before the view is created, since onViewCreated and initTab read the fields.
     */
    public MajorEventFragment setTabDrawables(int[] tabDrawables) {
        this.tabDrawables = tabDrawables;
        return this;
    }

    public MajorEventFragment setTabIndicatorColor(int tabIndicatorColor) {
        this.tabIndicatorColor = tabIndicatorColor;
        return this;
    }

    public MajorEventFragment setTabTextColor(ColorStateList tabTextColor) {
        this.tabTextColor = tabTextColor;
        return this;
    }

    public MajorEventFragment setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /**
     * Set before data arrives, because showContent only notifies a listener that is already
     * attached.
     */
    public MajorEventFragment setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.information.fragment.MajorEventFragment", container);
        // Registered here and unregistered in onDestroyView, so refresh events are received only
        // while the view exists.
        BusProvider.getInstance().register(this);
        View view = inflater.inflate(R.layout.fragment_major_event, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.information.fragment.MajorEventFragment");
        return view;
    }

    /**
     * Current API request; reloadHZInfo cancels it before starting a new one, and onDestroyView
     * cancels it so no result reaches destroyed views.
     */
    private Subscription subscribe;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.view_pager);
        tvTime1 = view.findViewById(R.id.tv_time1);
        viewLine = view.findViewById(R.id.view_line);
        radioGroup = view.findViewById(R.id.radio_group);
        viewPager.setPageTransformer(true, new CardTransformer());
        // Keeps three pages on each side alive, enough for all three events to stay laid out while
        // the cards animate.
        viewPager.setOffscreenPageLimit(3);
        eventAdapter = new MajorEventAdapter();
        viewPager.setAdapter(eventAdapter);
        // Starts near the middle of the adapter's page range so the user can swipe in both
        // directions; showContent resets to the same item whenever new data arrives.
        viewPager.setCurrentItem(eventAdapter.getCount()/2 - 1, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        // Zero is treated as "not set", so a caller cannot choose a fully transparent black
        // indicator.
        if (tabIndicatorColor != 0) {
            tabLayout.setSelectedTabIndicatorColor(tabIndicatorColor);
        }
        tvContent = view.findViewById(R.id.tv_content);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                int size = eventAdapter.getDatas().size();
                if (size > 0) {
                    // Several pages map onto one event by modulo, e.g. with three events page 7
                    // shows event 1 and tab 1 is selected.
                    position = position % size;
                    tabSelect = position;
                    if (tabLayout.getTabCount() > position) {
                        XTabLayout.Tab tab = tabLayout.getTabAt(position);
                        if (tab != null) {
                            // The tab listener is detached while the tab is selected here, so
                            // onTabSelected does not run, track an analytics event, and move the
                            // pager a second time.
                            tabLayout.setOnTabSelectedListener(null);
                            tab.select();
                            tabLayout.setOnTabSelectedListener(MajorEventFragment.this);
                            // Only true when showIndicator added buttons; otherwise the radio
                            // group is empty and this is skipped.
                            if (position < radioGroup.getChildCount()) {
                                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                                radioButton.setChecked(true);
                            }
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        progressWidget = view.findViewById(R.id.progress_widget);
        progressWidget.showContent();
        imageView = view.findViewById(R.id.iv_layout);
        tvTime = view.findViewById(R.id.tv_time);
        cvEvent = view.findViewById(R.id.cv_event);
        quoteViewOne = view.findViewById(R.id.layout_quote_stock_one);
        quoteViewTwo = view.findViewById(R.id.layout_quote_stock_two);
        // The single-event card starts shrunk and hidden; setOnlyOnePage shows it only when
        // exactly one event is loaded.
        cvEvent.setScaleX(0.9f);
        cvEvent.setScaleY(0.85f);
        cvEvent.setVisibility(View.GONE);
        View tvMore = view.findViewById(R.id.tv_more);
        Bundle bundle = getArguments();
        // Without arguments, or with showMore false, the "more" group keeps its layout visibility.
        if (bundle != null) {
            boolean showMore = bundle.getBoolean(MajorEventFragment.SHOW_MORE, false);
            if (showMore) {
                view.findViewById(R.id.group).setVisibility(View.VISIBLE);
            }
        }
        tvMore.setOnClickListener(this);
        cvEvent.setOnClickListener(this);
        quoteViewOne.setOnClickListener(this);
        quoteViewTwo.setOnClickListener(this);
        // First load runs last, after every view field is bound, because its result handler
        // touches them all.
        reloadHZInfo();
    }

    /**
     * 初始化tab
     */
    private void initTab(List<StockEventBean> list) {
        // Tabs and radio dots are always cleared first, so a null list, as showContent passes for
        // empty data, leaves both rows empty.
        tabLayout.removeAllTabs();
        radioGroup.removeAllViews();
        if (list == null) {
            return;
        }
        // Radio dots are created only when showIndicator is set; the group is hidden otherwise.
        radioGroup.setVisibility(showIndicator? View.VISIBLE: View.GONE);
        for (int i = 0; i < list.size(); i++) {
            if (showIndicator) {
                View view = LayoutInflater.from(radioGroup.getContext()).inflate(R.layout.radio_event_indicator, radioGroup, false);
                radioGroup.addView(view);
            }
            XTabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.item_tab_event);
            View customView = tab.getCustomView();
            if (customView != null) {
                ImageView imageView = customView.findViewById(R.id.iv_num);
                // Assumes tabDrawables has an entry for every index, which holds for the default
                // three-entry array because showContent passes at most three events.
                imageView.setImageResource(tabDrawables[i]);
                TextView textView = customView.findViewById(R.id.tv_name);
                textView.setText(list.get(i).keyword);
                if (tabTextColor != null) {
                    textView.setTextColor(tabTextColor);
                }
            }
            tabLayout.addTab(tab);
        }
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Every tab tap sends this analytics event before any checks, including the early return
        // below.
        SensorsAnalyticsData.track(getActivity(), "zx_dsj_xh");
        int curItem = viewPager.getCurrentItem();
        int position = tab.getPosition();
        int size = eventAdapter.getDatas().size();
        // At page 0 the pager cannot step left, so the method returns without moving and without
        // updating tabSelect.
        if (curItem == 0) {
            return;
        }
        // With three events each tab is one step away from the current one in a ring, so the pager
        // moves one page left or right. Example: tabSelect 2, tap tab 0: not 1, so +1, and the
        // next page shows (2+1)%3 = 0. Tap tab 2 from tabSelect 0: -1, wrapping to 2.
        if (size == 3) {
            if (position < radioGroup.getChildCount()) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                radioButton.setChecked(true);
            }
            switch (position) {
                case 0:
                    if (tabSelect == 1) {
                        viewPager.setCurrentItem(curItem - 1);
                    } else {
                        viewPager.setCurrentItem(curItem + 1);
                    }
                    break;
                case 1:
                    if (tabSelect == 0) {
                        viewPager.setCurrentItem(curItem + 1);
                    } else {
                        viewPager.setCurrentItem(curItem - 1);
                    }
                    break;
                case 2:
                    if (tabSelect == 0) {
                        viewPager.setCurrentItem(curItem - 1);
                    } else {
                        viewPager.setCurrentItem(curItem + 1);
                    }
                    break;
            }
        } else if (size == 2) {
            if (position < radioGroup.getChildCount()) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
                radioButton.setChecked(true);
            }
            if (position != 0) {
                viewPager.setCurrentItem(curItem + 1);
            } else {
                viewPager.setCurrentItem(curItem - 1);
            }
        }
        // Set here as well as in onPageSelected, so a second tap made before the page change lands
        // still computes the right direction.
        tabSelect = position;
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request before the views go away, then stops bus delivery so
        // onRefresh cannot reload against a dead view.
        unSubscribed();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onRefresh(Event.MiniHzRefreshEvent event) {
        reloadHZInfo();
    }

    private void unSubscribed() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * Null and empty lists both take the empty branch, which also tells the listener to hide.
     */
    private void showContent(List<StockEventBean> datas) {
        boolean visibility = true;
        if (datas == null || datas.isEmpty()) {
            visibility = false;
        }
        if (onHideListener != null) {
            onHideListener.onHide(!visibility);
        }
        if (visibility){
            tabLayout.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            progressWidget.showContent();
            // Header time comes from the first event, with a fixed "update" suffix appended.
            CharSequence charSequence = TextUtils.concat(DateUtil.formatTime(datas.get(0).showTime), "更新");
            tvTime1.setText(charSequence);
            // A single event uses the static card and hides the pager without removing it, so the
            // layout keeps its height.
            if (datas.size() == 1) {
                viewPager.setVisibility(View.INVISIBLE);
                setOnlyOnePage(datas.get(0));
            } else {
                // Resetting to the middle page puts the first event back in front before the new
                // data is set.
                viewPager.setCurrentItem(eventAdapter.getCount()/2 - 1, false);
                cvEvent.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                if (datas.size() > 3) {
                    // Only the first three events are kept; the trimmed list also goes to initTab,
                    // so tab count matches page data.
                    datas = datas.subList(0, 3);
                }
                eventAdapter.setNewData(datas);
            }
            initTab(datas);
        } else {
            // Clearing the adapter makes onPageSelected ignore pages, because it requires a size
            // above zero.
            eventAdapter.clearData();
            tvTime1.setText("");
            initTab(null);
            tabLayout.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            progressWidget.showEmpty();
        }
    }

    private void setOnlyOnePage(StockEventBean bean) {
        // The event is stored as the tag of the card and both quote views, which is how onClick
        // finds it.
        cvEvent.setTag(bean);
        quoteViewOne.setTag(bean);
        quoteViewTwo.setTag(bean);
        cvEvent.setVisibility(View.VISIBLE);
        tvTime.setText(DateUtil.formatTime(bean.showTime));
        // A zero icon means this article type has no tag background, so the title is shown with no
        // tag.
        int bgDrawable = MajorEventAdapter.ICONS.get(bean.articleType);
        TextTagManager.TagBuild tag = null;
        if (bgDrawable != 0) {
            tag = new TextTagManager.TagBuild().setBgDrawable(bgDrawable);
        }
        TextTagManager.setTag(tvContent, bean.title, 2, null, tag, false, null);
        // With no thumbnail the background is cleared, so a previous event's image is not left
        // showing.
        if (TextUtils.isEmpty(bean.thumbnailUrl)) {
            imageView.setBackgroundResource(0);
        } else {
            // The generated default drawable serves as both the placeholder and the error image
            // for the Glide load.
            DefaultDrawableCreator.getInstance().get(imageView, 0.5f, drawable ->
                    GlideApp.with(imageView)
                            .load(bean.thumbnailUrl)
                            .placeholder(drawable)
                            .error(drawable)
                            .into(imageView));
        }
        // The quote views follow the stock list: none hides both, one shows only the first, and
        // two or more show the first two, ignoring the rest; all are treated as CN market quotes.
        if (bean.stockBeanList == null || bean.stockBeanList.isEmpty()) {
            quoteViewOne.setVisibility(View.GONE);
            quoteViewTwo.setVisibility(View.GONE);
        } else {
            StockQuote stockQuote = null;
            if (bean.stockBeanList.size() < 2) {
                quoteViewOne.setVisibility(View.VISIBLE);
                quoteViewTwo.setVisibility(View.GONE);
                stockQuote = new StockQuote();
                stockQuote.marketType = Market.MARKET_CN.marketType;
                stockQuote.quoteId = bean.stockBeanList.get(0).stockCode;
                stockQuote.quoteName = bean.stockBeanList.get(0).stockName;
                quoteViewOne.feedData(stockQuote);
            } else {
                quoteViewOne.setVisibility(View.VISIBLE);
                quoteViewTwo.setVisibility(View.VISIBLE);
                stockQuote = new StockQuote();
                stockQuote.marketType = Market.MARKET_CN.marketType;
                stockQuote.quoteId = bean.stockBeanList.get(0).stockCode;
                stockQuote.quoteName = bean.stockBeanList.get(0).stockName;
                quoteViewOne.feedData(stockQuote);
                stockQuote = new StockQuote();
                stockQuote.marketType = Market.MARKET_CN.marketType;
                stockQuote.quoteId = bean.stockBeanList.get(1).stockCode;
                stockQuote.quoteName = bean.stockBeanList.get(1).stockName;
                quoteViewTwo.feedData(stockQuote);
            }
        }
    }

    @Override
    public void reloadHZInfo() {
        // Only one request runs at a time; a new load cancels the previous one so an older result
        // cannot overwrite a newer one.
        unSubscribed();
        subscribe = ApiFactory.getInfoApi().getArticleBreaking(Server.VARIANT.serverId)
                .map(result -> {
                    // A missing data field becomes an empty list, so showContent shows the empty
                    // state instead of failing on null.
                    if (result.data == null) {
                        return new ArrayList<StockEventBean>();
                    }
                    return result.data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showContent, (e -> {
                    Log.e(MajorEventFragment.class.getSimpleName(), e.getMessage() == null ? "" : e.getMessage());
                    // On error the empty state is shown only if nothing is displayed yet; content
                    // from an earlier successful load stays on screen.
                    if (eventAdapter.getDatas().isEmpty() && tabLayout.getTabCount() == 0) {
                        showContent(null);
                    }
                }));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is only set on the card and quote views by setOnlyOnePage; the "more" branch
        // does not use it.
        final StockEventBean bean = (StockEventBean) v.getTag();
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.tv_more:
                MajorEventActivity.startMajorEventPage(context);
                SensorsAnalyticsData.track(getActivity(), "zx_dsj_more");
                break;
            case R.id.cv_event:
                // Opens the event's article page; the card is only visible, and so only clickable,
                // after setOnlyOnePage has set its tag.
                context.startActivity(ArticleWebViewActivity.buildIntent(context, bean.id, 1));
                break;
            case R.id.layout_quote_stock_one:
                // Opens stock detail for the first stock, in the CN market, with its name passed
                // through QuoteUtil.getStockCodeWithouPre.
                StockEventBean.StockBeanList stockBeanList = bean.stockBeanList.get(0);
                NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("",
                                "CONTRACT_MARKET", Market.MARKET_CN.marketType,
                                "CONTRACT_CODE", stockBeanList.stockCode,
                                "CONTRACT_NAME", QuoteUtil.getStockCodeWithouPre(stockBeanList.stockName)));
                break;

            case R.id.layout_quote_stock_two:
                // Same as above for the second stock; this view is only made visible when the
                // event lists at least two stocks.
                stockBeanList = bean.stockBeanList.get(1);
                NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("",
                                "CONTRACT_MARKET", Market.MARKET_CN.marketType,
                                "CONTRACT_CODE", stockBeanList.stockCode,
                                "CONTRACT_NAME", QuoteUtil.getStockCodeWithouPre(stockBeanList.stockName)));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * onHide(true) means the list came back null or empty; false means there is content.
     */
    public interface OnHideListener {
        void onHide(boolean hide);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle overrides below wrap each super call with NBS session hooks and add no
        // fragment logic of their own.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dx168.efsmobile.information.fragment.MajorEventFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName() ,"com.dx168.efsmobile.information.fragment.MajorEventFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dx168.efsmobile.information.fragment.MajorEventFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName() ,"com.dx168.efsmobile.information.fragment.MajorEventFragment");
    }
}
