/*
 * Shows the user's price warnings as a list, one row per QueryWarningResult, with a live quote
 * header, one status row per non-zero warning setting, and delete and edit buttons. setData and
 * clearData replace the rows. Each time they do, they first reset every quote view that
 * onCreateViewHolder has created, through unSubscribeQuote. onBindViewHolder turns an item into a
 * Map by field name and checks it against the settings loaded at construction. When a row has more
 * than three status rows, the extras start hidden and an arrow toggles them. Clicks reach the
 * caller through FunctionClickedListener, with the item taken from the row's view tag.
 */
package com.dx168.efsmobile.warning.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.warning.QueryWarningResult;
import com.nortevio.data.warning.WarningItem;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.warning.WarningSettingsFactory;
import com.dx168.efsmobile.warning.widget.MyWarningStatusView;
import com.dx168.efsmobile.warning.widget.WarningQuoteView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class MyWarningsAdapter extends RecyclerView.Adapter {

    private List<QueryWarningResult> warningList = new ArrayList<>();
    /**
     * Quote views of every holder created so far, kept so that unSubscribeQuote can reset them all
     * at once.
     */
    private List<WarningQuoteView> quoteViewList = new ArrayList<>();
    private FunctionClickedListener functionClickedListener;
    private Context context;
    /**
     * Loaded once in the constructor; the order of this list decides the order of the status rows
     * in each item.
     */
    private List<WarningItem> allSettingItems;

    public MyWarningsAdapter(Context context) {
        this.context = context;
        allSettingItems = WarningSettingsFactory.getSettings("type_all");
    }

    public void setData(List<QueryWarningResult> data) {
        warningList.clear();
        warningList.addAll(data);
        // Resets the quote views before the rebind, so each holder starts clean and is then
        // pointed at its new item in onBindViewHolder.
        unSubscribeQuote();
        notifyDataSetChanged();
    }

    /**
     * Returns how many rows are left, e.g. 3 rows, remove index 1, returns 2, so the caller can
     * detect an empty list; an index out of range makes List.remove throw.
     */
    public int removeItem(int index) {
        warningList.remove(index);
        notifyItemRemoved(index);
        return warningList.size();
    }

    public void clearData() {
        warningList.clear();
        unSubscribeQuote();
        notifyDataSetChanged();
    }

    /**
     * Calls initialize on each registered quote view and then empties the list, so those views are
     * no longer tracked.
     */
    public void unSubscribeQuote() {
        for (WarningQuoteView quoteView : quoteViewList) {
            quoteView.initialize();
        }
        quoteViewList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_my_warning, parent, false);
        WarningViewHolder holder = new WarningViewHolder(view);

        // Registers the new quote view so that later unSubscribeQuote calls can reset it.
        quoteViewList.add(holder.quoteView);

        holder.tvDelete.setOnClickListener(v -> {
            if (functionClickedListener != null) {
                // The item comes from the tag set in onBindViewHolder, so a click acts on whatever
                // item the reused holder shows now.
                QueryWarningResult item = (QueryWarningResult) holder.itemView.getTag();
                // The layout position goes to the listener so it can pass the same index to
                // removeItem.
                functionClickedListener.onDeleteClicked(holder.quoteView.getStockName(), item, holder.getLayoutPosition());
            }
        });
        holder.tvEdit.setOnClickListener(v -> {
            if (functionClickedListener != null) {
                QueryWarningResult item = (QueryWarningResult) holder.itemView.getTag();
                functionClickedListener.onEditClicked(item);
            }
        });
        holder.ivExpand.setOnClickListener(v -> {
            LinearLayout llWarningItems = holder.llChildContainer;
            // Rows with three or fewer status rows show all of them, so there is nothing to
            // toggle.
            if (llWarningItems.getChildCount() <= 3) {
                return;
            }
            // The last child stands for all the extras, because setExtraWarningItemsVisibility
            // gives them the same visibility; e.g. 5 children with index 4 GONE means indices 3
            // and 4 are shown.
            int visibilityAt4 = llWarningItems.getChildAt(llWarningItems.getChildCount() - 1).getVisibility();
            if (visibilityAt4 == View.VISIBLE) {
                setExtraWarningItemsVisibility(llWarningItems, holder.ivExpand, View.GONE);
            } else {
                setExtraWarningItemsVisibility(llWarningItems, holder.ivExpand, View.VISIBLE);
            }
        });

        return holder;
    }

    /**
     * Applies the visibility to children from index 3 on and sets the arrow to up when they are
     * shown and down when they are hidden; with three or fewer children the icon is left
     * unchanged.
     */
    private void setExtraWarningItemsVisibility(LinearLayout llWarningItems, ImageView ivExpand, int visibility) {
        for (int i = 3; i < llWarningItems.getChildCount(); i++) {
            View child = llWarningItems.getChildAt(i);
            child.setVisibility(visibility);
            int drawableRessId = R.drawable.ic_warning_arrow_down;
            if (visibility == View.VISIBLE) {
                drawableRessId = R.drawable.ic_warning_arrow_up;
            }
            ivExpand.setImageResource(drawableRessId);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QueryWarningResult item = warningList.get(position);
        WarningViewHolder warningViewHolder = (WarningViewHolder) holder;
        // Holders are reused, so the quote view is reset before it is pointed at the new
        // instrument.
        warningViewHolder.quoteView.initialize();
        // item.inst is split by QuoteUtil into the code without its prefix and the market.
        warningViewHolder.quoteView.setCategory(QuoteUtil.getStockCodeWithouPre(item.inst), QuoteUtil.getMarketWithCode(item.inst));

        // Drops the status rows left from the item this holder showed before.
        warningViewHolder.llChildContainer.removeAllViews();
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
        // Turning the item into JSON and reading it back as a raw Map lets each setting's
        // requestParam be looked up as a field name; Gson leaves out null fields by default, and
        // numbers come back as Double.
        String json = new Gson().toJson(item);
        Type type = new TypeToken<Map>() {
        }.getType();
        Map map = gson.fromJson(json, type);

        for (WarningItem warningItem : allSettingItems) {
            String requestParam = warningItem.requestParam;
            if (map.containsKey(requestParam)) {
                String value = "" + map.get(requestParam);
                // For example, a field with 12.5 becomes "12.5" and gets a status row, while 0
                // becomes "0.0" and is skipped.
                if (!TextUtils.isEmpty(value) && Float.valueOf(value) != 0.0f) {
                    MyWarningStatusView warningStatusView = new MyWarningStatusView(context, warningItem, value, 2);
                    warningViewHolder.llChildContainer.addView(warningStatusView);
                }
            }
        }
        // With more than three status rows, e.g. 5, the last two start hidden and the arrow is
        // shown so the user can expand them.
        if (warningViewHolder.llChildContainer.getChildCount() > 3) {
            setExtraWarningItemsVisibility(warningViewHolder.llChildContainer, warningViewHolder.ivExpand, View.GONE);
            warningViewHolder.ivExpand.setVisibility(View.VISIBLE);
        } else {
            warningViewHolder.ivExpand.setVisibility(View.GONE);
        }
        // The click listeners set in onCreateViewHolder read this tag.
        warningViewHolder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return warningList.size();
    }

    class WarningViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.quote_view)
        WarningQuoteView quoteView;
        @BindView(R.id.ll_child_container)
        LinearLayout llChildContainer;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        public WarningViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setFunctionClickedListener(FunctionClickedListener functionClickedListener) {
        this.functionClickedListener = functionClickedListener;
    }

    /**
     * Implemented by the screen that hosts the list; the adapter itself does not remove or edit
     * items.
     */
    public interface FunctionClickedListener {
        void onDeleteClicked(String productName, QueryWarningResult warningItem, int position);

        void onEditClicked(QueryWarningResult item);
    }
}
