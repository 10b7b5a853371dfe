/*
 * Lists past focus entries, each showing its recommendation date and content text. A tap hands
 * that entry's recommendDate to the listener registered through the setter. The date of the last
 * loaded entry is used as the load-more cursor.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.information.HistoryFocusBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.interfaces.IHistoryFocusListClickListener;
import com.dx168.efsmobile.information.viewholder.ItemHistoryFocusViewHolder;

public class ItemHistoryFocusAdapter extends AbsRecyclerAdp<HistoryFocusBean> {

    private IHistoryFocusListClickListener historyFocusListClickListener;

    public void setHistoryFocusListClickListener(IHistoryFocusListClickListener historyFocusListClickListener) {
        this.historyFocusListClickListener = historyFocusListClickListener;
    }

    public ItemHistoryFocusAdapter(Context context, MessageType messageType) {
        super(context, messageType);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new ItemHistoryFocusViewHolder(getItemView(parent));
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, final HistoryFocusBean data) {
        if (holder instanceof ItemHistoryFocusViewHolder) {
            ItemHistoryFocusViewHolder vh = (ItemHistoryFocusViewHolder) holder;

            // The listener field is read when the click happens, so a listener set after binding
            // still receives clicks. Without one, a tap does nothing.
            ViewUtils.setOnClickListener(vh.itemView, v -> {
                if (historyFocusListClickListener != null) {
                    historyFocusListClickListener.onClick(data.recommendDate);
                }
            });

            DataHelper.setText(vh.tvDatetime, data.recommendDate);
            DataHelper.setText(vh.tvContent, data.content);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_history_focus;
    }

    @Override
    public String getLoadMoreTag() {
        // Returns an empty string when no items are loaded. Otherwise it returns the recommendDate
        // of the last item, which the paging layer uses to ask for the entries that come next.
        return ArrayUtils.isEmpty(mItems) ? "" : mItems.get(mItems.size() - 1).recommendDate;
    }
}
