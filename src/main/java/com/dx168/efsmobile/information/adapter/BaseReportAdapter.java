/*
 * Base adapter that records every view holder it creates, so a caller can start or stop the quote
 * view with id sqv_quote in all of them with one call. The parent adapter inflates each row from
 * the layout id given to the constructor. subscribeQuote and unSubscribeQuote walk the same
 * recorded list.
 */
package com.dx168.efsmobile.information.adapter;

import android.view.ViewGroup;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseReportAdapter<T> extends BaseRecyclerViewAdapter<T> {

    /**
     * Holds every holder returned by onCreateViewHolder, not just the rows bound on screen.
     * Nothing in this class removes entries.
     */
    private List<BaseViewHolder> viewHolders = new ArrayList<>();

    public BaseReportAdapter(int layoutId) {
        super(layoutId);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        viewHolders.add(holder);
        return holder;
    }

    public void subscribeQuote() {
        for (BaseViewHolder holder : viewHolders) {
            SimpleQuoteView quoteView = holder.getView(R.id.sqv_quote);
            // Rows whose layout has no sqv_quote view return null here and are skipped.
            if(quoteView != null) {
                quoteView.start();
            }
        }
    }

    public void unSubscribeQuote() {
        for (BaseViewHolder holder : viewHolders) {
            SimpleQuoteView quoteView = holder.getView(R.id.sqv_quote);
            if(quoteView != null) {
                quoteView.stop();
            }
        }
    }
}
