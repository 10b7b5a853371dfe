/*
 * Shows a row of up to three quote tiles, one QuotePriceViewHolder each, filled from the lists
 * given to setCategories. Live prices arrive as MarketStockQuoteEvent on the BusProvider bus,
 * which is registered in onViewCreated and unregistered in onDestroyView. Events whose market
 * differs from tagString are dropped. The matching tile is found on a computation thread, and its
 * text and colors are set on the main thread. Tapping a tile either selects it and posts
 * HSSelectEvent, or opens QuoteDetailFrag. setPriceContainerVisibility fills the tiles by list
 * size, both on resume and on setCategories while resumed.
 */
package com.dx168.efsmobile.quote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.javabean.BaseQuoteBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.github.mikephil.charting.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class HZQuotesPriceFragment extends Fragment {
    public NBSTraceUnit _nbs_trace;
    private View contentView;
    private Unbinder unbinder;
    /**
     * Tile index plus startPosition gives the index of the matching entry in realCs.
     */
    private int startPosition;//偏移量

    /**
     * Fixes both the number of tiles built and the length of the items array.
     */
    static final int ITEM_COUNT = 3;
    /**
     * Market filter for incoming quote events: a quote whose marketType differs from this value is
     * ignored.
     */
    private String tagString ="";

    QuotePriceViewHolder[] items = new QuotePriceViewHolder[ITEM_COUNT];
    /**
     * Entry i of categories feeds tile i. realCs is the larger list, read at startPosition +
     * index.
     */
    List<BaseQuoteBean> categories = new ArrayList<>();
    List<BaseQuoteBean> realCs = new ArrayList<>();

    /**
     * -1 means no tile is selected yet.
     */
    private int currentIndex = -1;
    /**
     * The two color sets differ only in the background color resource.
     */
    public HolderColor selected = new HolderColor(R.color.black_333333, R.color.quote_rise_bg, R.color.quote_fall_bg, R.color.quote_equal_bg,R.color.quote_dark_black);
    public HolderColor unselected = new HolderColor(R.color.black_333333, R.color.quote_rise_bg, R.color.quote_fall_bg, R.color.quote_equal_bg,R.color.common_black_back);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment", container);
        // The inflated view is cached, so tiles, holders and click listeners are built once and
        // reused if onCreateView runs again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.hz_fragment_quotes_price, container, false);
            LinearLayout lineContainer = ((LinearLayout) contentView.findViewById(R.id.ll_quote_price));

            for (int i = 0; i < ITEM_COUNT; i++) {
                View item = inflater.inflate(R.layout.hz_item_quote_choose_price, lineContainer, false);
                // Weight 1 on each tile splits the row width equally.
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                item.setLayoutParams(itemParams);
                lineContainer.addView(item);
                // Because currentIndex starts at -1, every tile is built with the unselected
                // colors.
                if(i ==currentIndex){
                    items[i] = new QuotePriceViewHolder(item, selected);
                }else{
                    items[i] = new QuotePriceViewHolder(item,unselected);
                }

                // The tag stores the tile index, which the click handler reads back to pick both
                // the categories entry and the realCs offset.
                items[i].section.setTag(i);
                items[i].section.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        SensorsAnalyticsData.track(getActivity(), "mket_index");
                        // The tapped tile's index must be below categories.size() for this lookup.
                        handleSectionClick((Integer) v.getTag(),categories.get((Integer) v.getTag()));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Dividers go only between tiles, so the row holds three tiles and two 1dp
                // dividers.
                if (i != ITEM_COUNT - 1) { //如果是最后一个，就不加分割线
                    View view = new View(getContext());
                    view.setBackgroundColor(0xFFEFEFEF);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) Utils.convertDpToPixel(1), ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    view.setLayoutParams(params);
                    lineContainer.addView(view);
                }
            }
        }
        View view = contentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment");
        return view;
    }

    /**
     * Example with startPosition 0: a tap on tile 1 whose realCs entry is "cn" turns currentIndex
     * -1 into 0, restyles tile 0, selects tile 1 and posts HSSelectEvent(1). A second tap on tile
     * 1 opens the detail page. With startPosition 3, no absolute index is below 3, so a "cn" tap
     * goes straight to the detail page.
     */
    private void handleSectionClick(int index, BaseQuoteBean baseQuoteBean) {
        if(baseQuoteBean == null){
            return;
        }
        // The select-or-open logic applies only to "cn" entries among the first three of realCs.
        if("cn".equals(realCs.get(startPosition+index).marketType)&&startPosition+index<3){
            // A tap on the tile that is already selected opens its detail page instead of
            // reselecting it.
            if (currentIndex != -1 && currentIndex == index) {
                //详情
                NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("详情",
                                "CONTRACT_MARKET", realCs.get(startPosition+index).marketType,
                                "CONTRACT_CODE", realCs.get(startPosition+index).id,
                                "CONTRACT_NAME", realCs.get(startPosition+index).quoteName));
                return;
            }
            // Turning -1 into 0 gives the next line a holder to restyle on the first selection.
            if (currentIndex == -1) {
                currentIndex = 0;
            }
            items[currentIndex].setColor(unselected);

            if("cn".equals(realCs.get(startPosition+index).marketType)&&startPosition+index<3) {
                // The previously selected tile gets the quote_light_black background, not the
                // unselected set's bg color.
                items[currentIndex].section.setBackgroundColor(getResources().getColor(R.color.quote_light_black));
            }

            currentIndex = index;
            items[currentIndex].setColor(selected);
            if("cn".equals(realCs.get(startPosition+index).marketType)&&startPosition+index<3) {
                setBackgroundColor(items[currentIndex]);
            }

            //更换事件
            if("cn".equals(realCs.get(startPosition+index).marketType)&&startPosition+index<3) {
                // The event carries the tile index, not the absolute realCs index.
                BusProvider.getInstance().post(new HomeEvent.HSSelectEvent(index));
            }
        }else if(!"hk".equals(realCs.get(startPosition+index).marketType)){
            if("us".equals(realCs.get(startPosition+index).marketType)){
                return;
            }

            //详情
            NavHelper.launchFrag(getActivity(), QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("详情",
                            "CONTRACT_MARKET", realCs.get(startPosition+index).marketType,
                            "CONTRACT_CODE", realCs.get(startPosition+index).id,
                            "CONTRACT_NAME", realCs.get(startPosition+index).quoteName));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        // Registration happens after the view exists and must stay paired with the unregister in
        // onDestroyView.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        // Releases the binding kept in unbinder, which is the one made by the last holder built.
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment");
        super.onResume();
        // setCategories only refreshes tiles while resumed, so a list set earlier is applied here.
        setPriceContainerVisibility();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    /**
     * Event delivery first returns when the list is empty or the quote's market differs from
     * tagString. The quote and its marketType must be non-null for the equals call.
     */
    @Subscribe
    public void onEventAsync(HomeEvent.MarketStockQuoteEvent event) {

        if(categories != null) {
            if(categories.size() == 0)
                return;
            final StockQuote quote = event.getStockQuote();
            if(!quote.marketType.equals(tagString)) {
                return;
            }

            // The map step returns the index of the tile whose category id matches the quote, or
            // -1 when none does.
            Observable.just(quote).subscribeOn(Schedulers.computation()).map(new Func1<StockQuote, Integer>() {
                @Override
                public Integer call(StockQuote stockQuote) {
                    int result = -1;
                    for (int i = 0; i < ITEM_COUNT; i++) {
                        // The scan stops at the smaller of ITEM_COUNT and the list size.
                        if (i >= categories.size()){
                            break;
                        }
                        if (categories.get(i).id.equals(quote.quoteId)) {
                            Log.d("lc",":                 Log.d(\"lc\",setTextAndColor(quote\": \" + );\n" +items[i] );
                            result = i;
                            // Writes the precision onto the quote itself: 3 digits for "us" and
                            // "hk", 2 for all others. setTextAndColor later reads this value.
                            stockQuote.decimalDigits = categories.get(i).marketType.equals("us")||
                                    categories.get(i).marketType.equals("hk")? 3:2 ;
                            break;
                        }
                    }
                    return result;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer result) {
                    // -1 means the quote matched no tile, so nothing is updated.
                    if (result == -1) return;
                    setTextAndColor(quote, items[result]);
                }
            });

        }
    }

    private void setTextAndColor(StockQuote quote, QuotePriceViewHolder viewHolder) {
        if(quote==null){
            return;
        }
        //根据价格的涨跌，设置颜色
        double updrop = QuoteCalculator.computeUpdrop(quote);
        // The sign of the change picks the color: 0.5 gives rise, -0.2 gives fall, and 0 gives
        // equal.
        int fallOrRiseColor = updrop > 0 ? viewHolder.color.rise : (updrop < 0 ? viewHolder.color.fall : viewHolder.color.equal);

        //更新价格
        viewHolder.priceText.setText(QuoteUtil.formatWithDefault(Double.valueOf(""+quote.LsPri), quote.decimalDigits));
        Log.d("lc15184",": "+quote.LsPri);
        //设置涨跌和百分比
        String updropString =quote.LsPri ==0? QuoteUtil.formatWithDefault(updrop, quote.decimalDigits):QuoteUtil.formatWithPre(updrop, quote.decimalDigits);
        viewHolder.priceFloatText.setText(updropString);

        //百分比
        String percentString = QuoteCalculator.computeUpdropPercent(quote);
        viewHolder.priceFloatPercentText.setText(percentString);

        // The name takes the holder's name color, while price, change and percent all share one
        // rise, fall or equal color.
        viewHolder.nameText.setTextColor(getResources().getColor(viewHolder.color.name));
        viewHolder.priceText.setTextColor(getResources().getColor(fallOrRiseColor));
        viewHolder.priceFloatText.setTextColor(getResources().getColor(fallOrRiseColor));
        viewHolder.priceFloatPercentText.setTextColor(getResources().getColor(fallOrRiseColor));
    }

    private void setBackgroundColor(QuotePriceViewHolder quotePriceViewHolder) {
        // Uses the bg resource of the color set the holder currently holds, so call it after
        // setColor.
        quotePriceViewHolder.section.setBackgroundColor(getResources().getColor(quotePriceViewHolder.color.bg));
    }


    /**
     * The tile count follows the list size. Example: 2 entries fill tiles 0 and 1, then
     * showAddButtonAtPosition(2) hides tile 2. A size of 0 hides all three tiles, and a size above
     * 3 matches no case and changes nothing.
     */
    private void setPriceContainerVisibility() {
        switch (categories.size()) {
            case 0://一个都没有
                showAddButtonAtPosition(0);
                break;
            case 1:
                showPriceAtPosition(0);
                showAddButtonAtPosition(1);
                break;
            case 2:
                showPriceAtPosition(0);
                showPriceAtPosition(1);
                showAddButtonAtPosition(2);

                break;
            case 3:
                showPriceAtPosition(0);
                showPriceAtPosition(1);
                showPriceAtPosition(2);
                break;
        }
    }

    /**
     * Tiles before position are made visible with their price showing. The tile at position and
     * every later one become INVISIBLE, so they keep their share of the row width; the add button
     * is not shown here.
     */
    private void showAddButtonAtPosition(int position) {
        for (int i = 0; i < ITEM_COUNT; i++) {
            QuotePriceViewHolder quotePriceView = items[i];
            if (i < position) {
                quotePriceView.section.setVisibility(View.VISIBLE);
                quotePriceView.priceContainer.setVisibility(View.VISIBLE);
                quotePriceView.addQuoteButton.setVisibility(View.GONE);
            } else if (i == position) {
                quotePriceView.section.setVisibility(View.INVISIBLE);
            } else {
                quotePriceView.section.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * position must be below categories.size(), since the tile's name is read from that entry.
     */
    private void showPriceAtPosition(int position) {
        items[position].nameText.setText(categories.get(position).quoteName);
        items[position].section.setVisibility(View.VISIBLE);
        items[position].priceContainer.setVisibility(View.VISIBLE);
        items[position].addQuoteButton.setVisibility(View.GONE);
    }

    public void setCategories(List<BaseQuoteBean> categories,List<BaseQuoteBean> realCs,int startPosition) {
        // categories is copied, but realCs is stored as the caller's own list, so later changes to
        // it show up here.
        this.categories = new ArrayList<>(categories);
        this.realCs = realCs;
        this.startPosition = startPosition;
        // When not resumed, the refresh is deferred to onResume.
        if (isResumed() ) {
            setPriceContainerVisibility();
        }
    }

    public String getTagString() {
        return tagString;
    }

    /**
     * Changing the tag changes which market's quote events update the tiles from then on.
     */
    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.HZQuotesPriceFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Looks up one tile's views and holds its current color set; the views must exist in
     * hz_item_quote_choose_price.
     */
    class QuotePriceViewHolder {
        //涨跌颜色
        HolderColor color;
        ViewGroup priceContainer;
        ViewGroup section;
        TextView nameText, priceText, priceFloatText, priceFloatPercentText;
        View addQuoteButton;

        QuotePriceViewHolder(View view) {
            priceContainer = (ViewGroup) view.findViewById(R.id.ll_price_container);
            nameText = (TextView) view.findViewById(R.id.tv_category_name);
            priceText = (TextView) view.findViewById(R.id.tv_category_price);
            priceFloatText = (TextView) view.findViewById(R.id.tv_category_price_float);
            priceFloatPercentText = (TextView) view.findViewById(R.id.tv_category_price_float_percent);
            addQuoteButton = view.findViewById(R.id.v_add_custom_quote);
            section = (ViewGroup) view.findViewById(R.id.quote_price_section);

            // Each holder overwrites the fragment-level unbinder, so only the last binding is
            // kept.
            unbinder = ButterKnife.bind(this, view);
        }

        public QuotePriceViewHolder(View view, HolderColor color) {
            this(view);
            setColor(color);
        }

        public void setColor(HolderColor color) {
            this.color = color;
        }
    }

    /**
     * Holds color resource ids, not color values; they are resolved through
     * getResources().getColor when applied.
     */
    public class HolderColor {

        int name, rise, fall, equal, bg;

        public HolderColor(int _name, int _rise, int _fall, int _equal, int _bg) {
            name = _name;
            rise = _rise;
            fall = _fall;
            equal = _equal;
            bg =_bg;
        }
    }

}
