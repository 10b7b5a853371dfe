/*
 * Shows a list of futures entries (SimTopN) in a RecyclerView under a header row. While loading or
 * empty, a single row switches between the loading and empty views according to simTopStatus. Row
 * 0 is always the header, so data rows sit at adapter positions 1 and up, and getItem subtracts
 * one. Each data row shows name, exchange tag, code, a price and a signed change ratio. It also
 * has a button that saves the entry to the local watchlist through DBManager and posts a bus
 * event, and a tap area that expands an embedded web chart. lastExpandedIndex lets a new expansion
 * collapse the previous row first; setDatas, clear and setSimTopNListStatus each refresh the whole
 * list.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.FuturekResult;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.webview.JsBridgeWebContainer;
import com.dx168.efsmobile.webview.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

@NBSInstrumented
public class FuturekQuoteAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Row view types; only TYPE_NORMAL rows are bound to data.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_LOADING = 3;

    /**
     * Values for simTopStatus, set from outside through setSimTopNListStatus; loading is the
     * starting state.
     */
    public static final int STATUS_NORMAL = 4;
    public static final int STATUS_EMPTY = 5;
    public static final int STATUS_LOADING = 6;

    private Context mContext;
    private List<FuturekResult.SimTopN> simTopNList;
    private int simTopStatus = STATUS_LOADING;
    /**
     * Adapter position of the expanded row, or -1 when no row is expanded.
     */
    private int lastExpandedIndex = -1;

    public FuturekQuoteAdapter(Context context) {
        mContext = context;
        simTopNList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // An empty list still yields two rows: the header and one loading or empty row.
        if (simTopNList.size() == 0) {
            return 2;
        }
        return simTopNList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-header row takes its type from simTopStatus; an empty list in STATUS_NORMAL
        // shows the empty view. Rows are bound as data only in STATUS_NORMAL.
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (simTopStatus == STATUS_NORMAL) {
            return simTopNList.size() == 0 ? TYPE_EMPTY : TYPE_NORMAL;
        }
        if (simTopStatus == STATUS_EMPTY) {
            return TYPE_EMPTY;
        }
        return TYPE_LOADING;
    }

    public void setDatas(List<FuturekResult.SimTopN> list) {
        // Keeps the given list object itself, so a later clear() empties that same list.
        simTopNList = list;
        notifyDataSetChanged();
    }

    public void clear() {
        simTopNList.clear();
        notifyDataSetChanged();
    }

    public void setSimTopNListStatus(int status) {
        simTopStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.item_futurek_list, parent, false);
            return new FuturekListHolder(view);
        } else if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_futurek_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.switcher_empty_view_no_swipe_new, parent, false);
            return new OtherHolder(view);
        } else {
            View view = inflater.inflate(R.layout.switcher_progress_view, parent, false);
            return new OtherHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HeaderHolder) {
            // The date block is shown only while data is displayed and is hidden during loading or
            // the empty state.
            if (simTopStatus == STATUS_NORMAL) {
                ((HeaderHolder) holder).constraintLayout.setVisibility(View.VISIBLE);
                ((HeaderHolder) holder).tvDate.setText(new DateTime().toString("yyyy-MM-dd"));
            } else {
                ((HeaderHolder) holder).constraintLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof OtherHolder) {
        } else {
            // Header content is handled above and status rows need no binding; any other holder is
            // a data row.
            convert(holder, getItem(position));
        }
    }

    public FuturekResult.SimTopN getItem(int position) {
        if (simTopNList == null) {
            return null;
        }
        // Adapter position 1 maps to list index 0, because row 0 is the header.
        return simTopNList.get(position - 1);
    }

    protected void convert(RecyclerView.ViewHolder holder, FuturekResult.SimTopN item) {
        // Position at bind time, used for the divider, the tap tag and the refresh after adding to
        // the watchlist.
        int position = holder.getLayoutPosition();
        FuturekListHolder futurekListHolder = ((FuturekListHolder) holder);
        futurekListHolder.tvName.setText(item.OriSecurityName);
        futurekListHolder.tvTag.setText(item.OriExchange.toUpperCase());
        futurekListHolder.tvCode.setText(item.OriInstrument);
        //设置分割线
        if (position == 1) {
            futurekListHolder.viewLine.setVisibility(View.GONE);
        } else {
            futurekListHolder.viewLine.setVisibility(View.VISIBLE);
        }
        //判断是否被加自选了
        if (DBManager.getInstance(mContext).haveCustomeShare(item.OriExchange + item.OriInstrument, "cn", item.OriExchange)) {
            futurekListHolder.tvAddCustom.setText("已关注");
            futurekListHolder.tvAddCustom.setBackground(mContext.getDrawable(R.drawable.bg_has_custom));
            futurekListHolder.tvAddCustom.setTextColor(ContextCompat.getColor(mContext, R.color.quote_common_gray));
            // Rows already followed drop any click listener left from an earlier bind of this
            // recycled view.
            futurekListHolder.tvAddCustom.setOnClickListener(null);
        } else {
            futurekListHolder.tvAddCustom.setText("加自选");
            futurekListHolder.tvAddCustom.setBackground(mContext.getDrawable(R.drawable.bg_add_custom));
            futurekListHolder.tvAddCustom.setTextColor(Color.RED);
            futurekListHolder.tvAddCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    SensorsAnalyticsData.track(mContext,"page_qsqnxgc_zx");
                    // The entry is saved with a NaN price. A failed save shows no toast and leaves
                    // the row unchanged.
                    boolean flag = DBManager.getInstance(mContext).saveCustomeShare(item.OriExchange + item.OriInstrument,
                            item.OriSecurityName, item.OriExchange, Double.NaN);
                    if (flag) {
                        ToastUtil.getInstance().showToast("添加自选成功");
                        CustomeQuote customeQuote = new CustomeQuote().setStockName(item.OriSecurityName).setStockCodeAndMaret(item.OriInstrument, item.OriExchange).setDecimalDigits(2);
                        // Other screens learn of the new entry through the bus, and rebinding this
                        // row switches its button to the followed state.
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customeQuote));
                        notifyItemChanged(position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        DataHelper.setNum(futurekListHolder.tvPriceNew, item.SimPreClose);
        // SimUpRatio is a fraction multiplied by 100 before formatting, so 0.0123 is shown as
        // 1.23; NaN is passed through unchanged.
        DataHelper.setRateWithSymbol(futurekListHolder.tvPrice, !Double.isNaN(item.SimUpRatio) ? (item.SimUpRatio * 100) : Double.NaN, 0, true);

        // Expanded rows turn the arrow and load this contract's chart page into the web view each
        // time the row is bound.
        if (item.isExpanded) {
            ((FuturekListHolder) holder).ivArrow.setRotation(180);
            ((FuturekListHolder) holder).webview.setVisibility(View.VISIBLE);
            Map<String, String> args = new HashMap<>();
            // The hash fragment travels inside the stockCode value, and the whole built URL is
            // then percent-decoded before loading.
            args.put("stockCode", item.OriExchange + item.OriInstrument + "#/onlyHF");
            String weekUrl = URLDecoder.decode(UrlUtil.appendQueryParameters(PageDomain.get(PageDomainType.FUTURE_PICTURE), args));
            ((FuturekListHolder) holder).webview.load(weekUrl);
        } else {
            ((FuturekListHolder) holder).ivArrow.setRotation(0);
            ((FuturekListHolder) holder).webview.setVisibility(View.GONE);
        }
        // The adapter position is stored as the tag and read back in onClick to find the item.
        futurekListHolder.constraint.setTag(position);
        futurekListHolder.constraint.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // Only views tagged with an Integer by convert reach the expand logic.
        if (tag instanceof Integer) {
            int position = (int) tag;
            FuturekResult.SimTopN simTopN = getItem(position);
            if (v.getId() == R.id.constraint) {
                // Tapping the expanded row collapses it. Tapping another row first collapses and
                // refreshes the previously expanded one, then expands the tapped one.
                if (simTopN.isExpanded) {
                    lastExpandedIndex = -1;
                    simTopN.isExpanded = false;
                } else {
                    // lastExpandedIndex is an adapter position like position, so it goes through
                    // getItem the same way.
                    if (lastExpandedIndex > -1 && lastExpandedIndex < getItemCount()) {
                        getItem(lastExpandedIndex).isExpanded = false;
                        notifyItemChanged(lastExpandedIndex);
                    }
                    simTopN.isExpanded = true;
                    lastExpandedIndex = position;
                }
                // Rebinding the tapped row shows or hides its web view through convert.
                notifyItemChanged(position);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Views of one data row, looked up once when the holder is created and reused on every bind.
     */
    class FuturekListHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvTag;
        private TextView tvCode;
        private TextView tvPrice;
        private TextView tvPriceNew;
        private ImageView ivArrow;
        private JsBridgeWebContainer webview;
        private TextView tvAddCustom;
        private ConstraintLayout constraint;
        private View viewLine;

        public FuturekListHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvPriceNew = itemView.findViewById(R.id.tv_price_new);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ivArrow = itemView.findViewById(R.id.iv_arrow2);
            tvAddCustom = itemView.findViewById(R.id.tv_add_custom);
            constraint = itemView.findViewById(R.id.constraint);
            webview = itemView.findViewById(R.id.jsWebContainer);
            viewLine = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Header row holding the date label and the block that is hidden unless data is shown.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private ConstraintLayout constraintLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            constraintLayout = itemView.findViewById(R.id.constraint_type);
        }
    }

    /**
     * Used for both the empty and the loading row, whose layouts need no binding.
     */
    class OtherHolder extends RecyclerView.ViewHolder {
        public OtherHolder(View itemView) {
            super(itemView);
        }
    }
}
