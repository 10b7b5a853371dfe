/*
 * Displays a full-screen drop-down list of related sectors with a live change percent and a
 * three-minute speed for each. The constructor subscribes every sector to QuoteService at once and
 * records each sector code's list position in subMap. showAsDropDown then places the list header
 * under the anchor and builds the adapter. Quote updates are posted to the UI thread, written into
 * the matching list item and redrawn for that row only. Dismissing the popup unsubscribes the
 * mapped sectors and empties subMap.
 */
package com.dx168.efsmobile.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.quote.RelateBlock;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmStockPlatePopup extends PopupWindow {

    /**
     * Also the adapter's data: quote updates change these items in place, and the change shows
     * when that row is redrawn.
     */
    private final List<RelateBlock.DefSectorsBean> relateBlocks;
    private RecyclerView rvList;
    private BaseRecyclerViewAdapter<RelateBlock.DefSectorsBean> adapter;
    /**
     * Maps sector code to its position in relateBlocks; quote callbacks use it to find the row,
     * and dismissal uses it to know what to unsubscribe. If two sectors share a code, the later
     * index replaces the earlier one.
     */
    private HashMap<String, Integer> subMap;

    public AlarmStockPlatePopup(Context context, List<RelateBlock.DefSectorsBean> relateBlocks) {
        super(context);
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.popup_relate_block_list, null);
        setContentView(contentView);
        contentView.setOnClickListener(v -> dismiss());
        rvList = (RecyclerView) contentView.findViewById(R.id.rv_related_block);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable, here with no bitmap, is set so that touches outside the content
        // can close the popup.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap)null));
        this.relateBlocks = relateBlocks;
        subscribeQuote();
        setOnDismissListener(this::onDismiss);
    }

    private void subscribeQuote() {
        subMap = new HashMap<>();
        for (int i = 0; i < relateBlocks.size(); i++) {
            QuoteService.getInstance().subscribe(relateBlocks.get(i).SectorMarket, relateBlocks.get(i).SectorCode, quoteListener);
            subMap.put(relateBlocks.get(i).SectorCode, i);
        }
    }

    private void unSubscribeQuote(String market, String code) {
        QuoteService.getInstance().unSubscribe(market, code, quoteListener);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        View ll_header = getContentView().findViewById(R.id.ll_header);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_header.getLayoutParams();
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // The header's top margin is the anchor's visible bottom edge less the status bar height,
        // e.g. a bottom of 400 px and a 60 px status bar give 340, which puts the list just below
        // the anchor in this full-height popup. The passed offsets and gravity are ignored in
        // favour of 0, 0 and top-start.
        params.topMargin = rect.bottom - SysUtils.getStatusBarHeight(anchor.getContext());
        ll_header.setLayoutParams(params);
        super.showAsDropDown(anchor, 0, 0, Gravity.TOP | Gravity.START);
        adapter = new BaseRecyclerViewAdapter<RelateBlock.DefSectorsBean>(R.layout.item_relate_block) {

            @Override
            protected void convert(BaseViewHolder holder, RelateBlock.DefSectorsBean item) {
                holder.setText(R.id.tv_block_name, item.SectorName);
                // NaN values print as "--" and are coloured as zero.
                holder.setText(R.id.tv_up_drop_percent, Double.isNaN(item.upDropPercent) ? "--" : item.upDropPercent + "%");
                holder.setText(R.id.tv_up_drop_speed, Double.isNaN(item.upDropSpeed) ? "--" : item.upDropSpeed + "%");
                setTextColor((TextView) holder.getView(R.id.tv_up_drop_percent), Double.isNaN(item.upDropPercent) ? 0 : item.upDropPercent);
                setTextColor((TextView) holder.getView(R.id.tv_up_drop_speed), Double.isNaN(item.upDropSpeed) ? 0 : item.upDropSpeed);
            }

            private void setTextColor(TextView textView, double value) {
                Resources resources = textView.getResources();
                int colorResId;
                // Negative values take the down color, zero the default color and positive values
                // the up color, e.g. -0.8 gives the down color.
                if (value < 0) {
                    colorResId = R.color.text_home_quote_down_color;
                } else if (value == 0) {
                    colorResId = R.color.text_home_quote_default_color;
                } else {
                    colorResId = R.color.text_home_quote_up_color;
                }
                textView.setTextColor(resources.getColor(colorResId));
            }
        };
        adapter.setDatas(relateBlocks);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the quote detail screen for the tapped sector, passing its market, code and
            // name.
            RelateBlock.DefSectorsBean item = relateBlocks.get(position);
            NavHelper.launchFrag(view.getContext(), QuoteDetailFrag.class.getName(),
                    NavHelper.obtainArg("详情",
                            "CONTRACT_MARKET", item.SectorMarket,
                            "CONTRACT_CODE", item.SectorCode,
                            "CONTRACT_NAME", item.SectorName));
        });
        rvList.setAdapter(adapter);
    }

    IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap wrap) {
            // Incomplete quotes are dropped; the rest of the work is posted to the UI thread
            // because it changes the adapter.
            if (wrap.isDataComplete()) {
                UIHandler.get().post(() -> {
                    Integer index = subMap.get(wrap.getInstrumentID());
                    // Updates for instruments that are not in subMap are ignored.
                    if (index == null) {
                        return;
                    }
                    RelateBlock.DefSectorsBean item = relateBlocks.get(index);
                    item.upDropPercent = QuoteCalculator.computeUpdropPercentDouble(wrap.getLastPrice(), wrap.getPreClosePrice());
                    // The three-minute change is turned into a percentage and kept to two
                    // decimals, e.g. 0.0123 gives 1.23.
                    item.upDropSpeed = BigDecimalUtil.scale(wrap.dyna.getKindsUpdown().getThreeMinsUpdown() * 100, 2);
                    adapter.notifyItemChanged(index);
                });
            }
        }
    };

    private void onDismiss() {
        if (subMap == null) {
            return;
        }
        // Unsubscribes the market and code of each mapped sector, then clears the map so a later
        // dismiss finds nothing left to release.
        for (Map.Entry<String, Integer> entry : subMap.entrySet()) {
            unSubscribeQuote(relateBlocks.get(entry.getValue()).SectorMarket, relateBlocks.get(entry.getValue()).SectorCode);
        }
        subMap.clear();
    }
}
