/*
 * Drives a quote chart screen. parseArgument resolves the market, contract code, line type and
 * indicator names from a Bundle, and lifecycle and visibility callbacks subscribe or drop three
 * live feeds: QuoteService, plus the instrument-status and tick data centers. Quote snapshots
 * arrive through the inherited quoteListener and are stored in fields before the abstract
 * update*Data hooks run. Ticks and status arrive through the extra-listener
 * processSuccessResponse. Once trade time and statistics are both known, updateTimerAxis builds
 * the time axis, and subscriberCompleteCallback swaps in a QuoteDataCenter and fetches chart data,
 * whose replies hide the spinner and reach updateChart.
 */
package com.nortevio.chart.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.interfaces.IStatisticalAnalysisListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.chart.util.IndexHelper;
import com.nortevio.chart.util.PreferencesUtil;
import com.nortevio.data.javabean.QuoteBean;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.service.QuoteService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Base fragment for quote charts: subscribes quotes while visible to the user and
 * unsubscribes when hidden or paused.
 */
public abstract class AbsQuoteChartFrag extends AbsQuoteFrag implements IResponseListener, IExtraResponseListener {

    public static final int GUESTURE_CODE_KLINE_DOUBLE_TAP = 101;
    public static final int GUESTURE_CODE_KLINE_SINGLE_TAP = 102;
    public static final int GUESTURE_CODE_MAIN_KLINE_SINGLE_TAP = 103;
    public static final int GUESTURE_CODE_SUB_KLINE_SINGLE_TAP1 = 104;
    public static final int GUESTURE_CODE_SUB_KLINE_SINGLE_TAP2 = 105;
    public static final int GUESTURE_CODE_AVG_DOUBLE_TAP = 201;
    public static final int GUESTURE_CODE_AVG_SINGLE_TAP = 202;
    protected boolean isLandscape;
    protected boolean isCommonStock;
    protected int pageIndex;
    protected ArrayList<QuoteBean> contractList;
    protected int contractPosition;
    protected String market;
    protected String contractCode;
    protected String mainKlineIndex;
    protected String subKlineIndex1;
    protected String subKlineIndex2;
    protected int screenOrientationIntValue;
    protected final int decimalDigits = 2;
    protected String marketType = "cn";
    /**
     * Set from the arguments in parseArgument, then replaced by the name from the first Static
     * that updateStatic accepts.
     */
    protected String contractName = null;
    protected LineType lineType = LineType.avg;
    /**
     * Copied as floats from statistics (pre-close and open) and from dyna (last price) in the
     * update methods below.
     */
    protected float prePrice;
    protected float openPrice;
    protected float latestPrice;
    protected long tradingDay;
    protected long preTradingDay;
    /**
     * Null until updateTimerAxis has both tradeTime and statistics; onResume treats a non-null
     * value as the sign that chart data should be fetched again.
     */
    protected TimerAxis timerAxis;
    protected QuoteDataCenter quoteDataCenter;
    /**
     * Becomes SUBSCRIBE at the end of subscriberCompleteCallback; nothing in this class sets it
     * back.
     */
    protected SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;
    /**
     * Used when the data center is created and, for non-avg line types, when replies are matched
     * in isCurrentQuoteWithLineType.
     */
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;
    protected List<QuoteTradeData> quoteTradeDataList;
    protected Inststatus.TypeInstStatus typeInstStatus;
    protected ViewStub stubNetReminder;
    protected RelativeLayout rlNetRemind;
    protected ProgressBar progressBar;
    protected StaticOuterClass.Static aStatic;
    protected StatisticsOuterClass.Statistics statistics;
    protected DynaOuterClass.Dyna dyna;
    protected StaticOuterClass.TradeTime tradeTime;
    protected boolean showCyqView;
    protected IStatisticalAnalysisListener statisticalAnalysisListener = IStatisticalAnalysisListener.DEFAULT;
    /**
     * Created lazily and reused, so stopRequestQuote can remove pending posts of the same
     * instances.
     */
    private Runnable showProgressBarRunnable;
    private Runnable hideProgressBarRunnable;


