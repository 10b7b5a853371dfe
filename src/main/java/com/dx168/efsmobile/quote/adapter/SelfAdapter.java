/*
 * Drives a list of custom quotes in an edit screen. Each row shows the market id, name and code,
 * plus a check icon reflecting the selection type that BaseAdapter reports. The to-top button is
 * hidden on the first row. Taps on the check icon or the description both call onClick with the
 * row position, and the top button calls toTop. These calls are made only once a listener has been
 * set with setOnActionClickListener. Row views are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.customequote.CustomeQuote;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;

public class SelfAdapter extends BaseAdapter<CustomeQuote> {

    private OnActionClickListener onActionClickListener;

    public SelfAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's hashCode, and hasStableIds returns true. This relies on an
        // item's hashCode staying the same while the list is shown.
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // A new row is inflated and its lookups are cached in a ViewHolder; a recycled row reuses
        // the holder from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_self_edit, parent, false);
            viewHolder.check = (ImageView) view.findViewById(R.id.list_item_self_check);
            viewHolder.desc = view.findViewById(R.id.list_item_self_desc);
            viewHolder.exchange = (TextView) view.findViewById(R.id.list_item_self_exchange);
            viewHolder.name = (TextView) view.findViewById(R.id.list_item_self_name);
            viewHolder.code = (TextView) view.findViewById(R.id.list_item_self_symbol);
            viewHolder.move = (ImageView) view.findViewById(R.id.list_item_self_move);
            viewHolder.top = (ImageView) view.findViewById(R.id.list_item_self_top);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        CustomeQuote quote = getItem(position);
        viewHolder.exchange.setText(quote.marketId);
        viewHolder.name.setText(quote.quoteName);
        // The first row is already at the top, so it gets no to-top button.
        viewHolder.top.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // Markets "sh", "sz" and "AHZSECTOR", matched case-insensitively, show the code with its
        // prefix stripped. All other markets show the raw stockId.
        if ("sh".equalsIgnoreCase(quote.marketId) || "sz".equalsIgnoreCase(quote.marketId) || "AHZSECTOR".equalsIgnoreCase(quote.marketId)) {
            viewHolder.code.setText(QuoteUtil.getStockCodeWithouPre(quote.stockId));
        } else {
            viewHolder.code.setText(quote.stockId);
        }
        // Listeners are reassigned on every call, so each captured position matches the row the
        // view now shows.
        viewHolder.check.setOnClickListener(v -> {
            if (onActionClickListener != null)
                onActionClickListener.onClick(position);
        });
        viewHolder.top.setOnClickListener(v -> {
            if (onActionClickListener != null)
                onActionClickListener.toTop(position);
        });
        viewHolder.desc.setOnClickListener(v -> {
            if (onActionClickListener != null)
                onActionClickListener.onClick(position);
        });
        // A selection type of 1 shows the checked icon; any other value shows the default icon.
        viewHolder.check.setImageResource(getItemViewSelectType(position) == 1 ? R.drawable.ic_check_true : R.drawable.ic_edit_custom_check_default);
        return view;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    class ViewHolder {
        TextView name;
        TextView code;
        TextView exchange;
        ImageView check;
        ImageView move;
        ImageView top;
        View desc;
    }

    /**
     * Callbacks for row actions. onClick fires for both the check icon and the description area,
     * and toTop fires for the top button.
     */
    public interface OnActionClickListener {
        void onClick(int position);

        void toTop(int pos);
    }
}
