/*
 * Feeds a RecyclerView with stock search results, each row showing code and name with the search
 * key highlighted, plus a watchlist add control. refreshData replaces the list and, when
 * showFooter is set and the results are non-empty, appends a null sentinel that getItemViewType
 * maps to the footer layout. Binding checks the local DB for each row's watchlist state and stores
 * it as a Boolean tag on collectIv, which the add click reads and flips while saving or deleting
 * the entry and posting a change event on the bus. A row click rewrites the search history, then
 * either posts a result event or opens the quote detail screen.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.nortevio.base.base.NavHelper;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.customequote.SearchHistoryBean;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.trade.SearchResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.ContainViewUtil;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates a result row for
     * anything other than FOOTER.
     */
    private static final int ITEM = 0;
    private static final int FOOTER = 1;
    private Context context;
    /**
     * Search results, possibly ending with one null footer sentinel; both constructors create it,
     * so it is never null itself.
     */
    private List<SearchResult> dataList;
    private boolean showFooter = true;
    /**
     * Search text passed for highlighting in the code and name; stays null if setKey is never
     * called.
     */
    private String key;
    /**
     * When true, a row click posts a SearchResultEvent instead of opening the detail screen.
     */
    private boolean isBootFromAi;

    public SearchAdapter(Context cxt) {
        context = cxt;
        dataList = new ArrayList<>();
    }

    public SearchAdapter(Context cxt, boolean isBootFromAi) {
        context = cxt;
        dataList = new ArrayList<>();
        this.isBootFromAi = isBootFromAi;
    }

    /**
     * Clears first, so a null or empty newdata leaves an empty list with no footer and an item
     * count of 0.
     */
    public void refreshData(ArrayList<SearchResult> newdata) {
        dataList.clear();
        if (newdata != null && !newdata.isEmpty()) {
            dataList.addAll(newdata);
            // showFooter is read at this moment; for example, two results A and B become [A, B,
            // null], giving 3 items.
            if (showFooter) {
                dataList.add(null);
            }
        }
        notifyDataSetChanged();
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a trailing null counts as the footer; every other position is a result row.
        if (showFooter && position == dataList.size() - 1 && dataList.get(position) == null) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            View itemView =
                LayoutInflater.from(context).inflate(R.layout.list_item_search_result, parent, false);
            return new SearchViewHolder(itemView);
        } else {
            View footView =
                LayoutInflater.from(context).inflate(R.layout.list_footer_search_result, parent, false);
            return new SearchFooterViewHolder(footView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchViewHolder) {
            final SearchResult result = dataList.get(position);
            final SearchViewHolder holder1 = (SearchViewHolder) holder;
            ContainViewUtil.setCatain(result.securityCode, key, holder1.idTv, ContextCompat.getColor(context, R.color.search_blue));
            ContainViewUtil.setCatain(result.securityName, key, holder1.productNameTv, ContextCompat.getColor(context, R.color.search_blue));
            holder1.collectIv.setImageResource(R.drawable.uncollected);
            // Watchlist entries are keyed by exchangeId concatenated with securityCode, e.g.
            // exchange "X" and code "123" give "X123"; the same key is used for delete, save and
            // search history.
            boolean have = DBManager.getInstance(context).haveCustomeShare(result.exchangeId + result.securityCode, "cn", result.exchangeId);
            // Both branches set the tag, because a recycled holder still carries the previous
            // row's tag and the click handler casts it to boolean.
            if (have) {
                holder1.collectIv.setImageResource(R.drawable.collected);
                holder1.collectIv.setTag(true);
                holder1.tvAdded.setVisibility(View.VISIBLE);
                holder1.ivAdd.setVisibility(View.GONE);
            } else {
                holder1.tvAdded.setVisibility(View.GONE);
                holder1.ivAdd.setVisibility(View.VISIBLE);
                holder1.collectIv.setTag(false);
                holder1.collectIv.setImageResource(R.drawable.uncollected);
            }
            // A new listener on every bind captures this row's result, replacing the one a
            // recycled holder held.
            holder1.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SensorsAnalyticsData.sensorsCommonClick(context, "Ss_ListAdd");
                    // Stores a changed flag in shared preferences before the DB write.
                    SharedPreferenceUtil.saveBoolean(context, "custom_changed", true);
                    final boolean b = (boolean) holder1.collectIv.getTag();
                    // Tag true means the security is already in the watchlist, so it is deleted
                    // and a removal event posted; false means it is saved with Double.NaN as the
                    // last argument and an add event posted.
                    if (b) {
                        holder1.collectIv.setTag(false);
                        CustomeQuote customeQuote = new CustomeQuote().setStockName(result.securityName)
                            .setStockCodeAndMaret(result.securityCode, result.exchangeId).setDecimalDigits(result.decimalNum);
                        DBManager.getInstance(context).deleteCustomeShare("cn", result.exchangeId, result.exchangeId + result.securityCode);
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, customeQuote));
                        holder1.collectIv.setImageResource(R.drawable.uncollected);
                        ToastUtil.getInstance().showToast("删除自选成功！");
                    } else {
                        holder1.collectIv.setTag(true);
                        DBManager.getInstance(context).saveCustomeShare(result.exchangeId + result.securityCode, result.securityName, result.exchangeId, Double.NaN);
                        ToastUtil.getInstance().showToast("添加自选成功！");
                        CustomeQuote customeQuote = new CustomeQuote().setStockName(result.securityName)
                            .setStockCodeAndMaret(result.securityCode, result.exchangeId).setDecimalDigits(result.decimalNum);
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customeQuote));
                        holder1.collectIv.setImageResource(R.drawable.collected);
                        // Only the add path swaps the visible controls to the added label.
                        holder1.tvAdded.setVisibility(View.VISIBLE);
                        holder1.ivAdd.setVisibility(View.GONE);
                    }
                }
            });

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SensorsAnalyticsData.track(context, "home_search_stockdj");
                    SensorsAnalyticsData.sensorsCommonClick(context, "search_click");
                    // Deleting any existing history row with this key before saving keeps one
                    // history entry per security.
                    new Delete().from(SearchHistoryBean.class).where("stockId =?", result.exchangeId + result.securityCode).execute();
                    SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                    searchHistoryBean.id = result.exchangeId + result.securityCode;
                    searchHistoryBean.quoteName = result.securityName;
                    searchHistoryBean.marketId = result.exchangeId;
                    searchHistoryBean.decimalDigits = result.decimalNum;
                    searchHistoryBean.save();
                    if (isBootFromAi) {
                        BusProvider.getInstance().post(new Event.SearchResultEvent(result.securityName, result.securityCode, result.exchangeId));
                    } else {
                        SensorsAnalyticsData.track(context, "Ss_SearchStock", new JsonObjBuilder().withParam("instCode", result.securityCode).build());
                        // The whole list is passed along with the clicked position; since the only
                        // null is the trailing footer, indexes still line up after conversion,
                        // e.g. [A, B, null] with B clicked at 1 gives [A, B] and index 1.
                        NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情",
                            "CONTRACT_LIST", converToQuoteData(dataList),
                            "CONTRACT_POSITION", position));
                    }
                }
            });
        }
    }

    /**
     * Maps results to QuoteBean with market, code and name only, skipping the null footer
     * sentinel.
     */
    private ArrayList<QuoteBean> converToQuoteData(List<SearchResult> list) {
        ArrayList<QuoteBean> quoteList = new ArrayList<>();
        for (SearchResult searchResult : list) {
            if (searchResult == null) {
                continue;
            }
            QuoteBean quoteBean = new QuoteBean();
            quoteBean.market = searchResult.exchangeId;
            quoteBean.code = searchResult.securityCode;
            quoteBean.name = searchResult.securityName;
            quoteList.add(quoteBean);
        }
        return quoteList;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * Takes effect at the next refreshData, which decides whether to append the sentinel;
     * getItemViewType also reads it on every call.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_productName)
        TextView productNameTv;
        @BindView(R.id.tv_id)
        TextView idTv;
        @BindView(R.id.iv_type)
        ImageView typeIv;
        @BindView(R.id.iv_collect)
        ImageView collectIv;
        @BindView(R.id.ll_collect)
        LinearLayout collectLayout;
        @BindView(R.id.tv_added)
        TextView tvAdded;
        @BindView(R.id.iv_add)
        ImageView ivAdd;


        public SearchViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields by id through SearchAdapter$SearchViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the footer row; it binds nothing, and onBindViewHolder leaves it untouched.
     */
    class SearchFooterViewHolder extends RecyclerView.ViewHolder {
        public SearchFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