    public void updateKlineServiceType(KlineServiceType serviceType){
        // Only records the type; the active QuoteDataCenter keeps the old one until
        // switchQuoteDataCenter runs again, for example through subscriberCompleteCallback.
        this.klineServiceType = serviceType;
    }

    /**
     * Callback for the tick and instrument-status feeds. It only posts work, and it drops replies
     * for any other market or code. A non-null status wins, and any ticks in the same call are
     * then ignored. appendTick is true only for SubType.SubNone.
     */
    @Override
    public synchronized void processSuccessResponse(final List<QuoteTradeData> quoteTradeDataList, List<Sysalarm.SysAlarm> sysAlarmList, final Inststatus.TypeInstStatus typeInstStatus, Service.SubType subType,final String market,final String contractCode) {
        if(isCurrentQuote(market,contractCode)) {
            if (typeInstStatus != null) {
                post(() -> updateTypeInstStatus(typeInstStatus));
            } else if (!ArrayUtils.isEmpty(quoteTradeDataList)) {
                boolean appendTick = subType == Service.SubType.SubNone;
                post(() -> updateTicks(quoteTradeDataList, appendTick));
            }
        }
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String contractCode) {
        // Errors from the extra feeds are only logged; no spinner change or toast follows.
        LogHelper.d("Extra processErrorResponse : " + market + contractCode + " >>> " + e.getMessage());
    }

    @Override
    public void processSuccessResponse(String market, String contractCode, LineType lineType, QueryType queryType,
                                       KlineServiceType serviceType) {
        // Kline reply from the QuoteDataCenter: the spinner started by fetchNormal is hidden
        // before the subclass redraws.
        processProgressBar(false);
        updateChart(market, contractCode, lineType, queryType, serviceType);
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String contractCode, LineType lineType, QueryType
            queryType, KlineServiceType serviceType) {
        // The spinner is hidden on failure as well, so an error never leaves it showing.
        processProgressBar(false);
        showNetRemindIfNeed(queryType, e);
        LogHelper.d("processErrorResponse : " + lineType.value + " " + queryType.value + "  >>>  " + market +
                contractCode + " >>> " + e.getMessage());
    }

    protected void showNetRemindIfNeed(QueryType queryType, Throwable throwable) {
        // A toast appears only for non-NORMAL queries, while the fragment is added, and for errors
        // that isNetworkException accepts. mContext is checked again inside the post because the
        // context can be gone by the time it runs.
        if (queryType != QueryType.NORMAL && isAdded() && isNetworkException(throwable)) {
            post(() -> {
                if (mContext == null) {
                    return;
                }
                Toast.makeText(mContext, "网络较慢，请稍候...", Toast.LENGTH_SHORT).show();
            });
        }
    }

    protected boolean isNetworkException(Throwable throwable) {
        // Only the simple class name is compared, so subclasses such as SocketTimeoutException
        // still count as network errors; only the exact InterruptedIOException class gives false.
        return !throwable.getClass().getSimpleName().equals("InterruptedIOException");
    }

    @Override
    protected void updateStatic(StaticOuterClass.Static aStatic) {
        if (aStatic == null) {
            return;
        }
        // Once a Static is stored, later ones are ignored, so the contract name and trade time
        // come from the first snapshot for as long as the field stays set.
        if(this.aStatic!=null){
            return;
        }
        this.aStatic = aStatic;
        this.contractName = aStatic.getInstrumentName();
        this.tradeTime = aStatic.getTradetime();
        updateStaticData();
    }

