/*
 * Shows a list of stocks as swipeable cards in a RecyclerView, one SimpleQuoteView per stock.
 * setDatas and clear replace the adapter's own list. onBindViewHolder feeds each card the name,
 * market and code at its position, and onViewRecycled releases a card once it leaves the screen.
 * The swipe-card side reaches the same list through getDatas.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nortevio.data.quote.IStockInfo;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.dx168.efsmobile.widgets.swipecards.ISwipeCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选情景卡片：每张卡片是一个订阅实时行情的 SimpleQuoteView，点击进入个股详情。
 * getDatas 返回的列表由 SwipeCardCallBack 原地调整顺序。
 */
public class StockSceneCardAdapter extends RecyclerView.Adapter<StockSceneCardAdapter.CardHolder> implements ISwipeCardAdapter {

    /**
     * Owned by the adapter; getDatas hands out this very list, so order changes made by the caller
     * show up in getItemCount and in binding.
     */
    private final List<IStockInfo> datas = new ArrayList<>();

    public StockSceneCardAdapter(FragmentManager fragmentManager) {
    }

    public void setDatas(List<? extends IStockInfo> list) {
        datas.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) datas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }

    @Override
    public List getDatas() {
        return datas;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleQuoteView sqv = new SimpleQuoteView(parent.getContext());
        sqv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sqv.setLayoutResId(R.layout.item_stock_scene_card);
        return new CardHolder(sqv);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        IStockInfo info = datas.get(position);
        holder.sqv.feedData(info.getStockName(), info.getMarketId(), info.getStockCode());
    }

    @Override
    public void onViewRecycled(CardHolder holder) {
        // Pairs with feedData in onBindViewHolder, so a recycled card is released before it is fed
        // another stock.
        holder.sqv.release();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final SimpleQuoteView sqv;

        CardHolder(SimpleQuoteView sqv) {
            super(sqv);
            this.sqv = sqv;
        }
    }
}
