/*
 * Shows news grouped under date headers in an expandable list from the base adapter. indexMap
 * turns each flat position into a group index and a child index in dataList, and view type 0 marks
 * header rows. Content rows show the organisation, title, a rating tag tinted by ratingId and,
 * when a stock is given, a live quote view. Every content holder created is kept so that
 * subscribeQuote and unSubscribeQuote can start or stop all of their quote views together. addData
 * appends pages of groups and joins a group that continues the current last date.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.constant.Market;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.quote.StockQuote;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.pinnedheader.RecyclerExpandBaseAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.util.ArrayList;
import java.util.List;

public class NewestAdapter extends RecyclerExpandBaseAdapter<String, NewsInfoBean, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Holds each content holder created, including ones scrolled off screen, so that subscribe and
     * unsubscribe reach all of them.
     */
    private List<BaseViewHolder> viewHolders = new ArrayList<>();

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_header, parent, false);
            return new BaseViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_content, parent, false);
            BaseViewHolder holder = new BaseViewHolder(view);
            // The listener is attached only when a holder is created. setOnItemClickListener must
            // therefore be called before rows are created, and later calls do not reach existing
            // holders.
            if (onItemClickListener != null) {
                view.setOnClickListener(v -> {
                    // Resolves the row's current layout position to its group and child at click
                    // time.
                    ExpandGroupIndexEntity expandParamEntity = indexMap.get(holder.getLayoutPosition());
                    NewsInfoBean childItem = dataList.get(expandParamEntity.groupIndex).childList.get(expandParamEntity.childIndex);
                    onItemClickListener.onItemClick(v, childItem);
                });
            }
            viewHolders.add(holder);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            int groupIndex = indexMap.get(position).groupIndex;
            holder.itemView.setTag(dataList.get(groupIndex));
            holder.setText(R.id.tv_date, dataList.get(groupIndex).parent);
        } else {
            int groupIndex = indexMap.get(position).groupIndex;
            int childIndex = indexMap.get(position).childIndex;
            NewsInfoBean data = dataList.get(groupIndex).childList.get(childIndex);
            holder.setText(R.id.tv_name, data.orgName);
            holder.setText(R.id.tv_title, data.title);
            holder.itemView.setTag(data);
            TextView tagView = holder.getView(R.id.tv_tag);
            // The first child under a header hides its divider line.
            if (getItemViewType(position - 1) == 0) {
                holder.itemView.findViewById(R.id.line).setVisibility(View.GONE);
            }
            Drawable shape = ContextCompat.getDrawable(tagView.getContext(), R.drawable.shape_signin_folies);
            if (shape != null) {
                // mutate gives this row its own drawable state, so tinting does not change other
                // users of the same shape resource.
                shape = DrawableCompat.wrap(shape).mutate();
                ColorStateList colorStateList;
                // ratingId below 3 uses the down color, exactly 3 uses the middle color, and 4 or
                // more uses the up color. For example, 2 gives down and 5 gives up. The tag text
                // gets the same color as the shape.
                if (data.ratingId < 3) {
                    colorStateList = getColor(tagView, R.color.text_home_quote_down_color);
                    DrawableCompat.setTintList(shape, colorStateList);
                } else if (data.ratingId < 4) {
                    colorStateList = getColor(tagView, R.color.home_tip_two_text);
                    DrawableCompat.setTintList(shape, colorStateList);
                } else {
                    colorStateList = getColor(tagView, R.color.text_home_quote_up_color);
                    DrawableCompat.setTintList(shape, colorStateList);
                }
                tagView.setTextColor(colorStateList);
            }
            // The quote group shows only when both symbol and marker are present. The quote id is
            // the lower-cased marker followed by the symbol, so marker "SH" with symbol "600000"
            // gives "sh600000".
            if (TextUtils.isEmpty(data.symbol) || TextUtils.isEmpty(data.marker)) {
                holder.getView(R.id.group).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.group).setVisibility(View.VISIBLE);
                // A missing target price shows as "--".
                holder.setText(R.id.tv_price_target, data.tarPrice == null ? "--" : String.valueOf(data.tarPrice));
                SimpleQuoteView quoteView = holder.getView(R.id.sqv_quote);
                StockQuote stockQuote = new StockQuote();
                stockQuote.marketType = Market.MARKET_CN.marketType;
                stockQuote.quoteId = data.marker.toLowerCase() + data.symbol;
                quoteView.feedData(stockQuote);
            }
            String ratingType = data.getRatingType();
            // A null rating hides the tag and clears its background. Otherwise the tag shows the
            // tinted shape, or no background if the shape could not be loaded.
            if (ratingType == null) {
                tagView.setVisibility(View.GONE);
                tagView.setBackground(null);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(ratingType);
                tagView.setBackground(shape);
            }
        }

    }

    /**
     * Appends loaded groups; when the first new group has the same publish date as the
     * current last group, its children are merged into that last group instead.
     */
    public void addData(List<ExpandGroupItemEntity<String, NewsInfoBean>> list) {
        // A null or empty list leaves the data and the view unchanged.
        if (list != null && !list.isEmpty()) {
            // The new rows all follow the current last row, so they are inserted from there.
            int start = getItemCount();
            if (!dataList.isEmpty()) {
                // Compares the first child of the current last group with the first child of the
                // first new group, so each group must have at least one child.
                NewsInfoBean data1 = dataList.get(dataList.size() - 1).childList.get(0);
                NewsInfoBean data2 = list.get(0).childList.get(0);
                if (data1.publishDate == data2.publishDate) {
                    // Removes that group from the caller's list, so the caller sees the list
                    // shortened by one.
                    ExpandGroupItemEntity<String, NewsInfoBean> headerItem = list.remove(0);
                    dataList.get(dataList.size() - 1).childList.addAll(headerItem.childList);
                }
            }
            dataList.addAll(list);
            // Merged children come right after the previous last row, so one contiguous inserted
            // range covers both them and the appended groups.
            notifyItemRangeInserted(start, getItemCount() - start);
        }
    }

    private ColorStateList getColor(View view, @ColorRes int color) {
        // Turns a color resource into a single-color ColorStateList, which serves both for tinting
        // the shape and for the tag text color.
        return ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), color));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewsInfoBean bean);
    }

    public void subscribeQuote() {
        // Starts the quote view in every tracked holder and skips any holder that has no such
        // view.
        for (BaseViewHolder holder : viewHolders) {
            SimpleQuoteView quoteView = holder.getView(R.id.sqv_quote);
            if (quoteView != null) {
                quoteView.start();
            }
        }
    }

    public void unSubscribeQuote() {
        // Stops the quote view in every tracked holder and skips any holder that has no such view.
        for (BaseViewHolder holder : viewHolders) {
            SimpleQuoteView quoteView = holder.getView(R.id.sqv_quote);
            if (quoteView != null) {
                quoteView.stop();
            }
        }
    }
}
