/*
 * Backs a paging carousel of major stock events: getCount always reports 300 pages, and
 * instantiateItem maps each page position onto the event list by modulo, so a short list repeats
 * across the pages. Each page is inflated fresh, filled with the event's time, up to two quote
 * views, a tagged title and a thumbnail, and given one shared click listener that routes by view
 * id. setNewData and clearData replace the owned list and call notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, that call makes the pager discard and rebuild every live
 * page rather than keep stale ones.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.util.ArrayList;
import java.util.List;

public class MajorEventAdapter extends PagerAdapter {

    /**
     * Maps articleType 1, 2 and 3 to tag drawables. SparseIntArray.get returns 0 for any other
     * type, and callers read that 0 as "no tag".
     */
    public static final SparseIntArray ICONS = new SparseIntArray() {
        {
            put(1, R.drawable.ic_tag_good);
            put(2, R.drawable.ic_tag_more);
            put(3, R.drawable.ic_tag_bad);
        }
    };
    /**
     * The page count is fixed and does not depend on the list size, so the pager can scroll far in
     * either direction over a looped list.
     */
    private int count = 300;
    private int childCount;
    private List<StockEventBean> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_event, container, false);
        // With no events the page is returned unfilled and no listeners are attached, so the list
        // must be set before pages show content.
        if (datas.isEmpty()) return view;
        // Wraps the pager position into the data range. With 4 events, position 6 gives pos 2, the
        // third event.
        int pos = position % datas.size();
        StockEventBean bean = datas.get(pos);
        ((TextView) view.findViewById(R.id.tv_time)).setText(DateUtil.formatTime(bean.showTime));
        SimpleQuoteView v1 = view.findViewById(R.id.layout_quote_stock_one);
        SimpleQuoteView v2 = view.findViewById(R.id.layout_quote_stock_two);
        // No stocks hides both quote views. One stock fills only the first. Two or more fill the
        // first two and ignore the rest. INVISIBLE keeps their layout space, so the page height
        // stays the same.
        if (bean.stockBeanList == null || bean.stockBeanList.isEmpty()) {
            v1.setVisibility(View.INVISIBLE);
            v2.setVisibility(View.INVISIBLE);
        } else {
            if (bean.stockBeanList.size() < 2) {
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                v1.feedData(new StockQuote() {{
                    marketType = Market.MARKET_CN.marketType;
                    quoteId = bean.stockBeanList.get(0).stockCode;
                    quoteName = bean.stockBeanList.get(0).stockName;
                }});
            } else {
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.VISIBLE);
                v1.feedData(new StockQuote() {{
                    marketType = Market.MARKET_CN.marketType;
                    quoteId = bean.stockBeanList.get(0).stockCode;
                    quoteName = bean.stockBeanList.get(0).stockName;
                }});

                v2.feedData(new StockQuote() {{
                    marketType = Market.MARKET_CN.marketType;
                    quoteId = bean.stockBeanList.get(1).stockCode;
                    quoteName = bean.stockBeanList.get(1).stockName;
                }});
            }
        }

        int iconRes = ICONS.get(bean.articleType);
        TextView textView = view.findViewById(R.id.tv_content);
        // A null TagBuild makes setTag draw the title without an icon, which is what happens for
        // any articleType outside 1 to 3.
        TextTagManager.TagBuild tagBuild = iconRes == 0 ? null : new TextTagManager.TagBuild().setBgDrawable(iconRes);
        TextTagManager.setTag(textView, bean.title, 2, null, tagBuild, false, null);
        ImageView imageView = view.findViewById(R.id.iv_layout);
        // The default drawable handed to the callback serves as both placeholder and error image
        // for the thumbnail load.
        DefaultDrawableCreator.getInstance().get(imageView, 0.5f, defaultImg -> GlideApp.with(imageView).load(bean.thumbnailUrl)
                .placeholder(defaultImg).error(defaultImg).into(imageView));
        container.addView(view);

        // One listener is shared by the page root and both quote views, and the clicked view's id
        // picks the branch. The quote branches index stockBeanList directly. That is consistent
        // because a quote view is made VISIBLE only when its stock exists, and invisible views get
        // no touch events. The root reaches the article branch only if its id is cv_event.
        View.OnClickListener onClickListener = v -> {
            Context context = v.getContext();
            switch (v.getId()) {
                case R.id.layout_quote_stock_one:
                    StockEventBean.StockBeanList stockBeanList = bean.stockBeanList.get(0);
                    String fragTo = QuoteDetailFrag.class.getName();
                    NavHelper.launchFrag(context, fragTo, NavHelper.obtainArg("", "CONTRACT_MARKET", Market.MARKET_CN.marketType, "CONTRACT_CODE", stockBeanList.stockCode
                            , "CONTRACT_NAME", QuoteUtil.getStockCodeWithouPre(stockBeanList.stockName)));
                    break;
                case R.id.layout_quote_stock_two:
                    StockEventBean.StockBeanList stockBeanList1 = bean.stockBeanList.get(1);
                    String fragTo1 = QuoteDetailFrag.class.getName();
                    NavHelper.launchFrag(context, fragTo1, NavHelper.obtainArg("", "CONTRACT_MARKET", Market.MARKET_CN.marketType, "CONTRACT_CODE", stockBeanList1.stockCode
                            , "CONTRACT_NAME", QuoteUtil.getStockCodeWithouPre(stockBeanList1.stockName)));
                    break;
                case R.id.cv_event:
                    // order is the 1-based index into the data, not the pager position. Page 6 of
                    // a 4-event list reports order 3.
                    SensorsAnalyticsData.track(context, "zx_dsj_picture", new JsonObjBuilder()
                            .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab)
                            .withParam("order", pos + 1).build());
                    context.startActivity(ArticleWebViewActivity.buildIntent(context, bean.id, 1));
            }
        };
        view.setOnClickListener(onClickListener);
        v1.setOnClickListener(onClickListener);
        v2.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Records the page count before the base class notifies the pager.
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setNewData(List<StockEventBean> datas) {
        this.datas.clear();
        // Copies the entries into the adapter's own list, so later edits to the caller's list do
        // not show up here. A null argument throws from addAll.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<StockEventBean> getDatas() {
        // Returns the live internal list. Edits made through it skip notifyDataSetChanged.
        return datas;
    }

    public StockEventBean getItem(int position) {
        // position here indexes the data list, not a pager page. Values at or above the list size
        // throw.
        return datas.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
