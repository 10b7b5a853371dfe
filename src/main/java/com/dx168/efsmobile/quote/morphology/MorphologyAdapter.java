/*
 * Binds the pattern picking list: position 0 is a header with a grid of form types, an intro line
 * and a risk note, and every later position is one selected stock with a rank tag, price data,
 * charts and a follow button. convert dispatches on the holder's position, and tags set at bind
 * time carry each row's position so the single onClick handler can look its item up. Expanding a
 * row through onClick collapses the one expanded before it, tracked by each item's isExpanded flag
 * together with lastExpandedIndex. setDatas replaces the items, resets that index and rebuilds the
 * QuoteBean list handed to the quote detail screen.
 */
package com.dx168.efsmobile.quote.morphology;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.ChoiceStockListData;
import com.nortevio.data.quote.FormListData;
import com.nortevio.data.quote.MorphologyData;
import com.nortevio.data.quote.SelectData;
import com.nortevio.data.quote.StockListData;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.dialog.IndexHelpDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

/**
 * 描述：形态
 */
@NBSInstrumented
public class MorphologyAdapter extends BaseRecyclerViewAdapter<StockListData> implements View.OnClickListener {
    /**
     * Position of the expanded row, or -1 for none; only ever set to positions holding a
     * ChoiceStockListData, which lets onClick cast it back, and reset whenever the data is
     * replaced.
     */
    private int lastExpandedIndex = -1;
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_DATA = 1;
    /**
     * One QuoteBean per adapter item, header included, so an adapter position can be passed as the
     * index into this list when opening the quote detail screen.
     */
    private List<QuoteBean> list = new ArrayList<>();
    private final SpannableString ssIntro = new SpannableString("简介：形态选股是以技术形态理论为核心，通过智能算法来辨别股价变动是否符合经典形态的技术分析方法。");
    private final SpannableString ssTips = new SpannableString("风险提示：本页面信息基于证券公开市场信息汇总或者证券投资品种历史数据产生，构建维度同样具有局限性，不代表未来证券品种走势。本功能仅供投资者参考，不构成投资分析、预测或者建议，不承担相关责任。市场有风险，投资需谨慎。");

