/*
 * Binds single-choice entries to rows of a caller-supplied layout, writing each entry's label into
 * the row's name text view.
 */
package com.dx168.efsmobile.quote.adapter;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;

public class PopListAdapter extends BaseRecyclerViewAdapter<SingleSelectBean> {

    public PopListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SingleSelectBean item) {
        holder.setText(R.id.tv_name, item.label);
    }

}
