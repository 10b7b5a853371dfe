/*
 * Gives chart views that follow one contract a shared lifecycle. It inflates the subclass layout,
 * takes in quote parts, and drives a QuoteDataCenter that fetches chart data. quoteListener posts
 * each incoming part to the view's message queue, where updateStatic, updateStatistics and
 * updateDyna handle it. Once the trade time and the statistics are both present, updateTimerAxis
 * builds the axis. subscriberCompleteCallback then swaps in a data center for the current market,
 * contract, line type and service type and starts a normal fetch. Responses return through
 * processSuccessResponse or processErrorResponse, which hide the loading indicator.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nortevio.base.utils.LogHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.nortevio.chart.model.SubscribeStatus;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.util.PreferencesUtil;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.StaticOuterClass;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import org.joda.time.DateTime;

public abstract class AbsChartView extends FrameLayout implements IResponseListener {
    /**
     * Taken from the runtime class, so log lines carry the concrete subclass name.
     */
    protected final String TAG = getClass().getSimpleName();
    public String market;
    public String contractCode;
    protected final int decimalDigits = 2;//小数位（精度）
    protected Context mContext;
    protected boolean clickable;
    protected ProgressBar progressBar;
    protected ViewStub stubNetReminder;
    protected RelativeLayout rlNetRemind;
    protected OnChartClickListener listener;
    protected Runnable showProgressBarRunnable;
    protected Runnable hideProgressBarRunnable;
    /**
     * Set to SUBSCRIBE by subscriberCompleteCallback, even when the fetch it starts returns early.
     */
    public SubscribeStatus subscribeStatus = SubscribeStatus.UNSUBSCRIBE;

    public String contractName = null;

    protected boolean isCommonStock;

    protected StaticOuterClass.Static aStatic;
    protected DynaOuterClass.Dyna dyna;
    protected StatisticsOuterClass.Statistics statistics;
    protected StaticOuterClass.TradeTime tradeTime;

    protected float latestPrice;
    protected float prePrice;
    protected float openPrice;
    /**
     * These two defaults, together with market and contractCode, select the data center in
     * switchQuoteDataCenter.
     */
    protected LineType lineType = LineType.avg;
    protected KlineServiceType klineServiceType = KlineServiceType.KLINEB;
    protected long tradingDay;
    protected long preTradingDay;

    protected QuoteDataCenter quoteDataCenter;
    protected TimerAxis timerAxis;

    public AbsChartView(@NonNull Context context) {
        this(context, null);
    }

    public AbsChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here, so init runs exactly once per instance.
     */
    public AbsChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Runs inside the superclass constructor, so the three subclass hooks execute before the
     * subclass's own field initializers. Because a non-null root is passed, the layout is attached
     * to this view, and inflate returns this view itself. stepAllViews therefore looks up children
     * before parseArgument runs.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(getFragLayoutId(), this);
        stepAllViews(view);
        parseArgument();
    }

    /**
     * Setting a listener also marks the view clickable; nothing here turns that back off.
     */
    public void setListener(OnChartClickListener listener) {
        clickable = true;
        this.listener = listener;
    }

    protected abstract void stepAllViews(View view);

    protected abstract void parseArgument();

    protected abstract int getFragLayoutId();

    public void pause() {

    }

    public void resume() {

    }

    /**
     * Only the first non-null static part is taken; while aStatic is set, later ones are ignored.
     * It supplies the trade time that updateTimerAxis needs.
     */
    protected void updateStatic(StaticOuterClass.Static aStatic) {
        if (aStatic == null) {
            return;
        }
        if (this.aStatic != null) {
            return;
        }
        this.aStatic = aStatic;
        contractName = aStatic.getInstrumentName();
        tradeTime = aStatic.getTradetime();
        updateTimerAxis();
    }

    /**
     * A statistics part with an unchanged previous close and open is ignored, even if its trading
     * day differs. The trading-day update runs before updateTimerAxis. As a result, any cache
     * clearing it triggers happens before switchQuoteDataCenter asks the factory for a data
     * center.
     */
    protected void updateStatistics(StatisticsOuterClass.Statistics statistics) {
        if (statistics == null) {
            return;
        }
        //只有昨收或开盘有变动，才进行初始化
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
        PreferencesUtil.updateTradingDay(mContext, tradingDay);
        updateTimerAxis();
    }

    /**
     * Unlike static and statistics, every non-null dynamic part is taken. The last price is
     * narrowed to float before the updateDynaData hook runs.
     */
    protected void updateDyna(DynaOuterClass.Dyna dyna) {
        if (dyna == null)
            return;

        this.dyna = dyna;
        latestPrice = (float) dyna.getLastPrice();
        updateDynaData();
    }

    protected void updateDynaData() {

    }

    /**
     * Needs both the trade time and the statistics, so whichever arrives second triggers the
     * build. Each later accepted statistics part rebuilds the axis and swaps data centers again.
     * Trading days arrive in seconds and are scaled to milliseconds; for example, 86400 becomes
     * 86400000.
     */
    protected void updateTimerAxis() {
        if (tradeTime == null || statistics == null)
            return;
        timerAxis = TimerAxis.buildTimerAxis(
                (int) tradeTime.getTimezone(),
                new DateTime(tradingDay * 1000),
                new DateTime(preTradingDay * 1000),
                tradeTime.getDurationList()
        );
        subscriberCompleteCallback();
    }

    /**
     * The order matters: fetchNormal returns at once unless switchQuoteDataCenter has already set
     * quoteDataCenter.
     */
    protected void subscriberCompleteCallback() {
        switchQuoteDataCenter();
        fetchNormal();
        subscribeStatus = SubscribeStatus.SUBSCRIBE;
    }


    /**
     * Does nothing while the view or an ancestor is hidden or detached. Each fetch that does go
     * ahead shows the loading indicator, which the success and error callbacks hide again.
     */
    protected void fetchNormal() {
        if (!isShown() || quoteDataCenter == null) {
            return;
        }
        //每次normal查询时，都显示loading
        processProgressBar(true);

        if (null != quoteDataCenter) {
            quoteDataCenter.addResponseListener(this).fetchNormal();
        }
    }

    protected void updateChart(String market, String contractCode, LineType lineType, QueryType queryType) {

    }

    /**
     * The old center is unsubscribed and detached first, so it stops calling back into this view.
     * The new center is keyed by the fields as they are now, so market, contractCode, lineType and
     * klineServiceType must be set before this runs.
     */
    protected void switchQuoteDataCenter() {
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
        quoteDataCenter = QuoteDataCenterFactory.getDataCenter(market, contractCode, lineType, klineServiceType)
                .withContext(mContext)
                .withTradingDay(tradingDay)
                .addResponseListener(this);

    }

    /**
     * Each runnable is created once and then reused. Because the same instance is posted every
     * time, the removeCallbacks calls in stopRequestQuote can cancel a pending show or hide. The
     * visibility change itself runs from the view's message queue.
     */
    protected void processProgressBar(boolean isShow) {
        if (isShow) {
            if (showProgressBarRunnable == null) {
                showProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.VISIBLE);
            }
        } else {
            if (hideProgressBarRunnable == null) {
                hideProgressBarRunnable = () -> ViewUtils.setVisibility(progressBar, View.GONE);
            }
        }

        post(isShow ? showProgressBarRunnable : hideProgressBarRunnable);
    }

    /**
     * Needs both market and contractCode. The same quoteListener instance must later be passed to
     * unSubscribe.
     */
    protected void subscribeQuote() {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
    }

    protected void unSubscribeQuote() {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
    }

    /**
     * 停止请求实时数据
     */
    protected void stopRequestQuote() {
        // Cancels any queued show or hide of the loading indicator.
        removeCallbacks(hideProgressBarRunnable);
        removeCallbacks(showProgressBarRunnable);

        // The reference is kept, unlike in destroy, so a later fetchNormal reattaches this view to
        // the same center.
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
        }
    }

    /**
     * Drops both the direct quote-service subscription and the data center. After this,
     * fetchNormal does nothing until switchQuoteDataCenter runs again.
     */
    public void destroy() {
        unSubscribeQuote();
        if (quoteDataCenter != null) {
            quoteDataCenter.unSubscribeQuote();
            quoteDataCenter.removeResponseListener(this);
            quoteDataCenter = null;
        }
    }

    public interface OnChartClickListener {
        boolean onClick(View view);
    }

    /**
     * Any of the three parts may be missing. Each present part is posted separately, in the order
     * static, statistics, dynamic, so the update methods run on the view's message queue in that
     * order.
     */
    public IQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if (quoteWrap.staticData != null) {
                final StaticOuterClass.Static aStatic = quoteWrap.staticData;
                post(() -> {
                    updateStatic(aStatic);
                });
            }
            if (quoteWrap.statistics != null) {
                final StatisticsOuterClass.Statistics statistics = quoteWrap.statistics;
                post(() -> updateStatistics(statistics));
            }
            if (quoteWrap.dyna != null) {
                final DynaOuterClass.Dyna dyna = quoteWrap.dyna;
                post(() -> {
                    updateDyna(dyna);
                });
            }
        }
    };

    /**
     * Compares only the simple class name. Exactly InterruptedIOException returns false; any other
     * name returns true, including subclasses such as SocketTimeoutException.
     */
    protected boolean isNetworkException(Throwable t) {
        return !t.getClass().getSimpleName().equals("InterruptedIOException");
    }

    /**
     * The loading indicator is hidden before updateChart redraws with the response's identifiers.
     */
    @Override
    public void processSuccessResponse(String market, String contract, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        processProgressBar(false);
        updateChart(market, contract, lineType, queryType);
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String contract, LineType lineType, QueryType queryType, KlineServiceType klineServiceType) {
        LogHelper.d(TAG + " processErrorResponse : " + lineType.value + " " + queryType.value + " >>> " + e.getMessage());
        processProgressBar(false);
        showNetRemindIfNeed(queryType, e);
    }

    /**
     * For query types other than NORMAL, a toast is posted only if the view is shown when this is
     * called and isNetworkException accepts the error. mContext is checked again when the posted
     * runnable runs.
     */
    protected void showNetRemindIfNeed(QueryType queryType, Throwable e) {
        Runnable runnable = null;
        if (queryType == QueryType.NORMAL) {
            runnable = () -> {
                if (!isShown()) return;
            };
        } else if (isShown() && isNetworkException(e)) {
            runnable = () -> {
                if (mContext == null) return;
                Toast.makeText(mContext, "网络较慢，请稍候...", Toast.LENGTH_SHORT).show();
            };
        }
        if (runnable != null) {
            post(runnable);
        }
    }

    /**
     * Returns false for an empty market or contract, or a null line type. Otherwise it returns
     * true only when all three match this view's current market, contractCode and lineType
     * exactly.
     */
    protected boolean isCurrentQuoteWithLineType(String market, String contract, LineType lineType) {
        if (TextUtils.isEmpty(market)
                || TextUtils.isEmpty(contract)) {
            return false;
        }

        if (lineType == null) {
            return false;
        }

        return TextUtils.equals(this.market, market)
                && TextUtils.equals(this.contractCode, contract)
                && this.lineType == lineType;
    }
}
