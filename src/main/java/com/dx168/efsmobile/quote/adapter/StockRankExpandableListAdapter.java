/*
 * Binds stock ranking boards to an animated expandable list: each StockRankWrapper in the shared
 * list becomes a group header, and each StockRankBean in that wrapper's rank list becomes a child
 * row. The region string set through setTagString drives most branches. It adds an offset to the
 * group position to pick an HSRankType, and it chooses the code label, the price precision and the
 * market passed to the detail screen. Tapping a header's "more" area starts StockRankActivity with
 * a rank_type extra and then sends an analytics event. Tapping a row opens QuoteDetailFrag and
 * sends a row event.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.javabean.StockRankBean;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.activity.StockRankActivity;
import com.dx168.efsmobile.quote.entity.StockRankWrapper;
import com.dx168.efsmobile.quote.entity.TurnoverValueFormatter;
import com.dx168.efsmobile.quote.enums.HSRankType;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockRankExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private static final String TAG = "StockRankExpandableListAdapter";
    private Context mContext;
    /**
     * Kept by reference as passed in; group and child positions index straight into this list and
     * each wrapper's rank list.
     */
    private List<StockRankWrapper> datas;
    /**
     * Only "cn", "hk" and "us" are matched; null or any other value skips every region-specific
     * branch below.
     */
    private String tagString;//记录是哪个地域
    /**
     * Built on first use, mapping a board's display name to the event id sent for its "more" tap.
     */
    private Map<String, String> trackMorePoints;
    /**
     * Built on first use, mapping a board's display name to the event id sent for a row tap.
     */
    private Map<String, String> trackItemPoints;

    public StockRankExpandableListAdapter(Context context, List<StockRankWrapper> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is just the position; since hasStableIds returns false, ids are not expected to
        // survive data changes.
        return groupPosition;
    }

    @Override
    public synchronized View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is stored in the view's tag so a recycled header skips the findViewById
        // lookups.
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_group_stockrank, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.groupNameTxt.setText(datas.get(groupPosition).getRankType().getName());
        // An expanded group shows the down arrow and a collapsed group shows the up arrow.
        if (isExpanded) {
            holder.arrowIconImg.setImageResource(R.drawable.expand_arrow_down);
        } else {
            holder.arrowIconImg.setImageResource(R.drawable.expand_arrow_up);
        }
        // Keeps the text from taking focus so the header row still handles its own expand and
        // collapse taps.
        holder.moreTxt.setFocusable(false);
        holder.moreLayout.setClickable(true);
        // The listener is set again on every bind, so a recycled header always captures the
        // groupPosition it currently shows.
        holder.moreLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, StockRankActivity.class);
            // For example, with tag "hk" and group 2 the extra becomes
            // HSRankType.getFromType(12).getType(); with an empty tag no extra is added at all.
            if (!TextUtils.isEmpty(tagString)) {
                //港股、美股的榜单类型分别偏移 10、20
                switch (tagString) {
                    case "cn":
                        intent.putExtra("rank_type", HSRankType.getFromType(groupPosition).getType());
                        break;
                    case "hk":
                        intent.putExtra("rank_type", HSRankType.getFromType(groupPosition + 10).getType());
                        break;
                    case "us":
                        intent.putExtra("rank_type", HSRankType.getFromType(groupPosition + 20).getType());
                        break;
                }
            }
            mContext.startActivity(intent);
            // Reads the extra back with a default of 0, so an empty or unmatched tag tracks the
            // board for type 0. The activity is started before the event is sent.
            morePoint(HSRankType.getFromType(intent.getIntExtra("rank_type", 0)).getName());
        });
        return convertView;
    }

    /**
     * Looks the name up in the lazily filled map; any name outside its seven keys sends no event.
     */
    private void morePoint(String name) {
        if (trackMorePoints == null) {
            trackMorePoints = new HashMap<>();
            trackMorePoints.put("涨幅榜", "mket_increaseall");
            trackMorePoints.put("跌幅榜", "mket_decreaseall");
            trackMorePoints.put("快速涨幅榜", "mket_fastincreaseall");
            trackMorePoints.put("换手率榜", "mket_turnoverall");
            trackMorePoints.put("振幅榜", "mket_amplitudeall");
            trackMorePoints.put("量比榜", "mket_qrall");
            trackMorePoints.put("成交额榜", "mket_tradingvolumeall");
        }
        if(!TextUtils.isEmpty(trackMorePoints.get(name))){
            SensorsAnalyticsData.track(mContext,trackMorePoints.get(name));
        }
    }

    /**
     * Same lookup as morePoint but with the per-row event ids, so a row tap and a "more" tap on
     * one board send different events.
     */
    private void itemPoint(String name){
        if(trackItemPoints == null){
            trackItemPoints = new HashMap<>();
            trackItemPoints.put("涨幅榜", "mket_increase");
            trackItemPoints.put("跌幅榜", "mket_decrease");
            trackItemPoints.put("快速涨幅榜", "mket_fastincrease");
            trackItemPoints.put("换手率榜", "mket_turnover");
            trackItemPoints.put("振幅榜", "mket_amplitude");
            trackItemPoints.put("量比榜", "mket_qr");
            trackItemPoints.put("成交额榜", "mket_tradingvolume");
        }
        if(!TextUtils.isEmpty(trackItemPoints.get(name))){
            SensorsAnalyticsData.track(mContext,trackItemPoints.get(name));
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions outside the list throw IndexOutOfBoundsException from List.get, as in
        // getRealChildView and getRealChildrenCount.
        return datas.get(groupPosition).getRankBeanList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expand_list_item_child_stockrank, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.percentTip.setText(HSRankType.getFromType(groupPosition).getColumnName());
        final StockRankBean bean = datas.get(groupPosition).getRankBeanList().get(childPosition);
        // The click opens the detail fragment titled "详情" with key/value pairs for market (the
        // region tag), code and name, then tracks the row event.
        holder.rootLl.setOnClickListener(v -> {
            NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", tagString, "CONTRACT_CODE", bean.getStockId(), "CONTRACT_NAME", bean.getStockName()));
            itemPoint(HSRankType.getFromType(groupPosition).getName());
        });
        holder.chnNameTxt.setText(bean.getStockName());
        holder.lsPriTxt.setText(bean.getLsPri() + "");
        handlePrice(holder, bean.getLsPri(), bean.getLsPri() - bean.getPreClPri());
        if ("cn".equals(tagString)) {
            if (!TextUtils.isEmpty(bean.getStockId())) {
                // An id such as "sz000001" is passed through QuoteUtil.getStockCodeWithouPre for
                // display and gets the visible "SZ" label; "sh" ids get "SH".
                if (bean.getStockId().startsWith("sz")) {
                    holder.instTxt.setText(QuoteUtil.getStockCodeWithouPre(bean.getStockId()));
                    holder.typeIv.setVisibility(View.VISIBLE);
                    holder.typeIv.setText("SZ");
                } else if (bean.getStockId().startsWith("sh")) {
                    holder.instTxt.setText(QuoteUtil.getStockCodeWithouPre(bean.getStockId()));
                    holder.typeIv.setVisibility(View.VISIBLE);
                    holder.typeIv.setText("SH");
                } else {
                    holder.typeIv.setVisibility(View.GONE);
                    holder.instTxt.setText(bean.getStockId());
                }
            } else {
                holder.instTxt.setText(bean.getStockId());
            }
            handleRate(holder, bean.getRate(), HSRankType.getFromType(groupPosition));
        } else if ("hk".equals(tagString)) {
            holder.typeIv.setText("HK");
            holder.instTxt.setText(!TextUtils.isEmpty(bean.getStockId()) ? QuoteUtil.getStockCodeWithouPre(bean.getStockId()) : bean.getStockId());
            handleRate(holder, bean.getRate(), HSRankType.getFromType(groupPosition + 10));
        } else if ("us".equals(tagString)) {
            holder.typeIv.setText("US");
            holder.instTxt.setText(bean.getStockId());
            handleRate(holder, bean.getRate(), HSRankType.getFromType(groupPosition + 20));
        }

        if (childPosition == 0) {
            holder.headerTxt.setVisibility(View.GONE);
        } else {
            holder.headerTxt.setVisibility(View.GONE);
        }

        // Only the last child of each group shows the margin view; all others hide it, so recycled
        // rows reset correctly.
        if (isLastChild) {
            holder.marginTxt.setVisibility(View.VISIBLE);
        } else {
            holder.marginTxt.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return datas.get(groupPosition).getRankBeanList().size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive the clicks set up in getRealChildView.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Looks up every view by id, then calls ButterKnife.bind. rangeTxt shows the board-specific
     * value that handleRate fills in.
     */
    class ChildViewHolder {
        ViewGroup rootLl;
        TextView instTxt;
        TextView chnNameTxt;
        TextView lsPriTxt;
        ViewGroup headerTxt;
        TextView marginTxt;
        TextView percentTip;
        TextView rangeTxt;
        TextView typeIv;

        ChildViewHolder(View view) {
            rootLl = (ViewGroup) view.findViewById(R.id.ll_root);
            percentTip = (TextView) view.findViewById(R.id.percent_tip);
            chnNameTxt = (TextView) view.findViewById(R.id.tv_ch_name);
            instTxt = (TextView) view.findViewById(R.id.tv_inst);
            lsPriTxt = (TextView) view.findViewById(R.id.tv_price);
            rangeTxt = (TextView) view.findViewById(R.id.tv_range);
            marginTxt = (TextView) view.findViewById(R.id.tv_margin);
            headerTxt = (ViewGroup) view.findViewById(R.id.header);
            typeIv = (TextView) view.findViewById(R.id.tv_type);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header's arrow, title and "more" views, looked up by id once per inflated header.
     */
    public static class GroupViewHolder {
        public ImageView arrowIconImg;
        public TextView moreTxt;
        public TextView groupNameTxt;
        public LinearLayout moreLayout;

        GroupViewHolder(View view) {
            arrowIconImg = (ImageView) view.findViewById(R.id.img_arrow);
            moreTxt = (TextView) view.findViewById(R.id.tv_more);
            groupNameTxt = (TextView) view.findViewById(R.id.tv_group_name);
            moreLayout = (LinearLayout) view.findViewById(R.id.ll_more);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * "cn" prices use two decimal places and every other region uses three; for example, 12.3456
     * is formatted at 2 places for cn and 3 for hk.
     */
    private void handlePrice(ChildViewHolder holder, double lsPri, double range) {
        if ("cn".equals(tagString)) {
            holder.lsPriTxt.setText(QuoteUtil.format(lsPri, 2));
        } else {
            holder.lsPriTxt.setText(QuoteUtil.format(lsPri, 3));
        }
    }

    /**
     * Colours and formats the board value by rank type; any rank type not listed in the switch
     * leaves rangeTxt as the recycled view had it.
     */
    private void handleRate(ChildViewHolder holder, float rate, HSRankType rankType) {
        // Going through the float's string form gives the short decimal, so 0.0123f becomes 0.0123
        // instead of the wider float-to-double value 0.012299999594688416.
        Double rateDouble = Double.parseDouble(rate + "");
        // Neutral default colour; positive and negative rates switch to two other colours, and
        // only the change-percentage boards use this value.
        int color = -13421773;
        if (rateDouble > 0) {
            color = -1488062;
        } else if (rateDouble < 0) {
            color = -11488961;
        }

        switch (rankType) {
            case RISE:
            case FALL:
            case FASTRISE:
            case HKRISE:
            case HKFALL:
            case USNYSE:
            case USNASDAQ:
            case USAMEX:
                // The rate is a fraction, so 0.0123 is scaled to 1.23 and formatted with a sign
                // and two decimals.
                holder.rangeTxt.setText(QuoteUtil.formatPercentWithSymbol(rateDouble * 100, 2));
                holder.rangeTxt.setTextColor(color);
                break;
            case TURNOVER:
                // Turnover uses the float rate directly through TurnoverValueFormatter and always
                // takes the neutral resource colour regardless of sign.
                holder.rangeTxt.setText(new TurnoverValueFormatter().getFormattedValue(rate, null, null));
                holder.rangeTxt.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                break;
            case HANDOFF:
            case SHAKE:
                // Same ×100 scaling as the change boards, but formatted without a sign and in the
                // neutral colour.
                holder.rangeTxt.setText(QuoteUtil.formatPercent(rateDouble * 100, 2));
                holder.rangeTxt.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                break;
            case RATIO:
                // The ratio is shown as the raw value at two decimal places, without percent
                // scaling.
                holder.rangeTxt.setText(QuoteUtil.format(rateDouble, 2));
                holder.rangeTxt.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                break;
        }
    }



    public String getTagString() {
        return tagString;
    }

    /**
     * Only views bound after this call see the new region; rows already on screen keep their old
     * text until they are bound again.
     */
    public void setTagString(String tagString) {
        this.tagString = tagString;
    }

}
