/*
 * Feeds an expandable, spreadsheet-like table of the user's custom stock list: a header row of
 * sortable columns, a fixed start column with name, code and market tag, scrollable cells filled
 * from live quote data, and a footer with add and login actions. One optional expand row sits
 * directly below a chosen item and holds a mini intraday chart and a future-K-line message.
 * Because the expand row follows its item, item index and view position differ by one, so bind
 * code converts with childPosition - 1 and compares against itemPosition + 1. The sortIndex and
 * sortUp fields drive the header icons, isLand changes the footer and start column, and
 * expandHolder keeps the most recently created expand holder for the caller.
 */
package com.dx168.efsmobile.quote.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.CustomStockBean;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.quote.RiskData;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.MiniAvgChart;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.entity.CustomWrapper;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.weex.util.QuoteAnimation;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 自选
 */
public class CustomExcelAdapter extends ExpandableExcelAdapter
        <BaseViewHolder, CustomExcelAdapter.CustomExpandViewHolder, CustomWrapper, RankSortBean, String> {

    private static final String TAG = CustomExcelAdapter.class.getSimpleName();
    /**
     * Placeholder shown in any name, code, tag or cell whose value is unavailable; convertCell
     * writes it first so early returns leave it in place.
     */
    private static final String QUOTE_DEFAULT = "--";
    /**
     * Column whose header shows a direction icon; -1 matches no column, so every header shows the
     * neutral sort icon.
     */
    private int sortIndex;
    private int defaultColor;
    private int upColor;
    private int downColor;
    /**
     * Chooses between the up and down icon on the sorted column only.
     */
    private boolean sortUp;
    /**
     * One long-click listener per item position, created on first use and then reused on every
     * rebind instead of allocating a new lambda.
     */
    private SparseArray<View.OnLongClickListener> cellLongClickListenerMap = new SparseArray<>();
    /**
     * Read by the cached listeners at click time, so a callback set after they were created still
     * receives clicks.
     */
    private OnLongClickListener longClickListener;
    private Context context;
    /**
     * When true, the footer hides all its actions and the start column drops the expand arrow.
     */
    private boolean isLand;
    private int tvNameDrawablePadding;
    /**
     * Most recently created expand holder, handed out by getExpandHolder.
     */
    private CustomExpandViewHolder expandHolder;

    public CustomExcelAdapter(Context context, ExcelLayout excelLayout) {
        super(excelLayout, true);
        this.context = context;
        sortIndex = -1;
        defaultColor = ContextCompat.getColor(context, R.color.common_quote_default);
        upColor = ContextCompat.getColor(context, R.color.common_quote_red);
        downColor = ContextCompat.getColor(context, R.color.common_quote_green);
        // Converted once here; the int cast drops any fractional pixel.
        tvNameDrawablePadding = (int) DensityUtil.dp2px(context.getResources(), 2.5f);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(BaseViewHolder holder, int itemPosition) {
        CustomWrapper customWrapper = getItem(itemPosition);
        if (customWrapper.customQuote != null && customWrapper.customQuote.dyna != null && customWrapper.customQuote.dyna.hasLastPrice()) {
            double lastPrice = customWrapper.customQuote.dyna.getLastPrice();
            // preLastPrice starts at 0, so the first bind with a price only records it and never
            // animates.
            if (customWrapper.preLastPrice > 0) {
                QuoteAnimation.quoteBackground(holder.itemView, lastPrice - customWrapper.preLastPrice);
            }
            // Stored on the wrapper rather than the holder, so the next comparison follows the
            // item even when holders are recycled.
            customWrapper.preLastPrice = lastPrice;
        }
    }

    @Override
    protected CustomExpandViewHolder createExpandViewHolder(@NonNull ViewGroup parent) {
        Log.d(TAG, "createExpandViewHolder: ");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_list_item_child_custom, parent, false);
        // Kept so getExpandHolder can return it for lifecycle calls such as onResume and onPause.
        expandHolder = new CustomExpandViewHolder(itemView);
        return expandHolder;
    }

    @Override
    protected void onBindExpandViewHolder(CustomExpandViewHolder holder, int childPosition) {
        Log.d(TAG, "onBindExpandViewHolder: list position = " + childPosition);
        CustomWrapper data = getItem(childPosition - 1);
        if (data == null || data.customStock == null) {
            Log.d(TAG, "    |- : data is NULL!");
            return;
        }
        CustomWrapper wrapper = data;
        holder.wrapper = wrapper;
        // Starts the mini chart for this market and code pair.
        holder.miniAvgChart.start(data.customStock.marketId, data.customStock.stockCode);
        Log.d(TAG, "    |- : miniAvg start: " + data.customStock.marketId + data.customStock.stockCode);
        // Tapping the chart opens the quote detail for the item above and records the click;
        // returning true consumes the event.
        holder.miniAvgChart.setListener((v) -> {
            jumpToQuoteDetail(childPosition - 1);
            SensorsAnalyticsData.sensorsCommonClick(context, "Zx_Stock_Time");
            return true;
        });
        // An empty future-K-line message hides the whole section.
        if (TextUtils.isEmpty(wrapper.futureKLineMsg)) {
            holder.llAiSimilarKline.setVisibility(View.GONE);
        } else {
            holder.llAiSimilarKline.setVisibility(View.VISIBLE);
            holder.tvAiSimilarKline.setText(wrapper.futureKLineMsg);
            // The permission check only feeds the tracking event; the jump to the future K-line
            // runs whether or not it is granted.
            holder.tvAiSimilarKlineDetail.setOnClickListener((v) -> {//未来K线
                boolean isGranted = UserPermissionHelper.hasPermission(context, "HZFW.wlkx");
                SensorsAnalyticsData.track(context, "zx_wlkx_view", new JsonObjBuilder().withParam("authtype", isGranted ? "true" : "false").build());
                // The instrument key is marketId and stockCode concatenated, the same form used
                // for the database update in convertStart.
                NavigateUtil.jumpToFutureKline(context, wrapper.customStock.marketId + wrapper.customStock.stockCode, wrapper.customStock.stockName);
            });
        }
    }

    @Override
    protected BaseViewHolder createFooterViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_list_item_footer_custom, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void onBindFooterHolder(BaseViewHolder holder, int childPosition) {
        // Listeners are set again on every bind, replacing the previous ones on the same views.
        holder.getView(R.id.tv_add_custom).setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(context, "Zx_AddHaveChoose");
            Intent intent = new Intent();
            intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
            intent.setClass(context, SearchActivity.class);
            context.startActivity(intent);
        });
        holder.getView(R.id.tv_login).setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(context, "Zx_login");
            // Adds the phone-binding validator, then the login validator, and starts the chain.
            VerifyInterceptor.create()
                    .addValidator(BindPhoneValidator.create(context))
                    .addValidator(LoginValidator.create(context))
                    .start();
        });

        // If isLand is true, all three footer views are hidden; otherwise the add button always
        // shows, and the login button and hint show only when logged out.
        if (isLand) {
            holder.setVisiblity(R.id.tv_add_custom, View.GONE);
            holder.setVisiblity(R.id.tv_login, View.GONE);
            holder.setVisiblity(R.id.tv_login_hint, View.GONE);
        } else {
            holder.setVisiblity(R.id.tv_add_custom, View.VISIBLE);
            int visibility = UserHelper.getInstance().isLogin() ? View.GONE : View.VISIBLE;
            holder.setVisiblity(R.id.tv_login, visibility);
            holder.setVisiblity(R.id.tv_login_hint, visibility);
        }
    }

    @Override
    protected void onContentHolderCreated(BaseViewHolder holder) {
    }

    @Override
    protected void onContentViewRecycled(BaseViewHolder holder) {
        if (holder instanceof CustomExpandViewHolder) {
            ((CustomExpandViewHolder) holder).release();
            Log.d(TAG, "onContentViewRecycled: expandHolder release!");
        }
    }

    @Override
    public CustomExpandViewHolder getExpandHolder() {
        return expandHolder;
    }

    @Override
    public void convertTop(BaseViewHolder holder, int columnIndex) {
        TextView textView = holder.getView(R.id.txt);
        int drawableRes = R.drawable.ic_sort;
        if (columnIndex == sortIndex) {
            drawableRes = R.drawable.ic_sort_down;
            if (sortUp) {
                drawableRes = R.drawable.ic_sort_up;
            }
        }
        RankSortBean bean = getTopItem(columnIndex);
        // With no bean for this column, the header text is left blank.
        textView.setText(bean == null ? "" : bean.name);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    @Override
    public void convertStart(BaseViewHolder holder, int itemPosition) {
        View startView = holder.getView(R.id.vg_item_left);
        if (startView != null) {
            startView.setOnLongClickListener(getLongClickListener(itemPosition));
        }
        CustomWrapper wrapper = getItem(itemPosition);
        if (wrapper == null || wrapper.customStock == null) {
            holder.setText(R.id.txt, QUOTE_DEFAULT);
            holder.setText(R.id.tv_code, QUOTE_DEFAULT);
            holder.setText(R.id.tv_tag, QUOTE_DEFAULT);
            return;
        }
        String instrumentName = wrapper.customStock.stockName;
        // The quote's name wins when the stored name is empty or differs, and it is written back
        // to the database so the saved list takes the new name.
        if (wrapper.customQuote != null) {
            if (TextUtils.isEmpty(instrumentName) || !instrumentName.equals(wrapper.customQuote.getInstrumentName())) {
                instrumentName = wrapper.customQuote.getInstrumentName();
                DBManager.getInstance(context).updateCustomeName(wrapper.customStock.marketId + wrapper.customStock.stockCode, wrapper.customStock.marketId, instrumentName, UserHelper.getInstance().isLogin());
            }
        }
        TextView tvName = holder.getView(R.id.txt);
        tvName.setTextSize(17);
        // If the quote's name is null or empty, instrumentName ends up empty here and the
        // placeholder is shown.
        tvName.setText(TextUtils.isEmpty(instrumentName) ? QUOTE_DEFAULT : instrumentName);

        // Entries from the AHZSECTOR market get no tag; every other entry shows its market id
        // upper-cased.
        boolean isAHZSector = TextUtils.equals("AHZSECTOR", wrapper.customStock.marketId);
        if (isAHZSector) {
            holder.setVisiblity(R.id.tv_tag, View.GONE);
        } else {
            holder.setText(R.id.tv_tag, wrapper.customStock.marketId.toUpperCase());
            holder.setVisiblity(R.id.tv_tag, View.VISIBLE);
        }
        holder.setText(R.id.tv_code, wrapper.customStock.stockCode);

        // If isLand is true, only the risk icon is drawn, with padding only when it shows.
        // Otherwise an arrow on the left points up for the expanded item and down for the rest.
        if (isLand) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, !RiskData.RiskLevel.showRiskBomb(wrapper.riskLevel) ? 0 : R.drawable.ic_risk_bomb, 0);
            tvName.setCompoundDrawablePadding((RiskData.RiskLevel.showRiskBomb(wrapper.riskLevel) ? tvNameDrawablePadding : 0));
        } else {
            // The expand row of this item would be at itemPosition + 1, so equality means this
            // item is the expanded one.
            if (getExpandPosition() == (itemPosition + 1)) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_custom_list_arrow_up, 0, !RiskData.RiskLevel.showRiskBomb(wrapper.riskLevel) ? 0 : R.drawable.ic_risk_bomb, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_custom_list_arrow_down, 0, !RiskData.RiskLevel.showRiskBomb(wrapper.riskLevel) ? 0 : R.drawable.ic_risk_bomb, 0);
            }
            tvName.setCompoundDrawablePadding(tvNameDrawablePadding);
        }
    }

    @Override
    public void convertCell(BaseViewHolder holder, int itemPosition, int columnIndex) {
        // Views are reused, so text and color are reset first; every early return below then
        // leaves the placeholder instead of stale data.
        holder.itemView.setOnLongClickListener(getLongClickListener(itemPosition));
        TextView tvCell = holder.getView(R.id.txt);
        tvCell.setText(QUOTE_DEFAULT);
        tvCell.setTextColor(defaultColor);
        RankSortBean topItem = getTopItem(columnIndex);
        CustomWrapper wrapper = getItem(itemPosition);
        if (topItem == null || wrapper == null) {
            return;
        }
        CustomStockBean customStockBean = wrapper.customStock;
        // Add-date and add-price columns come from the stored entry, not from the quote.
        if (topItem.sort.equals("CUSTOM_ADDDATE") || topItem.sort.equals("CUSTOM_ADDPRICE")) {
            if (customStockBean == null) {
                return;
            }
            String text;
            if (topItem.sort.equals("CUSTOM_ADDDATE")) {
                text = wrapper.getFormatAddDate();
            } else if (topItem.sort.equals("CUSTOM_ADDPRICE")) {
                text = wrapper.getFormatAddPrice();
            } else {
                return;
            }
            tvCell.setText(text);
            return;
        }
        QuoteWrap quote = wrapper.customQuote;
        // All quote columns below need the dyna data; without it the cell keeps the placeholder.
        if (quote != null && quote.dyna != null) {
            DynaOuterClass.Dyna dyna = quote.dyna;
            StatisticsOuterClass.Statistics statistics = quote.statistics;
            switch (topItem.sort) {
                case "LASTPRICE": //最新价
                    // A missing field becomes NaN, so DataHelper gets a value even when the feed
                    // omitted it.
                    double lastPrice = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                    double preClosePrice = statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN;
                    DataHelper.setNum(tvCell, lastPrice, preClosePrice, true);
                    break;
                case "UPDOWNVALUE": //涨跌值
                    double lastPrice1 = dyna.hasLastPrice() ? dyna.getLastPrice() : Double.NaN;
                    double preClosePrice1 = statistics.hasPreClosePrice() ? statistics.getPreClosePrice() : Double.NaN;
                    // Change against the previous close, e.g. 10.50 - 10.00 = 0.50; NaN if either
                    // price is missing.
                    DataHelper.setNumWithSymbol(tvCell, lastPrice1 - preClosePrice1, 0, true);
                    break;
                case "UPDOWN": //涨跌率
                    double updownRate = dyna.hasUpdown() ? dyna.getUpdown() : Double.NaN;
                    // The feed's fraction is scaled to percent, e.g. 0.0123 becomes 1.23.
                    DataHelper.setRateWithSymbol(tvCell, updownRate * 100, 0, true);
                    break;
                case "CUSTOM_ADDPROFIT": //盈利
                    // Profit since the entry was added, e.g. added at 20 and now 22 gives (22 -
                    // 20) / 20 * 100 = 10; the addPrice > 0 check avoids dividing by zero.
                    if (customStockBean != null && customStockBean.addPrice > 0 && dyna.hasLastPrice()) {
                        double lastPrice2 = dyna.getLastPrice();
                        double addPrice = customStockBean.addPrice;
                        DataHelper.setRateWithSymbol(tvCell, (lastPrice2 - addPrice) / addPrice * 100, 0, true);
                    }
                    break;
                case "TURNRATE": //换手率
                    DataHelper.setRate(tvCell, dyna.hasTurnoverRate() ? dyna.getTurnoverRate() * 100 : Double.NaN);
                    break;
                case "VOLUME": //总手
                    if (dyna.hasVolume()) {
                        // Long division truncates, e.g. 12345 becomes 123.
                        DataHelper.setVolume(tvCell, dyna.getVolume() / 100L, false);
                    }
                    break;
                case "AMOUNT": //总额
                    if (dyna.hasAmount()) {
                        DataHelper.setAmount(tvCell, dyna.getAmount());
                    }
                    break;
                case "VOLUMERATIO": //量比
                    if (dyna.hasRatio()) {
                        DataHelper.setNum(tvCell, dyna.getRatio());
                    }
                    break;
                case "AMPLITUDE": //振幅
                    if (dyna.hasSA()) {
                        DataHelper.setRate(tvCell, dyna.getSA() * 100);
                    }
                    break;
                case "UPDOWNSPEED": //速涨
                    DynaOuterClass.KindsUpdownInfo updownInfo = dyna.getKindsUpdown();
                    if (updownInfo != null && updownInfo.hasThreeMinsUpdown()) {
                        double threeMinsUpdown = updownInfo.getThreeMinsUpdown();
                        // Magnitudes below 0.00005 are forced to exactly zero before scaling, so
                        // near-zero speeds display as zero.
                        if (Math.abs(threeMinsUpdown) < 0.00005) threeMinsUpdown = 0;
                        DataHelper.setRateWithSymbol(tvCell, threeMinsUpdown * 100f, 0.00d, true);
                    }
                    break;
                case "HIGHESTPRICE": //最高
                    // Colored against the previous close: above uses the up color, equal the
                    // default, below the down color; without a previous close the default color
                    // set earlier stays.
                    if (dyna.hasHighestPrice()) {
                        DataHelper.setNum(tvCell, dyna.getHighestPrice());
                        if (statistics.hasPreClosePrice()) {
                            double diff = dyna.getHighestPrice() - statistics.getPreClosePrice();
                            if (diff > 0) {
                                tvCell.setTextColor(upColor);
                            } else if (diff == 0) {
                                tvCell.setTextColor(defaultColor);
                            } else {
                                tvCell.setTextColor(downColor);
                            }
                        }
                    }
                    break;
                case "LOWESTPRICE": //最低
                    // Same coloring rule as the highest price, applied to the lowest price.
                    if (dyna.hasLowestPrice()) {
                        DataHelper.setNum(tvCell, dyna.getLowestPrice());
                        if (statistics.hasPreClosePrice()) {
                            double diff = dyna.getLowestPrice() - statistics.getPreClosePrice();
                            if (diff > 0) {
                                tvCell.setTextColor(upColor);
                            } else if (diff == 0) {
                                tvCell.setTextColor(defaultColor);
                            } else {
                                tvCell.setTextColor(downColor);
                            }
                        }
                    }
                    break;
                case "PERATIO": //市盈率
                    if (dyna.hasPERatio()) {
                        DataHelper.setNum(tvCell, dyna.getPERatio());
                    }
                    break;
                case "TOTALVALUE": //总市值
                    if (dyna.hasTotVal()) {
                        DataHelper.setAmount(tvCell, dyna.getTotVal());
                    }
                    break;
                case "CIRVALUE": //流通市值
                    if (dyna.hasCirVal()) {
                        DataHelper.setAmount(tvCell, dyna.getCirVal());
                    }
                    break;
            }
        }
    }

    @NotNull
    public View.OnLongClickListener getLongClickListener(int itemPosition) {
        View.OnLongClickListener longClickListener = cellLongClickListenerMap.get(itemPosition);
        if (longClickListener == null) {
            longClickListener = v -> {
                if (this.longClickListener != null) {
                    this.longClickListener.onLongClick(itemPosition);
                }
                return true;
            };
            cellLongClickListenerMap.put(itemPosition, longClickListener);
        }
        return longClickListener;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isSortUp() {
        return sortUp;
    }

    public void setSortUp(boolean sortUp) {
        this.sortUp = sortUp;
    }

    /**
     * Inserts the entry, then shifts the expand row if the insert lands at or above the expanded
     * item. With the expand row at 4 (item 3), inserting at 3 moves it to 5, while inserting at 4
     * leaves it unchanged. A full refresh follows.
     */
    public void addData(int position, CustomWrapper data) {
        //加数据
        contentAdapter.getData().add(position, data);
        //展开页位置
        if (hasExpandView() && position <= getExpandPosition() - 1) {
            setExpandPosition(getExpandPosition() + 1);
        }
        //notify
        contentAdapter.notifyDataSetChanged();
    }

    public void notifyFooter() {
        // The footer is taken to be the last row, so its position is itemCount - 1.
        contentAdapter.notifyItemChanged(contentAdapter.getItemCount() - 1);
    }

    @Override
    public void addExpandView(int viewPosition) {
        super.addExpandView(viewPosition);
        contentAdapter.notifyItemRangeChanged(viewPosition - 1, contentAdapter.getItemCount() - viewPosition + 1);
    }

    @Override
    public void removeExpandView() {
        // Read before super clears it, since the refresh range is based on the old position; the >
        // 0 check skips the refresh when no row was expanded.
        int expandPosition = getExpandPosition();
        super.removeExpandView();
        if (expandPosition > 0) {
            contentAdapter.notifyItemRangeChanged(expandPosition - 1, contentAdapter.getItemCount() - expandPosition + 1);
        }
    }

    /**
     * Passes the whole list plus the chosen index, so the detail page can move between entries;
     * the mode argument is 1 in portrait and 0 otherwise.
     */
    public void jumpToQuoteDetail(int itemPosition) {
        NavHelper.launchFrag(context, QuoteDetailFrag.class.getName(),
                SysUtils.isPort(context) ? 1 : 0,
                NavHelper.obtainArg("", "CONTRACT_LIST", convertQuotes(getData()), "CONTRACT_POSITION", itemPosition));
    }

    /**
     * Builds one QuoteBean with code, name and market for each non-null wrapper, in list order.
     */
    private ArrayList<QuoteBean> convertQuotes(List<CustomWrapper> list) {
        ArrayList<QuoteBean> quoteBeans = new ArrayList<>();
        for (CustomWrapper wrapper : list) {
            if (wrapper == null) {
                continue;
            }
            QuoteBean quoteBean = new QuoteBean();
            quoteBean.code = wrapper.customStock.stockCode;
            quoteBean.name = wrapper.customStock.stockName;
            quoteBean.market = wrapper.customStock.marketId;
            quoteBeans.add(quoteBean);
        }
        return quoteBeans;
    }

    public void setIsLandAndNotify(boolean isLand) {
        // A full refresh is needed because the footer and every start cell depend on isLand.
        this.isLand = isLand;
        notifyChangedAll();
    }

    public void setLongClickListener(OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Holder for the expand row. Its chart must follow the screen lifecycle through onResume and
     * onPause, and release destroys it when the holder is recycled.
     */
    protected static class CustomExpandViewHolder extends BaseViewHolder {
        @BindView(R.id.miniAvgChartView)
        MiniAvgChart miniAvgChart;
        @BindView(R.id.ll_ai_similar_kline)
        LinearLayout llAiSimilarKline;
        @BindView(R.id.tv_ai_similar_kline)
        TextView tvAiSimilarKline;
        @BindView(R.id.tv_ai_similar_kline_detail)
        TextView tvAiSimilarKlineDetail;

        /**
         * Set on each bind, so the holder knows which entry it currently shows.
         */
        CustomWrapper wrapper;

        public CustomExpandViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated view fields from itemView through the generated binding.
            ButterKnife.bind(this, itemView);
        }

        public void onResume() {
            miniAvgChart.resume();
        }

        public void onPause() {
            miniAvgChart.pause();
        }

        public void release() {
            if (miniAvgChart != null) {
                miniAvgChart.destroy();
            }
        }
    }

    public interface OnLongClickListener {
        /**
         * Receives the position of the long-pressed row, as captured when its listener was cached.
         */
        void onLongClick(int itemPosition);
    }
}