    @Override
    protected void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        if (statistics == null) {
            return;
        }
        // The update is skipped when the pre-close and open prices both match the stored
        // statistics; a change in other fields alone, such as the trading day, is not applied.
        if (this.statistics != null
                && statistics.getPreClosePrice() == this.statistics.getPreClosePrice()
                && statistics.getOpenPrice() == this.statistics.getOpenPrice()) {
            return;
        }
        this.statistics = statistics;
        prePrice = (float) statistics.getPreClosePrice();
        openPrice = (float) statistics.getOpenPrice();
        tradingDay = statistics.getTradingDay();
        preTradingDay = statistics.getPreTradingDay();
        // The updateTradingDay hook runs only when PreferencesUtil.updateTradingDay returns true,
        // and it always runs before updateStatisticsData.
        if (PreferencesUtil.updateTradingDay(mContext, tradingDay)) {
            updateTradingDay();
        }
        updateStatisticsData();
    }

    @Override
    protected void updateDyna(DynaOuterClass.Dyna dyna) {
        if (dyna == null) {
            return;
        }
        // Unlike static and statistics, every non-null dyna replaces the stored one.
        this.dyna = dyna;
        latestPrice = (float) dyna.getLastPrice();
        updateDynaData();
    }

    protected void updateTypeInstStatus(Inststatus.TypeInstStatus typeInstStatus) {
        if (typeInstStatus == null) {
            return;
        }
        this.typeInstStatus = typeInstStatus;
        updateTypeInstStatusData();
    }

    protected void updateTicks(List<QuoteTradeData> quoteTradeDataList, boolean appendTick) {
        // Empty batches are skipped, so updateTicksData only runs after a non-empty list has been
        // stored.
        if (ArrayUtils.isEmpty(quoteTradeDataList)) {
            return;
        }
        this.quoteTradeDataList = quoteTradeDataList;
        updateTicksData(appendTick);
    }

    protected void updateTimerAxis() {
        if (tradeTime == null) {
            return;
        }
        if (statistics == null) {
            return;
        }
        // Trading days are in seconds and are multiplied by 1000L into milliseconds for DateTime,
        // so 86400 becomes 86400000; the long literal keeps the product in long arithmetic.
        timerAxis = TimerAxis.buildTimerAxis((int) tradeTime.getTimezone(), new DateTime(statistics.getTradingDay
                () * 1000L), new DateTime(statistics.getPreTradingDay() * 1000L), tradeTime.getDurationList());
        // A built axis means the chart can load, so the data center setup and the first fetch
        // follow at once.
        subscriberCompleteCallback();
    }

    protected void subscriberCompleteCallback() {
        // Order matters: the center must be swapped in before fetchNormal, which returns early
        // while quoteDataCenter is null.
        switchQuoteDataCenter();

        fetchNormal();

        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }

    protected void switchQuoteDataCenter() {
        // The old center is unsubscribed and detached first, so replies for a previous contract or
        // line type stop reaching this fragment.
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        // Uses the current market, code, lineType and klineServiceType, plus the tradingDay from
        // the last applied statistics, which is 0 if none has been applied.
        quoteDataCenter = QuoteDataCenterFactory.getDataCenter(market, contractCode, lineType, klineServiceType)
                .withContext(mContext).withTradingDay(tradingDay)
                .addResponseListener(this);
    }

    /**
     * Each hook is called after its matching field has been stored, so implementations read the
     * fields instead of receiving the data.
     */
    protected abstract void updateStaticData();

    protected abstract void updateStatisticsData();

    protected abstract void updateDynaData();

    protected abstract void updateTypeInstStatusData();

    protected abstract void updateTicksData(boolean appendTick);

    protected abstract void updateTradingDay();

    @Override
    protected int getFragLayoutId() {
        return 0;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        // The orientation is cached once, when the views are set up.
        isLandscape = isLandscape();
    }

    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        // Without a saved Bundle nothing is read, and every field keeps its default.
        if (savedInstanceState == null) {
            return;
        }
        screenOrientationIntValue = savedInstanceState.getInt("VC_SCREEN_ORIENTATION", Configuration.ORIENTATION_PORTRAIT);
        pageIndex = savedInstanceState.getInt("STOCK_PAGE", 0);
        contractList = savedInstanceState.getParcelableArrayList("CONTRACT_LIST");
        contractPosition = savedInstanceState.getInt("CONTRACT_POSITION");
        // The list entry at contractPosition (0 when the key is absent) is preferred; when it
        // yields null, the separate CONTRACT_* keys written by onSaveInstanceState are used,
        // tracked by isRestore.
        QuoteBean contract = ArrayUtils.getItem(contractList, contractPosition);
        boolean isRestore = contract == null;
        String contractCode = isRestore ? savedInstanceState.getString("CONTRACT_CODE") : contract.code;

        // A missing code shows a toast and finishes the host activity, leaving market and code
        // unset, so subscribeQuote stays a no-op.
        if (TextUtils.isEmpty(contractCode)) {
            Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
            finishActivity();
            return;
        }

        // Any code containing sh or sz, in any case, sets the market to MARKET_SH or MARKET_SZ and
        // keeps only its digits, so SZ000001 becomes code 000001. Other codes take their market
        // from the list entry or the Bundle.
        if (contractCode.toLowerCase().contains("sh")) {
            market = Market.MARKET_SH.marketType;
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(contractCode);
            this.contractCode = matcher.replaceAll("");
        } else if (contractCode.toLowerCase().contains("sz")) {
            market = Market.MARKET_SZ.marketType;
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher matcher = pattern.matcher(contractCode);
            this.contractCode = matcher.replaceAll("");
        } else {
            market = isRestore ? savedInstanceState.getString("CONTRACT_MARKET") : contract.market;
            this.contractCode = contractCode;
        }
        // This second check catches a missing market or a code that had no digits left after
        // stripping.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(this.contractCode)) {
            Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
            finishActivity();
            return;
        }
        contractName = isRestore ? savedInstanceState.getString("CONTRACT_NAME") : contract.name;
        // A market equal to the upper-cased SH or SZ marketType is lower-cased before
        // isCommonStock and the subscriptions use it.
        if (Market.MARKET_SH.marketType.toUpperCase().equals(market) || Market.MARKET_SZ.marketType.toUpperCase().equals(market)) {
            market = market.toLowerCase();
        }
        isCommonStock = MarketUtil.isCommonStock(market, this.contractCode);
        // Indicator names fall back to IndexFactory defaults for slot 1 (main) and slots 2 and 3;
        // resetMA saves to the same slot 1.
        this.mainKlineIndex = savedInstanceState.getString("INDEX_MAIN_KLINE", IndexFactory
                .getDefaultIndexName(mContext, 1));
        this.subKlineIndex1 = savedInstanceState.getString("INDEX_SUB_KLINE1", IndexFactory
                .getDefaultIndexName(mContext, 2));
        this.subKlineIndex2 = savedInstanceState.getString("INDEX_SUB_KLINE2", IndexFactory
                .getDefaultIndexName(mContext, 3));
        lineType = LineType.getNonNullByValue(savedInstanceState.getString("CONTRACT_LINE_TYPE"));
        showCyqView = savedInstanceState.getBoolean("VC_CYQ_SHOW", false);
        // The saved showCyqView flag is applied first, and the switch below may force it on.
        switchCmfbVisibility(showCyqView);

        // Falls back to MA for main indicators this contract may not use: the first case needs a
        // common stock, the second a user permission, the third always resets and turns
        // switchCmfbVisibility on, and the last three need both a common stock and the permission.
        // Other names are kept.
        switch (mainKlineIndex) {
            case "黄金BS点":
                if (!isCommonStock) {
                    resetMA();
                }
                break;
            case "神奇九转":
                if (!UserPermissionHelper.hasPermission(mContext,
                        IndexHelper.getFuncNameByIndexName(this.mainKlineIndex))) {
                    resetMA();
                }
                break;
            case "筹码分布":
                resetMA();
                switchCmfbVisibility(true);
                break;
            case "DK趋势":
            case "波段王":
            case "黄金通道":
                if (!isCommonStock ||
                        !UserPermissionHelper.hasPermission(mContext,
                                IndexHelper.getFuncNameByIndexName(this.mainKlineIndex))) {
                    resetMA();
                }
                break;
            default:
        }
    }

    /**
     * An empty hook here; parseArgument calls it with the saved flag, and with true for one main
     * indicator.
     */
    protected void switchCmfbVisibility(boolean visibility){

    }

    /**
     * 在无权限的情况下默认修改成MA
     */
    public void resetMA() {
        // MA is also saved through IndexFactory for slot 1, the slot parseArgument reads its main
        // default from.
        mainKlineIndex = "MA";
        IndexFactory.saveDefaultIndexName(mContext, mainKlineIndex, 1);
    }

    protected abstract void updateChart(String market, String contractCode, LineType lineType, QueryType queryType, KlineServiceType serviceType);

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the keys parseArgument reads back. The market and code saved are the normalised
        // ones, so a restored code like 000001 no longer contains sh or sz and takes its market
        // from CONTRACT_MARKET.
        outState.putBoolean("IS_RESTORE", true);
        outState.putInt("VC_SCREEN_ORIENTATION", screenOrientationIntValue);
        outState.putInt("CONTRACT_POSITION", contractPosition);
        outState.putParcelableArrayList("CONTRACT_LIST", contractList);
        outState.putString("CONTRACT_MARKET", market);
        outState.putString("CONTRACT_CODE", contractCode);
        outState.putString("CONTRACT_NAME", contractName);
        outState.putString("CONTRACT_LINE_TYPE", lineType.value);
        outState.putString("INDEX_MAIN_KLINE", mainKlineIndex);
        outState.putString("INDEX_SUB_KLINE1", subKlineIndex1);
        outState.putString("INDEX_SUB_KLINE2", subKlineIndex2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause detached the data center, so when the axis already exists, the center is
        // recreated and the data fetched again. On the first resume the axis is still null, and
        // the fetch waits for updateTimerAxis.
        if(timerAxis != null){
            subscriberCompleteCallback();
        }
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the live feeds and the data center are dropped, and pending spinner posts
        // are cancelled.
        unSubscribeQuote();
        stopRequestQuote();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onResume and onPause for visibility changes; both calls return early until
        // parseArgument has set the market and code.
        if (isVisibleToUser) {
            subscribeQuote();
        } else {
            unSubscribeQuote();
        }
    }

    protected void subscribeQuote() {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        // Three subscriptions: QuoteService feeds quoteListener (static, statistics and dyna), and
        // the INSTSTATUS and TICK centers report to this fragment's extra callbacks;
        // unSubscribeQuote undoes the same three.
        QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
        ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.INSTSTATUS).addExtraResponseListener
                (this).subscribeQuote();
        ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK).addExtraResponseListener
                (this).subscribeQuote();
    }

    protected void unSubscribeQuote() {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
        ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.INSTSTATUS).removeExtraResponseListener
                (this).unSubscribeQuote();
        ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK).removeExtraResponseListener
                (this).unSubscribeQuote();
    }

    protected void stopRequestQuote() {
        // Pending show and hide posts are cancelled before the center is detached, so no spinner
        // change runs after a pause.
        removeCallbacks(hideProgressBarRunnable);
        removeCallbacks(showProgressBarRunnable);
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
    }

    protected void fetchNormal() {
        // Nothing happens when the fragment is not added or no center exists. Otherwise the
        // spinner shows, and the reply comes back through the kline callbacks, which hide it.
        if (!isAdded() || quoteDataCenter == null) {
            return;
        }
        processProgressBar(true);
        if (quoteDataCenter != null) {
            quoteDataCenter.addResponseListener(this);
            quoteDataCenter.fetchNormal();
        }
    }

    protected void processProgressBar(boolean needProgress) {
        // Showing also schedules a hide after 5000 ms, so the spinner goes away within five
        // seconds even without a reply.
        if (needProgress) {
            if (showProgressBarRunnable == null) {
                showProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.VISIBLE);
            }
            postDelayed(() -> ViewUtils.setVisibility(progressBar, View.GONE), 5000L);
        } else if(hideProgressBarRunnable == null){
            hideProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.GONE);
        }
        post(needProgress ? showProgressBarRunnable : hideProgressBarRunnable);
    }

    protected boolean isCurrentQuote(String market, String contractCode) {
        // Gives false when either argument is empty, even if this fragment's own fields are empty
        // too.
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return false;
        }
        return TextUtils.equals(this.market, market) && TextUtils.equals(this.contractCode, contractCode);
    }

    protected boolean isCurrentQuoteWithLineType(String market, String contractCode, LineType lineType, KlineServiceType serviceType) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return false;
        }
        if (lineType == null) {
            return false;
        }
        // Avg line types match on market, code and lineType only; other types also need the same
        // klineServiceType, so a reply for the previous service type is rejected after
        // updateKlineServiceType.
        if(LineType.isAvg(lineType)){
            return TextUtils.equals(this.market, market) && TextUtils.equals(this.contractCode, contractCode)
                    && this.lineType == lineType;
        }
        return TextUtils.equals(this.market, market) && TextUtils.equals(this.contractCode, contractCode)
                && this.lineType == lineType && this.klineServiceType == serviceType;
    }


}
