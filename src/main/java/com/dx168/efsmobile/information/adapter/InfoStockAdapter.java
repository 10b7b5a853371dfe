/*
 * Shows a grid of stock quotes where each cell holds the name, last price and change percent, and
 * taps open a quote detail screen. Cell colors depend on whether the last price is below, above or
 * equal to the previous settlement price. setContent replaces the whole list and redraws the grid.
 * updateView merges one pushed quote into the matching list entry on a computation thread, then
 * switches to the main thread and rebinds only that cell, and only if it is currently on screen.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.quote.Quote;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoStockAdapter extends BaseAdapter {

    private Context context;

    /**
     * Backing list for the grid, null until setContent is called, in which case getCount reports
     * 0. The reference is kept as given, so the field changes updateView makes to its entries are
     * what getView later reads.
     */
    private ArrayList<Quote> mCustomQuotes;

    public InfoStockAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mCustomQuotes != null ? mCustomQuotes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mCustomQuotes != null ? mCustomQuotes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrueViewHoler holer;
        // Holder pattern: the first inflation looks up the three TextViews once and stores them in
        // the view's tag, and recycled views reuse that holder instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.info_stock_item, parent, false);
            holer = new TrueViewHoler(convertView);
            convertView.setTag(holer);
        } else {
            holer = (TrueViewHoler) convertView.getTag();
        }

        // getView is only asked for positions below getCount, so the list is non-null here. A null
        // entry leaves a recycled cell showing whatever it showed before.
        final Quote quote = mCustomQuotes.get(position);
        if (quote != null) {
            holer.quoteNameView.setText(quote.quoteName);
            holer.quoteLastPriView.setText(QuoteUtil.formatWithDefault(quote.LsPri, 2));
            String zhangfu = QuoteCalculator.computeUpdropPercent(quote);
            holer.quoteZhangFuView.setText(zhangfu);

            // A last price of 0 is treated as no price and always gets the neutral colors. For
            // example, LsPri 10.5 against PreSePri 10.8 gives the fall colors, LsPri 11 gives the
            // rise colors, and LsPri 0 gives the equal colors whatever PreSePri is.
            double preSePri = quote.PreSePri;
            if ((quote.LsPri != 0) && quote.LsPri < preSePri) {
                holer.quoteLastPriView.setTextColor(context.getResources().getColor(R.color.info_quote_fall_textColor));
                holer.quoteZhangFuView.setTextColor(context.getResources().getColor(R.color.info_quote_fall_textColor));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.info_quote_fall_bg));
            } else if ((quote.LsPri != 0) && quote.LsPri > preSePri) {
                holer.quoteLastPriView.setTextColor(context.getResources().getColor(R.color.info_quote_rise_textColor));
                holer.quoteZhangFuView.setTextColor(context.getResources().getColor(R.color.info_quote_rise_textColor));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.info_quote_rise_bg));
            } else {
                holer.quoteLastPriView.setTextColor(context.getResources().getColor(R.color.info_quote_equal_textColor));
                holer.quoteZhangFuView.setTextColor(context.getResources().getColor(R.color.info_quote_equal_textColor));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.info_quote_equal_bg));
            }
        }

        // The listener is replaced on every bind, so a recycled view always opens the quote now at
        // its position. It passes market "cn" plus this quote's id and name.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("详情",
                                "CONTRACT_MARKET",
                                "cn",
                                "CONTRACT_CODE",
                                quote.quoteId,
                                "CONTRACT_NAME",
                                quote.quoteName));
            }
        });

        return convertView;
    }

    /**
     * Swaps in the new list reference and asks the grid to rebuild every cell.
     */
    public void setContent(ArrayList<Quote> customQuotes) {
        mCustomQuotes = customQuotes;
        notifyDataSetChanged();
    }

    /**
     * Caches the name, change-percent and last-price TextViews of one info_stock_item cell.
     */
    class TrueViewHoler {
        protected TextView quoteNameView;
        protected TextView quoteZhangFuView;
        protected TextView quoteLastPriView;

        public TrueViewHoler(View view) {
            quoteNameView = (TextView) view.findViewById(R.id.top_quote_name);
            quoteZhangFuView = (TextView) view.findViewById(R.id.top_quote_zhangfu);
            quoteLastPriView = (TextView) view.findViewById(R.id.top_quote_lastPri);
        }
    }

    /**
     * Looks for the first entry whose getNewSid equals the pushed quote's, copies the price,
     * volume and time fields into it, and fills in its name only when the name is empty. The
     * stream emits that entry's index, or -1 when nothing matched. onError is empty, so an
     * exception in the search only ends the stream.
     */
    public void updateView(final GridView listView, Quote quote) {
        Observable
                .just(quote)
                .subscribeOn(Schedulers.computation())
                .map(item -> {
                    int index = -1;

                    for (Quote customQuote : mCustomQuotes) {
                        if (quote.getNewSid().equals((customQuote.getNewSid()))) {
                            index = mCustomQuotes.indexOf(customQuote);
                            customQuote.Ei = quote.Ei;
                            customQuote.LsPri = quote.LsPri;
                            customQuote.PreClPri = quote.PreClPri;
                            customQuote.Vol = quote.Vol;
                            customQuote.PreSePri = quote.PreSePri;
                            customQuote.OpPri = quote.OpPri;

                            if (TextUtils.isEmpty(customQuote.quoteName)) {
                                customQuote.quoteName = quote.quoteName;
                            }
                            break;
                        }
                    }

                    return index;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (listView == null) {
                            return;
                        }

                        // The loop only checks that the index lies within the visible range. For
                        // example, with positions 4 to 9 visible and index 6, child 6 - 4 = 2 is
                        // rebound in place through getView, and the other cells are not redrawn.
                        if (integer != -1) {
                            int firstPos = listView.getFirstVisiblePosition();
                            int lastPos = listView.getLastVisiblePosition();
                            View view = null;

                            for (int i = firstPos; i <= lastPos; i++) {
                                if (integer == i) {
                                    view = listView.getChildAt(integer - firstPos);
                                    if (view != null)
                                        getView(integer, view, listView);
                                    return;
                                }
                            }
                        }
                    }
                });
    }
}