    public MorphologyAdapter() {
        // Layout id 0 because onCreateViewHolder picks the layout per view type.
        super(0);
        // Colors the first 3 characters, the label up to the colon; the tips span covers its
        // 5-character label the same way. The spans are set once and the same objects are bound on
        // every header rebind.
        ssIntro.setSpan(new ForegroundColorSpan(0xFF2A4159), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssTips.setSpan(new ForegroundColorSpan(0xFF2A4159), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, so callers must keep the MorphologyData item first.
        return position == 0 ? TYPE_HEAD : TYPE_DATA;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        switch (viewType) {
            case TYPE_HEAD:
                layoutId = R.layout.item_morphology_head1;
                break;
            case TYPE_DATA:
                layoutId = R.layout.item_morphology_data;
                break;
        }
        // A view type outside the two cases gets an empty View instead of an inflate call with
        // layout id 0.
        View view = layoutId == 0 ? new View(parent.getContext()) : LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, StockListData stockListData) {
        if (getItemViewType(holder.getLayoutPosition()) == TYPE_HEAD) {
            MorphologyData morphologyData = (MorphologyData) stockListData;
            // 设置数据
            RecyclerView rvType = holder.getView(R.id.recycler_menu);
            BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) rvType.getAdapter();
            // The inner adapter is created once per header holder and reused, so rebinds only swap
            // its data instead of adding another click listener.
            if (adapter == null) {
                adapter = new BaseRecyclerViewAdapter<FormListData>(R.layout.item_morphology_type) {
                    @Override
                    protected void convert(BaseViewHolder holder, FormListData item) {
                        holder.setText(R.id.tv_name, item.getName());
                        holder.setImageResource(R.id.iv_type, item.getImg());
                        // Rates arrive as fractions and are shown as percentages: 0.125 becomes
                        // 12.5, while NaN is passed through unchanged for the helper.
                        DataHelper.setRate(((TextView) holder.getView(R.id.tv_win_value)),
                                Double.isNaN(item.FormWinRate) ? Double.NaN : item.FormWinRate * 100, 0);
                        DataHelper.setRateWithSymbol(((TextView) holder.getView(R.id.tv_five_value)),
                                Double.isNaN(item.FiveUpDown) ? Double.NaN : item.FiveUpDown * 100,
                                0, true);
                    }
                };
                // A tap on a form records its analytics name and opens the detail page for that
                // FormType.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    //itemClick 埋点
                    SensorsAnalyticsData.track(view.getContext(), "xtxg_home_hot",
                            new JsonObjBuilder().withParam("type", SelectData.getIntroBean(((FormListData) adapter1.getItem(position)).FormType).sensor).build());
                    MorphologyDetailActivity.startPage(view.getContext(), ((FormListData) adapter1.getItem(position)).FormType);
                });
                rvType.setAdapter(adapter);
            }
            // Set on every bind, so a new response replaces the empty forms of the placeholder
            // header.
            adapter.setDatas(morphologyData.FormLists);
            ((TextView) holder.getView(R.id.tv_intro)).setText(ssIntro);
            ((TextView) holder.getView(R.id.tv_tips)).setText(ssTips);
            // Both help icons open the same dialog; onClick handles them before reading any tag.
            holder.getView(R.id.iv_dialog1).setOnClickListener(this);
            holder.getView(R.id.iv_dialog2).setOnClickListener(this);
        } else {
            ChoiceStockListData data = (ChoiceStockListData) stockListData;
            // The header holds position 0, so the first stock is ranked 1; ranks 1 to 3 get their
            // own tag background and every later rank shares the fourth.
            int position = holder.getLayoutPosition();
            TextView tvTag = holder.getView(R.id.tv_tag);
            tvTag.setText(Integer.toString(position));
            tvTag.setBackgroundResource(getTagBg(position));
            // Single-digit ranks get 7dp start padding, ranks of 10 and above 2.5dp to leave room
            // for the second digit.
            tvTag.setPaddingRelative((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, position < 10 ? 7 : 2.5f,
                    tvTag.getContext().getResources().getDisplayMetrics()), 0, 0, 0);
            holder.setImageResource(R.id.iv_type, SelectData.getIntroBean(data.FormType).icon);
            holder.setText(R.id.tv_type1, SelectData.getIntroBean(data.FormType).typeName);
            DataHelper.setRateWithSymbol(((TextView) holder.getView(R.id.tv_updown_select)),
                    Double.isNaN(data.SelectUpDown) ? Double.NaN : data.SelectUpDown * 100,
                    0, true);
            DataHelper.setNum(((TextView) holder.getView(R.id.tv_price_select)), data.SelectPrice,
                    0, false);
            holder.setText(R.id.tv_cycle, data.ShapeCycle + "天");
            // SelectTradeDay is in seconds and is scaled to milliseconds before formatting.
            holder.setText(R.id.tv_select_date, new DateTime(data.SelectTradeDay * 1000L).toString("yyyy-MM-dd"));
            // add
            ImageView addView = holder.getView(R.id.iv_add);
            // Follow state is read from the local database keyed by exchange plus instrument ID; a
            // followed stock shows selected and disabled so it cannot be added twice.
            boolean isFollowed = DBManager.getInstance(DxApplication.getApplication()).haveCustomeShare(data.ExchangeID + data.InstrumentID, "cn", data.ExchangeID);
            addView.setSelected(isFollowed);
            addView.setEnabled(!isFollowed);
            TextView name = holder.getView(R.id.tv_name);
            TextView price = holder.getView(R.id.tv_price);
            TextView updown = holder.getView(R.id.tv_updown);
            DataHelper.setRateWithSymbol(updown, Double.isNaN(data.UpDown) ? Double.NaN : data.UpDown * 100,
                    0, true);
            DataHelper.setNum(price, data.LastPrice, 0, false);
            // Price reuses the color that setRateWithSymbol just gave the change text, so this
            // must come after that call.
            price.setTextColor(updown.getTextColors());
            name.setText(data.InstName);
            ImageView ivArrow = holder.getView(R.id.iv_arrow);
            TextView tvExpand = holder.getView(R.id.tv_expanded);
            MorphologyChart smallChart = holder.getView(R.id.chart_small);
            View llDetail = holder.getView(R.id.ll_detail);
            View llExpand = holder.getView(R.id.ll_expand);
            View flExpand = holder.getView(R.id.fl_expand);
            View viewCt = holder.getView(R.id.constraint);
            // The small chart is started on every bind, even when the expanded branch then hides
            // it.
            smallChart.setDayAndCycle(data.SelectTradeDay, 1, data.ShapeCycle)
                    .start(data.ExchangeID, data.InstrumentID);
            // Expanded rows swap the small chart for the big one and show the type icon, more icon
            // and bottom bar; the collapsed branch reverses each change, so both branches must
            // list the same views.
            if (data.isExpanded) {
                ivArrow.setRotation(180);
                tvExpand.setText("收起");
                holder.getView(R.id.chart_small).setVisibility(View.GONE);
                holder.getView(R.id.iv_type).setVisibility(View.VISIBLE);
                holder.getView(R.id.chart_big).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_more).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
                ((MorphologyChart) holder.getView(R.id.chart_big))
                        .setDayAndCycle(data.SelectTradeDay, 0, data.ShapeCycle)
                        .start(data.ExchangeID, data.InstrumentID);
            } else {
                holder.getView(R.id.chart_small).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_type).setVisibility(View.GONE);
                holder.getView(R.id.chart_big).setVisibility(View.GONE);
                holder.getView(R.id.iv_more).setVisibility(View.GONE);
                holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
                ivArrow.setRotation(0);
                tvExpand.setText("展开");
            }
            // Tags carry the bound position so onClick can find the item; they are set on each
            // bind because recycled holders keep old tags.
            addView.setTag(position);
            llExpand.setTag(position);
            llDetail.setTag(position);
            flExpand.setTag(position);
            viewCt.setTag(position);
            smallChart.setTag(position);
            addView.setOnClickListener(this);
            llExpand.setOnClickListener(this);
            llDetail.setOnClickListener(this);
            flExpand.setOnClickListener(this);
            viewCt.setOnClickListener(this);
            smallChart.setOnClickListener(this);
        }
    }

    @Override
    public void setDatas(List<StockListData> datas) {
        // The old index would point into the previous list, so it is dropped before the new data
        // is shown.
        lastExpandedIndex = -1;
        super.setDatas(datas);
        list.clear();
        // datas must be non-null; every item, header included, gets a QuoteBean, keeping list
        // aligned with adapter positions.
        for (StockListData data : datas) {
            list.add(new QuoteBean(data.ExchangeID, data.InstrumentID, data.InstName));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Help icons are handled first because their click needs no item.
        if (v.getId() == R.id.iv_dialog1 || v.getId() == R.id.iv_dialog2) {
            IndexHelpDialog.show(v.getContext());
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Object o = v.getTag();
        // Clicks on views without a position tag, or on the header item, are ignored; each early
        // return still calls the exit hook so enter and exit stay paired.
        if (!(o instanceof Integer)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int pos = (int) o;
        StockListData data = getItem(pos);
        if (!(data instanceof ChoiceStockListData)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        ChoiceStockListData choiceData = (ChoiceStockListData) data;
        switch (v.getId()) {
            case R.id.iv_add:
                SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "xtxg_home_stocklist_add");
                // Saves to the local database, posts a change event that the activity uses to
                // track follows, and rebinds the row so the button reads back as followed and
                // disabled.
                DBManager.getInstance(v.getContext()).saveCustomeShare(choiceData.ExchangeID + choiceData.InstrumentID, choiceData.InstName, choiceData.ExchangeID, Double.NaN);
                CustomeQuote addCQ = new CustomeQuote()
                        .setStockName(choiceData.InstName)
                        .setStockCodeAndMaret(choiceData.ExchangeID + choiceData.InstrumentID, choiceData.ExchangeID)
                        .setDecimalDigits(2);
                BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, addCQ));
                notifyItemChanged(pos);
                break;
            // Toggles the row. Expanding first collapses the row opened before: with row 2 open,
            // tapping row 5 closes and rebinds 2, opens 5 and sets lastExpandedIndex to 5. The
            // bounds check skips an index past the end.
            case R.id.ll_expand:
                if (choiceData.isExpanded) {
                    lastExpandedIndex = -1;
                    choiceData.isExpanded = false;
                } else {
                    if (lastExpandedIndex > -1 && lastExpandedIndex < getItemCount()) {
                        ((ChoiceStockListData) getItem(lastExpandedIndex)).isExpanded = false;
                        notifyItemChanged(lastExpandedIndex);
                    }
                    choiceData.isExpanded = true;
                    lastExpandedIndex = pos;
                }
                notifyItemChanged(pos);
                break;
            // Unlike ll_expand, this area only expands; a tap on an already expanded row does
            // nothing.
            case R.id.fl_expand:
                if (!choiceData.isExpanded) {
                    if (lastExpandedIndex > -1 && lastExpandedIndex < getItemCount()) {
                        ((ChoiceStockListData) getItem(lastExpandedIndex)).isExpanded = false;
                        notifyItemChanged(lastExpandedIndex);
                    }
                    choiceData.isExpanded = true;
                    lastExpandedIndex = pos;
                    notifyItemChanged(pos);
                }
                break;
            case R.id.ll_detail:
                SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "xtxg_home_stocklist");
                // Opens the quote detail screen with the whole list and the tapped position as the
                // starting index.
                NavHelper.launchFrag(v.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_POSITION", pos, "CONTRACT_LIST", list));
                break;
            case R.id.constraint:
                // An expanded row opens the detail page for its form type; a collapsed one passes
                // the tap to its parent's click listener.
                if (choiceData.isExpanded) {
                    MorphologyDetailActivity.startPage(v.getContext(), choiceData.FormType);
                } else {
                    ((View) v.getParent()).performClick();
                }
                break;
            // Forwards the tap to the parent view, then falls into default, which only breaks.
            case R.id.chart_small:
                ((View) v.getParent()).performClick();
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Maps a rank to its tag background; the first three ranks differ and any other value, 0
     * included, uses the fourth.
     */
    private int getTagBg(int pos) {
        switch (pos) {
            case 1:
                return R.drawable.tag_morphology_first;
            case 2:
                return R.drawable.tag_morphology_second;
            case 3:
                return R.drawable.tag_morphology_third;
            default:
                return R.drawable.tag_morphology_fourth;
        }
    }
}
