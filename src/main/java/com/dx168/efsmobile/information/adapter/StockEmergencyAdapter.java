/*
 * Shows a list of stock event cards in a RecyclerView, optionally topped by one header row, and
 * opens an article or a stock quote screen when a card is tapped. Lists enter through setNewData
 * or addData into the datas list, and onBindViewHolder fills each row through the ViewHolder's
 * chained setters. When a header is wanted, datas index 0 holds an empty placeholder bean, so the
 * adapter position of a row and its datas index stay the same. Each ViewHolder caches its views by
 * id and must get its adapter through setAdapter before any click, because the click handlers look
 * up the bean through it.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.util.ArrayList;
import java.util.List;

public class StockEmergencyAdapter extends RecyclerView.Adapter<StockEmergencyAdapter.ViewHolder> {

    private List<StockEventBean> datas;
    /**
     * Analytics event key sent when a whole card is tapped; setting it to null or empty turns that
     * tracking off.
     */
    private String sensorFromKey = "zx_gsjb_dj";//统计数据来源
    /**
     * When true, position 0 is the header row and data rows start at position 1.
     */
    private boolean needHeader = false;

    public StockEmergencyAdapter(boolean needHeader) {
        this.needHeader = needHeader;
        datas = new ArrayList<>();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 1 only comes from getItemViewType for position 0 when needHeader is true.
        int layoutId = viewType == 1 ? R.layout.item_head_stock_emergency : R.layout.item_stock_emergency;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The adapter link is set here, at creation, so click handlers can later resolve the bean
        // under the tapped row.
        return new ViewHolder(view).setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        if (!needHeader) {
            return 0;
        } else if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The header row takes nothing from its placeholder bean, so binding stops here.
        if (getItemViewType(position) == 1) return;
        final StockEventBean stockBean = datas.get(position);
        // The divider is hidden only on the first data row (position 1 with a header, 0 without).
        // setGone shows the view on true and hides it on false. The title shows only when
        // non-empty, and the tag only when createType is 1. Listeners are set again on every bind,
        // each one replacing the last.
        holder.setGone(R.id.view_line, needHeader ? position != 1 : position != 0)
                .setGone(R.id.tv_title, !TextUtils.isEmpty(stockBean.title))
                .setGone(R.id.iv_tag, stockBean.createType == 1)
                .setText(R.id.tv_title, stockBean.title)
                .setText(R.id.tv_time, DateUtil.formatTime(stockBean.showTime))
                .setText(R.id.tv_content, stockBean.summary)
                .addOnClickListener(R.id.cl_item, R.id.layout_quote_stock_one, R.id.layout_quote_stock_two);

        // With no related stocks, the whole quote strip is hidden.
        if (stockBean.stockBeanList == null || stockBean.stockBeanList.isEmpty()) {
            holder.setGone(R.id.ll_quote, false);
        } else {
            // One stock fills only the first block and hides the second. Two or more fill both
            // blocks with the first two entries, and any further entries are not shown.
            if (stockBean.stockBeanList.size() < 2) {
                holder.setGone(R.id.ll_quote, true)
                        .setGone(R.id.layout_quote_stock_two, false)
                        .setQuote(R.id.layout_quote_stock_one, new StockQuote() {
                            {
                                // The quote is filled by an anonymous subclass initializer, always
                                // with the CN market type.
                                marketType = Market.MARKET_CN.marketType;
                                quoteId = stockBean.stockBeanList.get(0).stockCode;
                                quoteName = stockBean.stockBeanList.get(0).stockName;
                            }
                        });
            } else {
                holder.setGone(R.id.ll_quote, true)
                        .setGone(R.id.layout_quote_stock_two, true)
                        .setQuote(R.id.layout_quote_stock_one, new StockQuote() {
                            {
                                marketType = Market.MARKET_CN.marketType;
                                quoteId = stockBean.stockBeanList.get(0).stockCode;
                                quoteName = stockBean.stockBeanList.get(0).stockName;
                            }
                        })
                        .setQuote(R.id.layout_quote_stock_two, new StockQuote() {
                            {
                                marketType = Market.MARKET_CN.marketType;
                                quoteId = stockBean.stockBeanList.get(1).stockCode;
                                quoteName = stockBean.stockBeanList.get(1).stockName;
                            }
                        });
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The click handlers call this with the layout position, which equals the datas index because
     * the header placeholder takes index 0.
     */
    public StockEventBean getItem(int pos) {
        return datas.get(pos);
    }

    /**
     * Does not notify the view. setNewData refreshes through addData, or itself when the new list is empty.
     */
    public void clearData() {
        datas.clear();
    }

    /**
     * Null or empty input returns without notifying, which is why setNewData notifies on its own
     * in that case. The placeholder is added only while the list is empty, so later calls append
     * without a second header. Example: with needHeader and an empty list, adding 3 beans gives a
     * size of 4.
     */
    public void addData(List<StockEventBean> datas) {
        if (datas == null || datas.isEmpty()) return;
        if (needHeader && this.datas.isEmpty()) {
            this.datas.add(new StockEventBean());
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Exactly one refresh follows the clear: the explicit notify for an empty input, otherwise the
     * one inside addData.
     */
    public void setNewData(List<StockEventBean> datas) {
        clearData();
        if (datas == null || datas.isEmpty()) notifyDataSetChanged();
        addData(datas);
    }

    public void setSensorFromKey(String sensorFromKey) {
        this.sensorFromKey = sensorFromKey;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches views by id so each findViewById runs once per holder. A null result is stored
         * too, but since get returns null the lookup simply runs again next time.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private StockEmergencyAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder setAdapter(StockEmergencyAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /**
         * Despite the name, true makes the view VISIBLE and false makes it GONE.
         */
        public ViewHolder setGone(@IdRes int viewId, boolean visible) {
            View v = getView(viewId);
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public ViewHolder setText(@IdRes int viewId, CharSequence value) {
            TextView view = getView(viewId);
            view.setText(value);
            return this;
        }

        /**
         * A null quote leaves the view showing whatever it showed before.
         */
        public ViewHolder setQuote(@IdRes int viewId, StockQuote stockQuote) {
            if (stockQuote != null) {
                SimpleQuoteView view = getView(viewId);
                view.feedData(stockQuote);
            }
            return this;
        }

        /**
         * Ids not found in this row's layout are skipped.
         */
        public ViewHolder addOnClickListener(@IdRes int... viewIds) {
            for (int viewId : viewIds) {
                View view = getView(viewId);
                if (view != null) {
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time, not at bind time, so a recycled
                            // holder routes the tap to the bean it shows now.
                            int pos = getLayoutPosition();
                            StockEventBean stockBean = adapter.getItem(pos);
                            Context context = v.getContext();
                            switch (v.getId()) {
                                case R.id.cl_item:
                                    if (!TextUtils.isEmpty(sensorFromKey)) {
                                        SensorsAnalyticsData.track(context, sensorFromKey);
                                    }
                                    context.startActivity(ArticleWebViewActivity.buildIntent(context, stockBean.id, Integer.valueOf(2)));
                                    break;
                                case R.id.layout_quote_stock_one:
                                    SensorsAnalyticsData.track(context, "zx_jbstock_click", new JsonObjBuilder()
                                            .withParam("article_id", stockBean.id)
                                            .build());
                                    // Block one is only visible when the list is non-empty, and
                                    // block two only when it has at least two entries, so these
                                    // indexes match the stock shown.
                                    StockEventBean.StockBeanList stock1 = stockBean.stockBeanList.get(0);
                                    // Opens the quote detail with the CN market, the stock code,
                                    // and the name run through QuoteUtil.getStockCodeWithouPre.
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                                            NavHelper.obtainArg("",
                                                    "CONTRACT_MARKET", Market.MARKET_CN.marketType,
                                                    "CONTRACT_CODE", stock1.stockCode,
                                                    "CONTRACT_NAME", QuoteUtil.getStockCodeWithouPre(stock1.stockName))
                                    );
                                    break;
                                case R.id.layout_quote_stock_two:
                                    SensorsAnalyticsData.track(context, "zx_jbstock_click", new JsonObjBuilder()
                                            .withParam("article_id", stockBean.id)
                                            .build());
                                    StockEventBean.StockBeanList stock2 = stockBean.stockBeanList.get(1);
                                    NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                                            NavHelper.obtainArg("",
                                                    "CONTRACT_MARKET", Market.MARKET_CN.marketType,
                                                    "CONTRACT_CODE", stock2.stockCode,
                                                    "CONTRACT_NAME", QuoteUtil.getStockCodeWithouPre(stock2.stockName))
                                    );
                                    break;
                            }
                        }
                    });
                }
            }
            return this;
        }

        /**
         * Lazy lookup through the cache. The cast is unchecked, so asking for the wrong view class
         * fails with ClassCastException at the caller's assignment.
         */
        public <T extends View> T getView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }
}
