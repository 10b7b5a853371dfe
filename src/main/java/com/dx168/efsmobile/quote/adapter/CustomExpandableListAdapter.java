/*
 * Adapts a list of quote wrappers to an AnimatedExpandableListView. Each group row shows a quote's
 * name, code, price and change, and each group has exactly one child holding a live mini chart and
 * an AI or similar-kline strip. Child views are cached per quoteId in childViewsMap.
 * expandedChartLayout points at the chart last made current, and the pause, resume and destroy
 * methods act only on that chart, so the host must call them in step with its lifecycle.
 * onGroupExpanded collapses all other groups so at most one stays open. updateView writes live
 * prices into the list and rebinds only the matching visible group row. sort reorders the shared
 * list in place.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.aiassistant.AlikeKlineActivity;
import com.dx168.efsmobile.chart.MiniAvgChart;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteSortHelper;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.entity.CustomExpandWrapper;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context mContext;
    private AnimatedExpandableListView listView;
    private List<CustomExpandWrapper> datas;
    /**
     * The chart that pause, resume and destroy act on; each avgChartLayoutStart call replaces it,
     * and destroy sets it to null.
     */
    private MiniAvgChart expandedChartLayout;
    /**
     * Group index of the expanded row, or -1; the chart click handler reads it at click time to
     * choose which quote detail to open.
     */
    private int expandPosition = -1;
    /**
     * Child row views keyed by quoteId; entries persist across setContent and clearContent, so
     * re-expanding a quote returns its existing chart view.
     */
    private Map<String, View> childViewsMap;

    /**
     * datas is kept by reference, not copied, so sort and clearContent change the caller's list
     * too.
     */
    public CustomExpandableListAdapter(Context mContext, AnimatedExpandableListView listView, List<CustomExpandWrapper> datas) {
        this.mContext = mContext;
        this.listView = listView;
        this.datas = datas;

        childViewsMap = new ArrayMap<>();
    }

    /**
     * 获取当前展开的行
     */
    public int getExpandPosition() {
        return expandPosition;
    }

    /**
     * 重置当前展开的行
     */
    public void resetExpandPosition() {
        expandPosition = -1;
    }

    /**
     * Does nothing unless getRealChildView has already built a child view for this quote. In that
     * case it records expandPosition and restarts that view's chart as the current one.
     */
    public void setExpandedChartLayout(Quote quote, int expandPosition) {
        View childView = childViewsMap.get(quote.quoteId);
        if (childView == null) return;

        Object obj = childView.getTag();
        if (obj instanceof ChildViewHolder) {
            ChildViewHolder holder = (ChildViewHolder) obj;
            this.expandPosition = expandPosition;
            avgChartLayoutStart(quote, holder);
        }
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
    public synchronized View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_custom_quote, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        setGroupData(true, groupViewHolder, groupPosition);

        if (isExpanded) {
            groupViewHolder.arrowIv.setImageResource(R.drawable.custom_up);
            convertView.setActivated(true);
        } else {
            groupViewHolder.arrowIv.setImageResource(R.drawable.custom_down);
            convertView.setActivated(false);
        }

        // total is the index of the last group. For example, with 5 groups total is 4, and the tip
        // shows only under group 4 while it is collapsed.
        int total = datas == null ? 0 : datas.size() - 1;
        ViewUtils.setVisibility(groupViewHolder.tvOptionalTip, groupPosition == total && !isExpanded ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every group has a single child, so childPosition is ignored and the group's quote is
        // returned.
        return datas.get(groupPosition).quote;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, and hasStableIds is false because sort and setContent move
        // quotes between positions.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public View getRealChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final Quote quote = datas.get(groupPosition).quote;
        View childView = childViewsMap.get(quote.quoteId);

        if (childView == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.expand_list_item_child_custom, null);
            ChildViewHolder holder = new ChildViewHolder(view);
            view.setTag(holder);
            childViewsMap.put(quote.quoteId, view);
            expandPosition = groupPosition;

            avgChartLayoutStart(quote, holder);
            return view;
        } else {
            ChildViewHolder holder = (ChildViewHolder) childView.getTag();
            // The comparison uses the chart's contractCode, which avgChartLayoutStart sets from
            // quoteId. For example, if expandPosition is 2 and the current chart shows "B" while
            // this row's quote is "A", A's chart becomes current and is resumed. After
            // avgChartLayoutDestroy, expandedChartLayout is null, so no switch happens here.
            if (expandPosition == groupPosition && expandedChartLayout != null && !TextUtils.equals(quote.quoteId, expandedChartLayout.contractCode)) {
                expandedChartLayout = holder.miniAvgChart;
                avgChartLayoutResume();
            }
            return childView;
        }
    }

    /**
     * Makes the holder's chart current and starts it for the quote's market and id. It then sets
     * up the strip: iconType 1, 2 and 4 show extMsg, and any other value clears the text and hides
     * the strip.
     */
    private void avgChartLayoutStart(Quote quote, ChildViewHolder holder) {
        final String quoteId = quote.quoteId;
        expandedChartLayout = holder.miniAvgChart;
        expandedChartLayout.start(quote.marketId, quote.quoteId);
        expandedChartLayout.setListener(view -> {
            // The index is read when the chart is clicked, not when it was set up. A stale value
            // outside the current list makes the handler return false, leaving the click
            // unhandled.
            if (expandPosition < 0 || expandPosition >= datas.size()) {
                return false;
            }

            jumpToQuoteDetail(expandPosition);
            SensorsAnalyticsData.sensorsCommonClick(mContext, "Zx_Stock_Time");
            return true;
        });

        switch (quote.iconType) {
            case 1: {
                DataHelper.setText(holder.tvAiSimilarKline, quote.extMsg);
                ViewUtils.setVisibility(holder.llAiSimilarKline, View.VISIBLE);
                break;
            }
            case 2: {
                DataHelper.setText(holder.tvAiSimilarKline, quote.extMsg);
                ViewUtils.setVisibility(holder.llAiSimilarKline, View.VISIBLE);
                break;

            }
            case 4: {
                DataHelper.setText(holder.tvAiSimilarKline, quote.extMsg);
                ViewUtils.setVisibility(holder.llAiSimilarKline, View.VISIBLE);
                break;
            }
            default: {
                DataHelper.setText(holder.tvAiSimilarKline, "");
                ViewUtils.setVisibility(holder.llAiSimilarKline, View.GONE);
                break;
            }
        }

        ViewUtils.setOnClickListener(holder.tvAiSimilarKlineDetail, view -> {
            // Opens a different target per iconType; other values do nothing. For types 1 and 2,
            // the page opens only when NavigateUtil.isVerifyInterupt returns false; type 4 skips
            // that check.
            switch (quote.iconType) {
                case 1: {
                    SensorsAnalyticsData.sensorsCommonClick(mContext, "Zx_AIDiagnose");
                    boolean isLogin = NavigateUtil.isVerifyInterupt(mContext, 0, "自选_AI诊股");
                    if (!isLogin) {
                        String url = WebViewActivity.buildAiDetailUrl(quoteId);
                        Intent intent = WebViewActivity.buildIntent(mContext, url);
                        mContext.startActivity(intent);
                    }
                    break;
                }
                case 2: {
                    SensorsAnalyticsData.sensorsCommonClick(mContext, "Zx_SimilarKLine");
                    boolean isLogin = NavigateUtil.isVerifyInterupt(mContext, 0, "自选_相似K线");
                    if (!isLogin) {
                        Intent intent = new Intent(mContext, AlikeKlineActivity.class);
                        intent.putExtra("intent_track", "自选相似K线");
                        intent.putExtra("result_name", quote.quoteName);
                        intent.putExtra("result_code", quoteId);
                        mContext.startActivity(intent);
                    }
                    break;

                }
                case 4: {
                    SensorsAnalyticsData.track(mContext, "zx_wlkx_view");
                    // The id passed is marketId concatenated with quoteId, for example "SH" and
                    // "600000" give "SH600000".
                    NavigateUtil.jumpToFutureKline(mContext, quote.marketId + quote.quoteId, quote.quoteName);
                    break;
                }
            }
        });
    }

    /**
     * Once the chart is set to null, pause and resume do nothing, and getRealChildView no longer
     * switches charts, until a new chart is started.
     */
    public void avgChartLayoutDestroy() {
        if (expandedChartLayout != null) {
            expandedChartLayout.destroy();
            expandedChartLayout = null;
        }
    }

    /**
     * If the chart is still subscribed in any state other than UNSUBSCRIBE, it only resumes.
     * Otherwise it starts again with the market and contract code the chart already holds.
     */
    public void avgChartLayoutResume() {
        if (expandedChartLayout != null) {
            if (expandedChartLayout.subscribeStatus != SubscribeStatus.UNSUBSCRIBE) {
                expandedChartLayout.resume();
            } else {
                expandedChartLayout.start(expandedChartLayout.market, expandedChartLayout.contractCode);
            }
        }
    }

    public void avgChartLayoutPause() {
        if (expandedChartLayout != null) {
            expandedChartLayout.pause();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // 只保留一个展开的分组
        for (int i = 0; i < getGroupCount(); i++) {
            if (i != groupPosition) {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * Passes the whole list and the tapped position, so the detail screen receives every quote in
     * this list along with the starting index.
     */
    private void jumpToQuoteDetail(int position) {
        NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(),
                NavHelper.obtainArg("", "CONTRACT_LIST", convertQuotes(datas), "CONTRACT_POSITION", position));
    }

    /**
     * Only the list reference changes; cached child views and expandPosition keep their values.
     */
    public void setContent(List<CustomExpandWrapper> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place, so the list the caller passed in becomes empty too.
     */
    public void clearContent() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Finds the matching row, updates its fields and rebinds it, all on the main thread. Rows match
     * on quoteId and marketId, both case-insensitive. Only the first match
     * is updated. quoteName is copied only when the row has none. Errors are ignored.
     */
    public void updateView(final ExpandableListView listView, final Quote quote) {
        // Uses the listView parameter, not the field. Running subscribeOn the main thread and
        // observing with Schedulers.immediate keeps both the search and the rebind on the main
        // thread. Only LsPri, PreClPri, Vol and OpPri are copied.
        Observable.just(quote)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(q -> {
                    int index = -1;
                    for (CustomExpandWrapper wrap : datas) {
                        if (quote.quoteId.equalsIgnoreCase(wrap.quote.quoteId) && quote.marketId.equalsIgnoreCase(wrap.quote.marketId)) {
                            index = datas.indexOf(wrap);
                            wrap.quote.LsPri = quote.LsPri;
                            wrap.quote.PreClPri = quote.PreClPri;
                            wrap.quote.Vol = quote.Vol;
                            wrap.quote.OpPri = quote.OpPri;
                            if (TextUtils.isEmpty(wrap.quote.quoteName)) {
                                wrap.quote.quoteName = quote.quoteName;
                            }
                            break;
                        }
                    }

                    // -1 means no row matched; onNext then returns without touching any view.
                    return index;
                })
                .observeOn(Schedulers.immediate())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer flatIndexOfGroup) {
                        if (listView == null) {
                            return;
                        }
                        if (flatIndexOfGroup == -1) {
                            return;
                        }

                        // The group index is packed and then mapped to a flat list position, which
                        // counts expanded children above it. For example, if group 0 is expanded
                        // with its one child, group 2 is at flat position 3.
                        long flatPos = ExpandableListView.getPackedPositionForGroup(flatIndexOfGroup);
                        int group = ExpandableListView.getPackedPositionType(flatPos);
                        int pos = listView.getFlatListPosition(flatPos);

                        int firstVisiblePosition = listView.getFirstVisiblePosition();
                        int lastVisiblePosition = listView.getLastVisiblePosition();

                        // Only rows currently on screen are rebound. pos minus
                        // firstVisiblePosition gives the index among the list's attached child
                        // views.
                        if (group == ExpandableListView.PACKED_POSITION_TYPE_GROUP && pos >= firstVisiblePosition && pos <= lastVisiblePosition) {
                            View view = listView.getChildAt(pos - firstVisiblePosition);
                            if (view == null) {
                                return;
                            }
                            GroupViewHolder viewHolder = (GroupViewHolder) view.getTag();
                            // firstShowView is false, so texts, colours and click handlers are
                            // refreshed while the badges keep their state.
                            setGroupData(false, viewHolder, flatIndexOfGroup);
                        }
                    }
                });
    }

    /**
     * Rows whose LsPri is 0 go last in both directions, because those checks return before the
     * direction flip. For example, NEW_PRICE ascending on prices 0, 5, 3 gives 3, 5, 0, and
     * descending gives 5, 3, 0.
     */
    public void sort(final QuoteSortHelper.SortColumn column, final QuoteSortHelper.DirectionType direct) {
        if (datas != null) {
            Collections.sort(datas, (lhs, rhs) -> {
                if (lhs.quote.LsPri == 0 && rhs.quote.LsPri == 0) return 0;
                if (lhs.quote.LsPri == 0) return 1;
                if (rhs.quote.LsPri == 0) return -1;
                double t = 0;
                switch (column) {
                    case NEW_PRICE:
                        t = lhs.quote.LsPri - rhs.quote.LsPri;
                        break;
                    case PROFIT_RANGE:
                        double lR = QuoteCalculator.computeUpdropWithoutPercent(lhs.quote.LsPri, lhs.quote.PreClPri);
                        double rR = QuoteCalculator.computeUpdropWithoutPercent(rhs.quote.LsPri, rhs.quote.PreClPri);
                        t = lR - rR;
                        break;
                    case NEW_VOL:
                        t = lhs.quote.Vol - rhs.quote.Vol;
                        break;
                }
                // The double difference is reduced to its sign. Casting it to int instead would
                // turn a gap of 0.4 into 0 and treat the two rows as equal.
                int r = 0;
                if (t > 0)
                    r = 1;
                else if (t == 0)
                    r = 0;
                else
                    r = -1;

                // UP keeps ascending order; any other direction negates the result for descending
                // order.
                if (direct == QuoteSortHelper.DirectionType.UP) {
                    return r;
                } else {
                    return -r;
                }

            });

            // Group positions change after sorting, so the views are rebound and their click
            // handlers capture the new indices.
            notifyDataSetChanged();
        }
    }

    /**
     * A price of 0 is shown as "--". Price and change are coloured as falling below PreClPri,
     * rising above it, and neutral when equal or when LsPri is 0.
     */
    private void setGroupData(boolean firstShowView, GroupViewHolder holder, int flatIndexOfGroup) {
        CustomExpandWrapper wrap = datas.get(flatIndexOfGroup);

        holder.name.setText(wrap.quote.quoteName);
        holder.nickName.setText(QuoteUtil.getStockCodeWithouPre(wrap.quote.quoteId));
        holder.price.setText(wrap.quote.LsPri == 0 ? "--" : BigDecimalUtil.format(wrap.quote.LsPri, wrap.quote.decimalDigits));
        holder.range.setText(QuoteCalculator.computeUpdropPercent(wrap.quote.LsPri, wrap.quote.PreClPri));

        final double preClPri = wrap.quote.PreClPri;
        if (wrap.quote.LsPri != 0 && wrap.quote.LsPri < preClPri) {
            holder.price.setTextColor(mContext.getResources().getColor(R.color.quote_fall_textColor));
            holder.range.setTextColor(mContext.getResources().getColor(R.color.quote_fall_textColor));
        } else if (wrap.quote.LsPri != 0 && wrap.quote.LsPri > preClPri) {
            holder.price.setTextColor(mContext.getResources().getColor(R.color.quote_rise_textColor));
            holder.range.setTextColor(mContext.getResources().getColor(R.color.quote_rise_textColor));
        } else {
            holder.price.setTextColor(mContext.getResources().getColor(R.color.quote_equal_textColor));
            holder.range.setTextColor(mContext.getResources().getColor(R.color.quote_equal_textColor));
        }

        // The checkbox carries its row's wrapper as tag, so a click on it can identify the row
        // without a position.
        holder.check.setTag(wrap);

        if (firstShowView) {
            ViewUtils.setVisibility(holder.tvIcComment, wrap.quote.iconCommentType != 0 && !wrap.quote.hasClickedComment ? View.VISIBLE : View.GONE);

            switch (wrap.quote.iconType) {
                case 1: {
                    DataHelper.setText(holder.tvIcAiSimilarKline, mContext.getResources().getString(R.string.str_ai_diagnose_stock_title));
                    ViewUtils.setBackgroundResource(holder.tvIcAiSimilarKline, R.drawable.bg_ic_ai_diagnose_stock);
                    // Types 1 and 2 hide their badge once hasClickedAiOrSimilarKline is set; type
                    // 4 always shows it.
                    ViewUtils.setVisibility(holder.tvIcAiSimilarKline, wrap.quote.hasClickedAiOrSimilarKline ? View.GONE : View.VISIBLE);
                    break;
                }
                case 2: {
                    DataHelper.setText(holder.tvIcAiSimilarKline, mContext.getResources().getString(R.string.str_similar_kline_title));
                    ViewUtils.setBackgroundResource(holder.tvIcAiSimilarKline, R.drawable.bg_ic_future_kline);
                    ViewUtils.setVisibility(holder.tvIcAiSimilarKline, wrap.quote.hasClickedAiOrSimilarKline ? View.GONE : View.VISIBLE);
                    break;
                }
                case 4: {
                    DataHelper.setText(holder.tvIcAiSimilarKline, mContext.getResources().getString(R.string.str_future_kline_title));
                    ViewUtils.setBackgroundResource(holder.tvIcAiSimilarKline, R.drawable.bg_ic_future_kline);
                    ViewUtils.setVisibility(holder.tvIcAiSimilarKline, View.VISIBLE);
                    break;
                }
                default: {
                    ViewUtils.setVisibility(holder.tvIcAiSimilarKline, View.GONE);
                    break;
                }
            }
        }

        // The listeners are set again on every bind so that the captured flatIndexOfGroup matches
        // the row's current position after reuse or sorting.
        holder.price.setOnClickListener(view -> {
            SensorsAnalyticsData.sensorsCommonClick(mContext, "Zx_StockPush");
            jumpToQuoteDetail(flatIndexOfGroup);
        });
        holder.range.setOnClickListener(view -> {
            SensorsAnalyticsData.sensorsCommonClick(mContext, "Zx_StockPush");
            jumpToQuoteDetail(flatIndexOfGroup);
        });

        // The click listeners consume taps on price and range, so long presses there are forwarded
        // to rootLayout to keep the row's long-press action working.
        holder.price.setOnLongClickListener(view -> {
            holder.rootLayout.performLongClick();
            return true;
        });

        holder.range.setOnLongClickListener(view -> {
            holder.rootLayout.performLongClick();
            return true;
        });
    }

    /**
     * Builds a new list holding only code, name and market for each wrapper; null wrappers are
     * skipped.
     */
    private ArrayList<QuoteBean> convertQuotes(List<CustomExpandWrapper> contents) {
        ArrayList<QuoteBean> quotes = new ArrayList<>();
        for (CustomExpandWrapper content : contents) {
            if (content == null)
                continue;

            QuoteBean bean = new QuoteBean();
            bean.code = content.quote.quoteId;
            bean.name = content.quote.quoteName;
            bean.market = content.quote.marketId;
            quotes.add(bean);
        }
        return quotes;
    }

    /**
     * Returns the live list, not a copy; changes to it affect the adapter directly.
     */
    public List<CustomExpandWrapper> getContent() {
        return datas;
    }

    /**
     * Fields are filled by ButterKnife.bind when the holder is constructed, and getGroupView
     * stores the holder in the row's tag for reuse.
     */
    public static class GroupViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout rootLayout;
        @BindView(R.id.tv_quote_name)
        TextView name;
        @BindView(R.id.tv_nick_name)
        AutofitTextView nickName;
        @BindView(R.id.tv_quote_price)
        AutofitTextView price;
        @BindView(R.id.tv_quote_range)
        AutofitTextView range;
        @BindView(R.id.tv_quote_vol)
        AutofitTextView vol;
        @BindView(R.id.cb_quote_layout)
        LinearLayout checkLayout;
        @BindView(R.id.cb_quote)
        CheckBox check;
        @BindView(R.id.tv_ic_comment)
        TextView tvIcComment;
        @BindView(R.id.tv_ic_ai_similar_kline)
        TextView tvIcAiSimilarKline;
        @BindView(R.id.iv_arrow)
        ImageView arrowIv;
        @BindView(R.id.tv_optional_tip)
        TextView tvOptionalTip;

        public GroupViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * One holder per cached child view; getRealChildView reads it back from the view's tag.
     */
    public static class ChildViewHolder {
        @BindView(R.id.miniAvgChartView)
        MiniAvgChart miniAvgChart;
        @BindView(R.id.ll_ai_similar_kline)
        LinearLayout llAiSimilarKline;
        @BindView(R.id.tv_ai_similar_kline)
        TextView tvAiSimilarKline;
        @BindView(R.id.tv_ai_similar_kline_detail)
        TextView tvAiSimilarKlineDetail;

        public ChildViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
