/*
 * Shows one instrument's name, code, last price, change and change percent, with the three number
 * fields colored up, down or flat by the sign of the change. setCategory calls initialize first,
 * which resets every text to the placeholder, unsubscribes the listener and may clear the shared
 * WarningUtil.quote. It then stores the code and market and subscribes mQuoteListener. Each
 * received quote is handed to UIHandler, which later runs onNewQuote to fill in the views. The
 * view needs its ButterKnife binding in place before init, setCategory or initialize run, because
 * they all write to the bound fields.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteCalculator;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.warning.WarningUtil;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

public class WarningQuoteView extends RelativeLayout {
    /**
     * Placeholder shown in every text field until a complete quote arrives, and restored by
     * initialize.
     */
    private static final String TEXT_DEFAULT = "--";

    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_category_id)
    TextView tvCategoryId;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_category_price)
    TextView tvCategoryPrice;
    @BindView(R.id.tv_category_profit_percent)
    TextView tvCategoryProfitPercent;
    @BindView(R.id.tv_category_profit)
    TextView tvCategoryProfit;

    private String stockCode;
    private String marketId;
    private String stockName;

    private int mUpColor;
    private int mDownColor;
    private int mNormalColor;
    /**
     * Read from the styleable attribute in init; it controls the switch button's visibility and
     * whether this view writes to the shared WarningUtil.quote.
     */
    private boolean hideSwitchBtn;

    private WarningQuoteView.SwitchClickedListener switchClickedListener;

    /**
     * Instead of touching views inside the service callback, each quote is posted to UIHandler,
     * and onNewQuote runs from there.
     */
    private AbstractQuoteListener mQuoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quote) {
            UIHandler.get().post(() -> onNewQuote(quote));
        }
    };

    public WarningQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view and binding have to happen before init, because init sets the
        // visibility of tvSwitch.
        LayoutInflater.from(context).inflate(R.layout.layout_warning_quote, this, true);
        ButterKnife.bind(this);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mUpColor = getResources().getColor(R.color.waring_quote_value_up);
        mDownColor = getResources().getColor(R.color.warning_quote_value_down);
        mNormalColor = getResources().getColor(R.color.warning_quote_value_normal);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WarningQuoteView);
            int indexCount = typedArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int attr = typedArray.getIndex(i);
                // first attribute of the WarningQuoteView styleable: hides the switch button
                if (attr == 0) {
                    hideSwitchBtn = typedArray.getBoolean(typedArray.getIndex(i), false);
                    // If the attribute is not set in XML, the loop never reaches this branch,
                    // hideSwitchBtn stays false, and the switch keeps its layout visibility.
                    tvSwitch.setVisibility(hideSwitchBtn ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    public String getStockName() {
        return stockName;
    }

    public void setCategory(String stockCode, String marketId) {
        setCategory(stockCode, marketId, null);
    }

    /**
     * A null or empty stockName leaves the name as the placeholder until onNewQuote fills it from
     * the quote's instrument name.
     */
    public void setCategory(String stockCode, String marketId, String stockName) {
        initialize();
        this.stockCode = stockCode;
        this.marketId = marketId;
        this.stockName = stockName;
        tvCategoryId.setText(MarketUtil.getStockCode(stockCode, Market.getMarketByType(marketId)));
        if (!TextUtils.isEmpty(stockName)) {//priority market name of warning setting
            tvCategoryName.setText(stockName);
        }
        subscribeQuote();
    }

    @OnClick({R.id.tv_switch})
    public void onSwitchClicked(){
        if (switchClickedListener != null) {
            switchClickedListener.onSwitchClicked();
        }
    }

    private void onNewQuote(QuoteWrap quote) {
        // The bound fields are set to null by unbind, so a quote that arrives after unbinding is
        // dropped here.
        if (tvCategoryPrice == null
                || tvCategoryProfit == null
                || tvCategoryProfitPercent == null) {
            return;
        }
        // Incomplete quotes are ignored entirely, so the fields keep their previous values or the
        // placeholder.
        if (!quote.isDataComplete()){
            return;
        }
        if (TextUtils.isEmpty(stockName)) {
            stockName = quote.getInstrumentName();
            tvCategoryName.setText(stockName);
        }
        // Only a view that shows the switch button publishes its latest quote to the static
        // WarningUtil.quote, which other code can read.
        if (!hideSwitchBtn) {
            WarningUtil.quote = quote;
        }
        double updrop = QuoteCalculator.computeUpdrop(quote.getLastPrice().doubleValue(), quote.getPreClosePrice().doubleValue());
        int color;
        // Only the sign of updrop matters for the color: 0.5 gives mUpColor, -0.5 gives
        // mDownColor, and exactly 0 gives mNormalColor.
        if (updrop > 0) {
            color = mUpColor;
        } else if (updrop < 0) {
            color = mDownColor;
        } else {
            color = mNormalColor;
        }
        String price = QuoteUtil.formatWithDefault(quote.getLastPrice(), quote.getDecimalNum());
        // A "+" is added only for a positive change. A last price of 0 formats the change through
        // QuoteUtil.formatWithDefault, and any other price uses BigDecimalUtil.format with the
        // quote's decimal count.
        String profit =  (updrop > 0 ? "+" : "") + (quote.getLastPrice().doubleValue() == 0 ?
                QuoteUtil.formatWithDefault(updrop, quote.getDecimalNum()) : BigDecimalUtil.format(updrop, quote.getDecimalNum()));
        String profitPercent = QuoteCalculator.computeUpdropPercent(quote.getLastPrice().doubleValue(), quote.getPreClosePrice().doubleValue());

        tvCategoryPrice.setText(price);
        tvCategoryProfit.setText(profit);
        tvCategoryProfitPercent.setText(profitPercent);

        tvCategoryPrice.setTextColor(color);
        tvCategoryProfit.setTextColor(color);
        tvCategoryProfitPercent.setTextColor(color);
    }

    private void subscribeQuote() {
        QuoteService.getInstance().subscribe(marketId, stockCode, mQuoteListener);
    }

    private void unSubscribeQuote() {
        // Unsubscribing is keyed only by the listener, so the market and code of the previous
        // subscription are not needed here.
        QuoteService.getInstance().unSubscribe(mQuoteListener);
    }

    /**
     * This is public so callers can blank the view and stop its quote updates without choosing a
     * new instrument.
     */
    public void initialize() {
        tvCategoryName.setText(TEXT_DEFAULT);
        tvCategoryId.setText(TEXT_DEFAULT);
        tvCategoryPrice.setText(TEXT_DEFAULT);
        tvCategoryPrice.setTextColor(mNormalColor);
        tvCategoryProfit.setText(TEXT_DEFAULT);
        tvCategoryProfit.setTextColor(mNormalColor);
        tvCategoryProfitPercent.setText(TEXT_DEFAULT);
        tvCategoryProfitPercent.setTextColor(mNormalColor);
        unSubscribeQuote();
        if (!hideSwitchBtn) {
            WarningUtil.quote = null;
        }
    }

    //<editor-fold desc="Switch listener">

    public void setSwitchClickedListener(WarningQuoteView.SwitchClickedListener switchClickedListener) {
        // Passing null turns clicks on the switch into no-ops, because onSwitchClicked checks for
        // a listener.
        this.switchClickedListener = switchClickedListener;
    }

    public interface SwitchClickedListener {
        void onSwitchClicked();
    }

    //</editor-fold>
}
