/*
 * Shows a quote panel for one instrument: the constructor inflates a base layout, and initView
 * lazily inflates a stock or non-stock variant from a ViewStub, then binds its text views and
 * click handlers. updateDynaData fills every field from a live snapshot, comparing prices against
 * the reference close set through updateOpenPrePrice. refreshAvgTop and refreshKlineTop overwrite
 * the price, change, volume and turnover fields with the values of a touched chart point. initView
 * must run before any update or getter, because until then the view fields are null. The shared
 * state is the last snapshot plus the stored open and reference close prices.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.data.CandleDataSet;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;

import java.util.List;

/**
 * 最新行情
 */

public class LatestQuoteView extends RelativeLayout {
    /**
     * Receives clicks from the close icon; while it is null those clicks are ignored.
     */
    private View.OnClickListener listener = null;
    /**
     * Called only when a click moves the panel from collapsed to expanded, never when it
     * collapses.
     */
    private View.OnClickListener expandListener = null;
    /**
     * Bound by initView to the active variant; the whole-view click handler does nothing while it
     * is still null.
     */
    private ExpandableLinearLayout expandableLinearLayout;
    /**
     * 最新行情
     */
    private LinearLayout llBaseContractLatestQuote;
    /**
     * These fields are rebound on every initView call, so after switching variants they point into
     * the newly shown layout.
     */
    private RelativeLayout rlBaseContractTag;
    private TextView tvBaseContractName;
    private TextView tvBaseContractCode;
    private TextView tvBaseLatestValue;
    private TextView tvBaseProfitLossValue;
    private TextView tvBaseProfitLossPercentValue;
    private TextView tvBaseHighValue;
    private TextView tvBaseOpenValue;
    private TextView tvBaseLowValue;
    private TextView tvBasePreCloseValue;
    private TextView tvBaseVolumeValue;
    private TextView tvBaseTurnoverValue;
    private TextView tvBaseChangePercentValue;

    /**
     * findViewById returns null for an id the active variant layout lacks, which leaves the
     * matching field null.
     */
    private TextView tvBaseAvgValue;
    private TextView tvBaseEqualValue;
    private TextView tvBaseDownLimitValue;
    private TextView tvBaseCirculationMarketValue;
    private TextView tvBaseAmplitudeValue;
    private TextView tvBaseUpLimitValue;
    private TextView tvBaseUpValue;
    private TextView tvBaseVolumeRatioValue;
    private TextView tvBasePESValue;
    private TextView tvBaseDownValue;
    private TextView tvBaseCirculationStockValue;
    private TextView tvBaseOuterDiskValue;
    private TextView tvBasePBValue;
    private TextView tvBaseCommitteeValue;
    private TextView tvBaseTotalStockValue;
    private TextView tvBaseInnerDiskValue;
    private TextView tvBaseTotalMarketValue;
    private TextView tvBasePEDValue;

    /**
     * Kept from updateOpenPrePrice and written to the open field on each full snapshot refresh.
     */
    private float openPrice;
    /**
     * Reference close price; 0 means not yet known, and updateDynaData then falls back to the last
     * price.
     */
    private float prePrice;
    /**
     * Each stub is looked up and inflated at most once, because its field is set on the first
     * pass; later calls reuse the inflated view.
     */
    private ViewStub mIndexStubStock;
    private View mIndexStubStockView;
    private ViewStub mIndexStubBZ;
    private View mIndexStubBzView;
    /**
     * Last snapshot received, stored even when it came from cache, so a reference-price change can
     * redraw it.
     */
    private DynaOuterClass.Dyna dyna;
    private AppCompatImageView ivLatestQuoteExpandArrow;

    /**
     * Delegates with no attributes, so the three-argument constructor does all setup.
     */
    public LatestQuoteView(Context context) {
        this(context, null);
    }

