/*
 * Shows a grid of up to six quotes. The first three are always the three main index quotes: the
 * first refresh creates them, and later refreshes keep them by trimming the list back to three.
 * After them come up to three quotes from the user's custom list, skipping any that are those
 * indexes. The list is rebuilt when the view is created and whenever the bus delivers a
 * CustomCategoriesChangeEvent. Two click handlers open search on its stock tab or the custom and
 * quote screen, and the lifecycle overrides also report to performance instrumentation.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.InfoStockAdapter;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.activity.CustomAndQuoteActivity;
import com.google.common.collect.Lists;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class InfoStockFragment extends BaseFragment {

    /**
     * Parallel arrays: entry i of the codes matches entry i of the names. The fill loop indexes
     * the names by the length of the codes, so both arrays must stay the same length.
     */
    private static final String[] MAIN_PLATES_STOCKCODE = {"sh000001","sz399001","sz399006"};
    private static final String[] MAIN_PLATES_STOCKNAME = {"上证指数","深证成指","创业板指"};
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.gridView)
    GridView gridView;
    InfoStockAdapter infoStockAdapter;

    private ArrayList<Quote> mCustomQuotes = new ArrayList<>();
    /**
     * Filled in initData with the all tag (TagID 0, TagCode "ALL") and passed to
     * convertToCustomQuote, so initData must run before the first refresh.
     */
    QuoteTag customCategory = new QuoteTag();
    private boolean isSubscribed = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoStockFragment", container);
        // The bus registration here is paired with the unregister in onDestroyView, so category
        // change events only arrive while this fragment has a view.
        BusProvider.getInstance().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoStockFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapter that refreshCustomDatas fills, and initData
        // sets the tag that refreshCustomDatas reads.
        initView();
        initData();
        loadData();
    }

    private void initData() {
        customCategory.TagID = 0L;
        customCategory.TagName = "全部";
        customCategory.TagCode = "ALL";
    }

    private void loadData() {
        refreshCustomDatas(true);
    }

    private void initView() {
        infoStockAdapter = new InfoStockAdapter(getActivity());
        gridView.setAdapter(infoStockAdapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        unSubscribeQuote();
    }

    private void refreshCustomDatas(boolean keepSelected) {

        // On the first call the list is empty, so the else branch builds the three index quotes.
        // Every later call finds at least three entries and keeps only the first three, which
        // drops the custom quotes from the last pass before new ones are added.
        int realSize = mCustomQuotes.size();
        if(realSize >= 3){
          // subList is a view of the old list, so it is copied into a new ArrayList before
          // mCustomQuotes is replaced.
          mCustomQuotes = Lists.newArrayList(mCustomQuotes.subList(0,3));
        }else {
            mCustomQuotes.clear();
            for(int i = 0 ; i< MAIN_PLATES_STOCKCODE.length;i++){
                Quote quote = new Quote();
                quote.quoteId = MAIN_PLATES_STOCKCODE[i];
                quote.quoteName =MAIN_PLATES_STOCKNAME[i];
                quote.marketType="cn";
                quote.decimalDigits = 2;
                mCustomQuotes.add(quote);
            }
        }

        List<QuoteTag> categories = new ArrayList<>();
        // A null result appends nothing, which leaves only the three index quotes on screen.
        ArrayList<Quote> quotes = QuoteUtil.convertToCustomQuote(getActivity(), customCategory, false, false);
        if (quotes != null){
            int size = 0;
            // The loop stops after three added quotes or at the end of the list. For example, with
            // custom quotes [sh000001, A, B, C, D], sh000001 is skipped because it is already
            // shown, then A, B and C are added and the loop stops, giving six items.
            for (int i = 0; i < quotes.size() && size < 3; i++) {
                Quote quote = quotes.get(i);
                List<String> mPlateCodes = Arrays.asList(MAIN_PLATES_STOCKCODE);
                if(!mPlateCodes.contains(quote.quoteId)){
                    mCustomQuotes.add(quote);
                    size++;
                }
            }
        }
        infoStockAdapter.setContent(mCustomQuotes);
        // Every shown caller passes true, so prepareJson runs on each refresh whether or not the
        // fragment is visible.
        if (keepSelected || isVisible()) {
            prepareJson();
        }
    }

    /**
     * An empty list returns early; otherwise the quote ids are collected in display order.
     */
    private void prepareJson() {
        if(ArrayUtils.isEmpty(mCustomQuotes)){
            return;
        }
        List<String> quoteIdsList = new ArrayList<>();
        for (Quote quote : mCustomQuotes) {
            quoteIdsList.add(quote.quoteId);
        }
    }

    private void unSubscribeQuote() {

        if (!isSubscribed) {
            return;
        }
    }

    private void subscribeQuote() {
        // Returns when the adapter or the bound grid does not exist yet, for example if this runs
        // before initView.
        if (infoStockAdapter == null || gridView == null) {
            return;
        }
        prepareJson();
    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        // A null event is ignored rather than triggering a refresh.
        if (event == null) {
            return;
        }
        refreshCustomDatas(true);
    }

    @OnClick(R.id.info_add)
    public void addStockClick(){
        Intent it = new Intent();
        it.setClass(getActivity(), SearchActivity.class);
        // The tab_index extra is set to the stock entry's index so search opens on that tab.
        it.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
        startActivity(it);
    }
    @OnClick(R.id.tv_more)
    public void onMoreClick(){
        startActivity(new Intent(getActivity(), CustomAndQuoteActivity.class));
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume and subscribeQuote, so the
        // instrumentation covers the whole resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoStockFragment");
        super.onResume();
        subscribeQuote();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoStockFragment");
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_info_stock;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the instrumentation covers the whole create
        // callback.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoStockFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.information.fragment.InfoStockFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
