/*
 * Shows the user's search history in a RecyclerView and lets each row toggle whether that
 * instrument is in the custom list, and open it. Rows are filled from dataLists, which add and
 * refresh change. On bind, DBManager is asked whether the instrument is already saved, and the
 * answer is kept in the collect icon's tag. The add button reads that tag, updates the database,
 * sets the "custom_changed" preference and posts a CustomCategoriesChangeEvent on the bus. A row
 * tap either posts a SearchResultEvent when the adapter was built for the AI entry, or rewrites
 * the history record and opens QuoteDetailFrag with the whole list.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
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
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SearchHistoryBean> dataLists;
    /**
     * When true, a row tap only posts a SearchResultEvent and skips the history rewrite and
     * navigation.
     */
    private boolean isBootFromAi = false;

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        this.dataLists = new ArrayList<>();
    }

    public SearchHistoryAdapter(Context context, boolean isBootFromAi) {
        this.context = context;
        this.dataLists = new ArrayList<>();
        this.isBootFromAi = isBootFromAi;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_search_result, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SearchHistoryBean bean = getItem(position);
        final SearchViewHolder holder = (SearchViewHolder) viewHolder;
        holder.productNameTv.setText(bean.quoteName);
        holder.idTv.setText(QuoteUtil.getStockCodeWithouPre(bean.id));
        // Holders are recycled, so the icon is reset before the membership check sets it again.
        holder.collectIv.setImageResource(R.drawable.uncollected);

        // Chooses the market badge. "cn" rows get a badge only when marketId is "SZ" or "SH"; a
        // "cn" row with any other marketId hides it, as do unknown market types.
        if ("cn".equals(bean.marketType)) {
            holder.typeIv.setVisibility(View.VISIBLE);
            if ("SZ".equals(bean.marketId)) {
                holder.typeIv.setImageResource(R.drawable.ic_sz);
            } else if ("SH".equals(bean.marketId)) {
                holder.typeIv.setImageResource(R.drawable.ic_sh);
            } else {
                holder.typeIv.setVisibility(View.GONE);
            }
        } else if ("us".equals(bean.marketType)) {
            holder.typeIv.setVisibility(View.VISIBLE);
            holder.typeIv.setImageResource(R.drawable.ic_us);
        } else if ("fu".equals(bean.marketType)) {
            holder.typeIv.setVisibility(View.VISIBLE);
            holder.typeIv.setImageResource(R.drawable.ic_qh);
        } else if ("hk".equals(bean.marketType)) {
            holder.typeIv.setVisibility(View.VISIBLE);
            holder.typeIv.setImageResource(R.drawable.ic_hk);
        } else {
            holder.typeIv.setVisibility(View.GONE);
        }
        DBManager dbManager = DBManager.getInstance(context);
        // A database query runs on every bind of every row.
        boolean haveCustome = dbManager.haveCustomeShare(bean.id, bean.marketType, bean.marketId);
        if (haveCustome) {
            holder.collectIv.setImageResource(R.drawable.collected);
            // The tag must be set on each bind. The add handler unboxes it with a cast, and a null
            // tag would throw there.
            holder.collectIv.setTag(true);
            holder.tvAdded.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
        } else {
            holder.tvAdded.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.collectIv.setTag(false);
            holder.collectIv.setImageResource(R.drawable.uncollected);
        }

        holder.ivAdd.setOnClickListener(v -> {
            // This flag is written before either branch, so it is set on removals as well as
            // additions.
            SharedPreferenceUtil.saveBoolean(context, "custom_changed", true);
            boolean isCollect = (boolean) holder.collectIv.getTag();
            if (isCollect) {
                holder.collectIv.setTag(false);
                CustomeQuote customQuote = new CustomeQuote()
                        .setInnerId(bean.innerId)
                        .setStockName(bean.quoteName)
                        .setStockCodeAndMaret(bean.id, bean.marketId);
                // The delete key joins marketId and id. For example, marketId "SH" and id "600000"
                // give "SH600000".
                DBManager.getInstance(context).deleteCustomeShare(bean.marketType, bean.marketId, bean.marketId + bean.id);
                // The false flag marks the event as a removal; the add branch posts true.
                Event.CustomCategoriesChangeEvent customCategoriesChangeEvent = new Event.CustomCategoriesChangeEvent(false, customQuote);
                BusProvider.getInstance().post(customCategoriesChangeEvent);
                holder.collectIv.setImageResource(R.drawable.uncollected);
                ToastUtil.getInstance().showToast("删除自选成功！");
            } else {
                // The tag is flipped first, so a second tap on the same holder takes the other
                // branch.
                holder.collectIv.setTag(true);
                DBManager.getInstance(context).saveCustomeShare(bean.id, bean.quoteName, bean.marketId, Double.NaN);
                ToastUtil.getInstance().showToast("添加自选成功！");
                CustomeQuote customQuote = new CustomeQuote()
                        .setInnerId(bean.innerId)
                        .setStockName(bean.quoteName)
                        .setStockCodeAndMaret(bean.id, bean.marketId);
                Event.CustomCategoriesChangeEvent customCategoriesChangeEvent = new Event.CustomCategoriesChangeEvent(true, customQuote);
                BusProvider.getInstance().post(customCategoriesChangeEvent);
                holder.collectIv.setImageResource(R.drawable.collected);
                holder.tvAdded.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);
            }

        });

        holder.itemView.setOnClickListener((view) -> {
            SensorsAnalyticsData.sensorsCommonClick(context, "search_click");
            if(isBootFromAi){
                // The AI path sends the prefix-free code, matching what the row displays.
                BusProvider.getInstance().post(new Event.SearchResultEvent(bean.quoteName,QuoteUtil.getStockCodeWithouPre(bean.id),bean.marketId));
                return;
            }
            // Every stored history row with this stock id is deleted, and a new copy is then
            // saved. The tapped item therefore ends up as a single fresh record.
            new Delete()
                    .from(SearchHistoryBean.class)
                    .where("stockId =?", bean.id)
                    .execute();
            SearchHistoryBean history = new SearchHistoryBean();
            history.innerId = bean.innerId;
            history.id = bean.id;
            history.quoteName = bean.quoteName;
            history.marketId = bean.marketId;
            history.marketType = bean.marketType;
            history.decimalDigits = bean.decimalDigits;
            history.securityType = bean.securityType;
            history.save();

            // The detail screen receives the whole converted list, plus this row's position as the
            // index into it.
            NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_LIST", converToQuoteData(dataLists), "CONTRACT_POSITION", position));

        });
    }

    /**
     * Builds the quote list for the detail screen. Each QuoteBean takes the prefix-free code, the
     * name, and marketId as its market. Null entries are skipped.
     */
    private ArrayList<QuoteBean> converToQuoteData(List<SearchHistoryBean> list) {
        ArrayList<QuoteBean> quotes = new ArrayList<>();
        for (SearchHistoryBean quoteData : list) {
            if (quoteData == null) continue;
            QuoteBean quoteBean = new QuoteBean();
            quoteBean.code = QuoteUtil.getStockCodeWithouPre(quoteData.id);
            quoteBean.name = quoteData.quoteName;
            quoteBean.market = quoteData.marketId;
            quotes.add(quoteBean);
        }
        return quotes;
    }

    public void add(List<SearchHistoryBean> list) {
        dataLists.addAll(list);
        // Range insertion starts at the old size. For example, with 5 existing rows and 3 new
        // ones, the range starts at 5 with a count of 3.
        notifyItemRangeInserted(dataLists.size() - list.size(), list.size());
    }

    /**
     * Replaces all rows and redraws the whole list.
     */
    public void refresh(List<SearchHistoryBean> list) {
        dataLists.clear();
        dataLists.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataLists == null ? 0 : dataLists.size();
    }

    public SearchHistoryBean getItem(int position) {
        // position must lie inside dataLists, or List.get throws.
        return dataLists == null ? null : dataLists.get(position);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, which uses the ids given in
     * the annotations.
     */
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


        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
