/*
 * Shows quotes by name in a list and highlights the one whose market and code both match the
 * current selection. The selection lives in two fields. setSelect writes them and then redraws
 * every row. Each bind compares the row's bean with those fields and sets the name to bold with
 * the select colour, or normal with the unselect colour. A row click sends the bean and its
 * adapter position to OnSelectListener, then makes that row the selection.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.data.javabean.QuoteBean;

public class QuoteListAdp extends AbsRecyclerAdp<QuoteBean> {

    /**
     * Together with contractCode, this is the key of the selected quote. TextUtils.equals treats
     * two nulls as equal, so while both fields are null, only a bean whose market and code are
     * both null is highlighted.
     */
    private String market;
    private String contractCode;
    private OnSelectListener listener;

    public QuoteListAdp(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_quote_list;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new QuoteListViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder viewHolder, final QuoteBean bean) {
        if (viewHolder instanceof QuoteListViewHolder) {
            final QuoteListViewHolder quoteHolder = ((QuoteListViewHolder) viewHolder);
            boolean isSelect = false;
            // Both values must match. For example, with market "A" and code "1" selected, a bean
            // with market "A" and code "2" stays unselected.
            if (TextUtils.equals(bean.market, market) && TextUtils.equals(bean.code, contractCode)) {
                isSelect = true;
            }

            final int style;
            if (isSelect) {
                DataHelper.setTextColorResId(quoteHolder.tvContractName, R.color.color_item_quote_list_select);
                style = Typeface.BOLD;
            } else {
                DataHelper.setTextColorResId(quoteHolder.tvContractName, R.color.color_item_quote_list_unselect);
                style = Typeface.NORMAL;
            }
            DataHelper.setText(quoteHolder.tvContractName, bean.name);
            if (quoteHolder.tvContractName != null) {
                quoteHolder.tvContractName.setTypeface(Typeface.defaultFromStyle(style));
            }
            // The handler is set again on each bind, so a reused holder always reports its current
            // bean. It calls the listener first and then moves the highlight. With no listener
            // set, a click changes nothing.
            quoteHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.select(bean,quoteHolder.getAdapterPosition());
                        setSelect(bean.market, bean.code);
                    }
                }
            });
        }
    }

    public void setSelect(String market, String contractCode) {
        this.market = market;
        this.contractCode = contractCode;
        // Redraws every row, because both the previously selected row and the new one change look.
        notifyDataSetChanged();
    }

    static class QuoteListViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvContractName;

        QuoteListViewHolder(View itemView) {
            super(itemView);
            // The cast means tv_contract_name in item_quote_list must be an AppCompatTextView or a
            // subclass, or binding fails with ClassCastException.
            tvContractName = ((AppCompatTextView) itemView.findViewById(R.id.tv_contract_name));
        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked bean and the holder's adapter position at the moment of the click.
     */
    public interface OnSelectListener {
        void select(QuoteBean bean, int position);
    }
}