    public LatestQuoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the base layout with this view as root, so the two stubs become children; no quote
     * fields exist until initView inflates a variant.
     */
    public LatestQuoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.lay_latest_quote, this);
    }

    /**
     * Stores the handler that the close icon forwards to once initView has wired it.
     */
    public void setOnCloseListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the handler fired when the panel expands.
     */
    public void setExpandListener(OnClickListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Shows the stock variant when isStock is true and the other variant otherwise, hiding
     * whichever one was shown before. It can be called again to switch, and each call rebinds all
     * view fields and re-registers both click handlers.
     */
    public void initView(boolean isStock) {
        View needVisibleView;
        View needGoneView;
        if (isStock) {
            if (mIndexStubStock == null) {
                mIndexStubStock = (ViewStub) findViewById(R.id.stub_index_stock);
                mIndexStubStock.setLayoutResource(R.layout.lay_latest_quote_stock);
                mIndexStubStockView = mIndexStubStock.inflate();
            }
            needVisibleView = mIndexStubStockView;
            ViewUtils.setVisibility(mIndexStubStock, VISIBLE);
            // Null when the other variant has never been inflated.
            needGoneView = mIndexStubBzView;
        } else {
            if (mIndexStubBZ == null) {
                mIndexStubBZ = (ViewStub) findViewById(R.id.stub_index_bz);
                mIndexStubBZ.setLayoutResource(R.layout.lay_latest_quote_bz);
                mIndexStubBzView = mIndexStubBZ.inflate();
            }
            needVisibleView = mIndexStubBzView;
            ViewUtils.setVisibility(mIndexStubBzView, View.VISIBLE);
            needGoneView = mIndexStubStockView;
        }
        ViewUtils.setVisibility(needGoneView, GONE);
        // If the chosen variant produced no view, the fields keep their earlier bindings.
        if (needVisibleView == null) return;

        rlBaseContractTag = (RelativeLayout) needVisibleView.findViewById(R.id.rl_base_contract_tag);
        llBaseContractLatestQuote = (LinearLayout) needVisibleView.findViewById(R.id.ll_base_contract_latest_quote);
        tvBaseContractName = (TextView) needVisibleView.findViewById(R.id.tv_base_contract_name);
        tvBaseContractCode = (TextView) needVisibleView.findViewById(R.id.tv_base_contract_code);
        tvBaseLatestValue = (TextView) needVisibleView.findViewById(R.id.tv_base_latest_value);
        tvBaseProfitLossValue = (TextView) needVisibleView.findViewById(R.id.tv_base_profit_loss_value);
        tvBaseProfitLossPercentValue = (TextView) needVisibleView.findViewById(R.id.tv_base_profit_loss_percent_value);
        tvBaseHighValue = (TextView) needVisibleView.findViewById(R.id.tv_base_high_value);
        tvBaseOpenValue = (TextView) needVisibleView.findViewById(R.id.tv_base_open_value);
        tvBaseLowValue = (TextView) needVisibleView.findViewById(R.id.tv_base_low_value);
        tvBasePreCloseValue = (TextView) needVisibleView.findViewById(R.id.tv_base_pre_close_value);
        tvBaseVolumeValue = (TextView) needVisibleView.findViewById(R.id.tv_base_volume_value);
        tvBaseTurnoverValue = (TextView) needVisibleView.findViewById(R.id.tv_base_turnover_value);
        tvBaseChangePercentValue = (TextView) needVisibleView.findViewById(R.id.tv_base_change_percent_value);

        expandableLinearLayout = ((ExpandableLinearLayout) needVisibleView.findViewById(R.id.expandableLinearLayout));
        tvBaseAvgValue = (TextView) needVisibleView.findViewById(R.id.tv_base_avg_value);
        tvBaseTotalMarketValue = (TextView) needVisibleView.findViewById(R.id.tv_base_total_market_value);
        tvBasePEDValue = (TextView) needVisibleView.findViewById(R.id.tv_base_ped_value);
        tvBaseAmplitudeValue = (TextView) needVisibleView.findViewById(R.id.tv_base_amplitude_value);
        tvBaseCirculationMarketValue = (TextView) needVisibleView.findViewById(R.id.tv_base_circulation_market_value);
        tvBasePESValue = (TextView) needVisibleView.findViewById(R.id.tv_base_pes_value);
        tvBaseUpLimitValue = (TextView) needVisibleView.findViewById(R.id.tv_base_up_limit_value);
        tvBaseTotalStockValue = (TextView) needVisibleView.findViewById(R.id.tv_base_total_stock_value);
        tvBasePBValue = (TextView) needVisibleView.findViewById(R.id.tv_base_pb_value);
        tvBaseDownLimitValue = (TextView) needVisibleView.findViewById(R.id.tv_base_down_limit_value);
        tvBaseCirculationStockValue = (TextView) needVisibleView.findViewById(R.id.tv_base_circulation_stock_value);
        tvBaseInnerDiskValue = (TextView) needVisibleView.findViewById(R.id.tv_base_inner_disk_value);
        tvBaseVolumeRatioValue = (TextView) needVisibleView.findViewById(R.id.tv_base_volume_ratio_value);
        tvBaseCommitteeValue = (TextView) needVisibleView.findViewById(R.id.tv_base_committee_value);
        tvBaseOuterDiskValue = (TextView) needVisibleView.findViewById(R.id.tv_base_outer_disk_value);
        tvBaseUpValue = (TextView) needVisibleView.findViewById(R.id.tv_base_up_value);
        tvBaseEqualValue = (TextView) needVisibleView.findViewById(R.id.tv_base_equal_value);
        tvBaseDownValue = (TextView) needVisibleView.findViewById(R.id.tv_base_down_value);
        ivLatestQuoteExpandArrow = (AppCompatImageView) needVisibleView.findViewById(R.id.iv_latest_quote_expand_arrow);

        // The close icon only forwards the click; hiding the panel is left to the registered
        // listener.
        View ivClose = needVisibleView.findViewById(R.id.iv_close);
        ViewUtils.setOnClickListener(ivClose, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(v);
                }
            }
        });

        // A click anywhere on this view toggles the expandable section.
        ViewUtils.setOnClickListener(LatestQuoteView.this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandableLinearLayout == null) {
                    return;
                }

                // toggle collapses an expanded section; a collapsed one is expanded explicitly so
                // the expand listener fires only on that path.
                if (expandableLinearLayout.isExpanded()){
                    expandableLinearLayout.toggle();
                }else {
                    expandableLinearLayout.expand();
                    if (expandListener != null){
                        expandListener.onClick(v);
                    }
                }
                // Shows the down arrow when the section reports itself expanded and the up arrow
                // otherwise.
                ViewUtils.setImageResource(ivLatestQuoteExpandArrow,
                        expandableLinearLayout.isExpanded() ? R.drawable.ic_dyna_down : R.drawable.ic_dyna_up);
            }
        });
    }

    /**
     * Builds the code label from instrument and exchange ids: instrument "600000" with exchange
     * "sh" shows "600000.SH", exchange "ahzsector" in any case shows "600000" alone, and an empty
     * exchange also shows the bare instrument id.
     */
    public void updateContractNameCode(StaticOuterClass.Static staticData) {
        DataHelper.setText(tvBaseContractName, staticData.getInstrumentName());
        String exchangeId = staticData.getExchangeID();
        String instrumentId = staticData.getInstrumentID();
        if (!TextUtils.isEmpty(exchangeId)
                && TextUtils.equals("AHZSECTOR", exchangeId.toUpperCase())) {
            DataHelper.setText(tvBaseContractCode, instrumentId);
        } else {
            instrumentId += TextUtils.isEmpty(exchangeId) ? "" : ("." + exchangeId.toUpperCase());
            DataHelper.setText(tvBaseContractCode, instrumentId);
        }
    }

    /**
     * The open price is always stored, but a redraw happens only when the reference close changes.
     * Calling (10.5, 10.0) twice stores 10.5 both times, yet the second call redraws nothing, so a
     * new open alone appears only with the next snapshot. Before any snapshot arrives the stored
     * dyna is null and the redraw returns at once.
     */
    public void updateOpenPrePrice(float openPrice, float prePrice) {
        this.openPrice = openPrice;
        if (this.prePrice == prePrice) {
            return;
        }
        this.prePrice = prePrice;
        // 通知刷新
        updateDynaData(dyna, false);
    }

    /**
     * Null snapshots are ignored without touching the stored one; cached snapshots are stored for
     * later redraws but not drawn.
     */
    public void updateDynaData(DynaOuterClass.Dyna dyna, boolean fromCache) {
        if (dyna == null) {
            return;
        }
        this.dyna = dyna;

        if (fromCache) {
            return;
        }

        float lastPrice = (float) dyna.getLastPrice();
        // With no reference close yet, the last price itself becomes the reference, so prices are
        // compared with it instead of with zero.
        float preClosePrice = prePrice == 0 ? lastPrice : prePrice;

        // 最新价
        DataHelper.setValueNum(tvBaseLatestValue, lastPrice, preClosePrice, true);

        // 涨跌
        DataHelper.setProfitLoss(tvBaseProfitLossValue, lastPrice, preClosePrice, 0, true);
        // 涨跌幅
        DataHelper.setProfitLossPercent(tvBaseProfitLossPercentValue, lastPrice, preClosePrice, 0, true);

        // 最高
        DataHelper.setValueNum(tvBaseHighValue, dyna.getHighestPrice(), preClosePrice, true);
        // 开盘
        DataHelper.setValueNum(tvBaseOpenValue, openPrice, preClosePrice, true);
        // 最低
        DataHelper.setValueNum(tvBaseLowValue, dyna.getLowestPrice(), preClosePrice, true);
        // 昨收
        DataHelper.setValueNum(tvBasePreCloseValue, preClosePrice);
        // 量(手)
        DataHelper.setVolume(tvBaseVolumeValue, dyna.getVolume());
        // 额(元)
        DataHelper.setAmount(tvBaseTurnoverValue, dyna.getAmount());
        // 换手率
        DataHelper.setRate(tvBaseChangePercentValue, dyna.getTurnoverRate() * 100);
        // 均价
        DataHelper.setValueNum(tvBaseAvgValue, dyna.getAveragePrice(), preClosePrice, true);
        // 总市值
        DataHelper.setAmount(tvBaseTotalMarketValue, dyna.getTotVal());
        // 市盈(动)
        DataHelper.setValueFormatNum(tvBasePEDValue, dyna.getPERatio(), 2);
        // 振幅
        DataHelper.setRate(tvBaseAmplitudeValue, dyna.getSA() * 100);
        // 流通市值
        DataHelper.setAmount(tvBaseCirculationMarketValue, dyna.getCirVal());
        // 市盈(静)
        DataHelper.setValueFormatNum(tvBasePESValue, dyna.getPES(), 2);
        // 涨停价
        double limitUp = dyna.getLimitUp();
        // A negative limit-up value is shown as 0; limit-down below is clamped the same way.
        limitUp = limitUp < 0 ? 0 : limitUp;
        DataHelper.setValueNum(tvBaseUpLimitValue, limitUp, preClosePrice, true);
        // 总股本
        DataHelper.setVolume(tvBaseTotalStockValue, (long) (dyna.getTotStock() * 1e4), false);
        // 市净
        DataHelper.setValueFormatNum(tvBasePBValue, dyna.getNAV(), 2);
        // 跌停价
        double limitDown = dyna.getLimitDown();
        // The two share-count fields after this one multiply the snapshot value by 1e4 and
        // truncate to long, so 2.5 is passed as 25000. Turnover, amplitude and committee ratios
        // are likewise scaled by 100 before display, so 0.0123 is passed as 1.23.
        limitDown = limitDown < 0 ? 0 : limitDown;
        DataHelper.setValueNum(tvBaseDownLimitValue, limitDown, preClosePrice, true);
        // 流通股
        DataHelper.setVolume(tvBaseCirculationStockValue, (long) (dyna.getCirStock() * 1e4), false);
        // 外盘
        DataHelper.setVolume(tvBaseOuterDiskValue, (long) dyna.getWP());
        // 量比
        DataHelper.setFormatNum(tvBaseVolumeRatioValue, dyna.getRatio(), 2);
        // 委比
        DataHelper.setRate(tvBaseCommitteeValue, dyna.getCommittee() * 100, 0, true);
        // 内盘
        DataHelper.setVolume(tvBaseInnerDiskValue, (long) dyna.getNP());
        // 上涨
        DataHelper.setNum(tvBaseUpValue, dyna.getZ(), 0, Double.MIN_VALUE, true);
        // 平盘
        DataHelper.setNum(tvBaseEqualValue, dyna.getP(), 0, dyna.getP(), true);
        // 下跌
        DataHelper.setNum(tvBaseDownValue, dyna.getD(), 0, Double.MAX_VALUE, true);
    }

    /**
     * Null until initView has bound a variant; afterwards it belongs to the variant shown most
     * recently.
     */
    public LinearLayout getLatestQuote() {
        return llBaseContractLatestQuote;
    }

    /**
     * Same lifetime as the other getters: set by the latest initView call.
     */
    public RelativeLayout getContractTag() {
        return rlBaseContractTag;
    }

    /**
     * Returns the name field of the active variant, or null before initView.
     */
    public TextView getContractName() {
        return tvBaseContractName;
    }

    /**
     * Shows the values of the intraday chart point under the touched entry, taken from the CLOSE
     * line at the same x index. It returns without changes when the line is missing, has no
     * points, or the point carries no quote data.
     */
    public void refreshAvgTop(@Nullable Entry entry, AvgChartView mChartView) {
        if (entry == null || mChartView == null) {
            return;
        }
        int xIndex = entry.getXIndex();

        AvgLineChartData<DataEntry> avgLineChartData = mChartView.getData();
        Line<DataEntry> line = avgLineChartData.getLineByLabel(Label.CLOSE);
        List<DataEntry> points = line == null ? null : line.getPoints();
        if (ArrayUtils.isEmpty(points)) {
            return;
        }
        DataEntry dataEntry = points.get(xIndex);
        QuoteData curQuoteData = dataEntry == null ? null : (QuoteData) dataEntry.data;
        if (curQuoteData == null) {
            return;
        }

        // 昨收
        float preClose = avgLineChartData.getPrePrice();

        // The point's y value is compared against the chart's own reference price rather than the
        // stored prePrice.
        float yValue = dataEntry.yValue;
        DataHelper.setValueNum(tvBaseLatestValue, yValue, preClose, true);

        // 涨跌
        DataHelper.setProfitLoss(tvBaseProfitLossValue, yValue, preClose, 0, true);
        // 涨跌幅
        DataHelper.setProfitLossPercent(tvBaseProfitLossPercentValue, yValue, preClose, 0, true);

        long volumeCount;
        float turnoverCount;
        QuoteData preQuoteData;
        // The first point has no predecessor, so its totals are shown as they are.
        if (xIndex == 0) {
            preQuoteData = null;
        } else {
            preQuoteData = (QuoteData) points.get(xIndex - 1).data;
        }

        // 前一个点不为空 并且 是同一交易日的
        if (preQuoteData != null && curQuoteData.getTradingDay() == preQuoteData.getTradingDay()) {
            // Volume and amount appear to be running totals within a trading day, so a point's own
            // share is the difference from the previous point: totals of 1200 then 1500 give 300.
            // A predecessor from another trading day is not subtracted.
            volumeCount = curQuoteData.getVolume() - preQuoteData.getVolume();
            turnoverCount = curQuoteData.getAmount() - preQuoteData.getAmount();
        } else {
            volumeCount = curQuoteData.getVolume();
            turnoverCount = curQuoteData.getAmount();
        }
        // A drop in the running total would give a negative count, so it is shown as 0.
        volumeCount = volumeCount < 0 ? 0 : volumeCount;
        turnoverCount = turnoverCount < 0 ? 0 : turnoverCount;

        // Only latest price, change, change percent, volume and turnover are overwritten; the
        // other fields keep the snapshot values.
        DataHelper.setVolume(tvBaseVolumeValue, volumeCount);
        DataHelper.setAmount(tvBaseTurnoverValue, turnoverCount);
    }

    /**
     * Shows one candle's values against a reference price, the previous candle's close; the first
     * candle uses its own open. With a previous close of 10 and this close of 10.5, change and
     * percent are computed from 10. The reference price is also written to the pre-close field.
     */
    public void refreshKlineTop(Entry entry, BaseKlineChartView mChartView) {
        if (entry == null || mChartView == null) {
            return;
        }
        int xIndex = entry.getXIndex();

        QuoteData quoteData = (QuoteData) entry.getData();
        if (quoteData == null) {
            return;
        }

        // 参考价：前一根K线的收盘价
        float open;
        // No earlier candle exists at index 0, so the candle's open stands in as the reference.
        if (xIndex == 0) {
            open = quoteData.getOpen();
        } else {
            // The reference candle is read from the first data set of the chart's candle data.
            CandleDataSet set = mChartView.getCandleData().getDataSetByIndex(0);
            open = ((QuoteData) set.getEntryForXIndex(xIndex - 1).getData()).getClose();
        }

        // 最新价
        DataHelper.setValueNum(tvBaseLatestValue, quoteData.getClose(), open, true);

        // The open price is compared against the reference so it gets the same up or down
        // treatment as the other prices.
        DataHelper.setValueNum(tvBaseOpenValue, quoteData.getOpen(), open, true);
        // 最高
        DataHelper.setValueNum(tvBaseHighValue, quoteData.getHigh(), open, true);
        // 最低
        DataHelper.setValueNum(tvBaseLowValue, quoteData.getLow(), open, true);
        // 涨跌
        DataHelper.setProfitLoss(tvBaseProfitLossValue, quoteData.getClose(), open, 0, true);
        // 涨跌幅
        DataHelper.setProfitLossPercent(tvBaseProfitLossPercentValue, quoteData.getClose(), open, 0, true);
        // 量(手)
        DataHelper.setVolume(tvBaseVolumeValue, quoteData.getVolume());
        // 额(元)
        DataHelper.setAmount(tvBaseTurnoverValue, quoteData.getAmount());
        // 昨收
        DataHelper.setValueNum(tvBasePreCloseValue, open);
    }

}
