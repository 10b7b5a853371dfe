/*
 * Shows one instrument's name, code, last price, change and change percentage, and keeps them
 * updated from a QuoteService subscription. Construction reads styled attributes and inflates the
 * layout. feedData then stores the market and code, resets the fields to placeholders and
 * subscribes a single shared listener. That listener posts each complete quote to the UI handler,
 * where onQuoteUpdate fills the text, applies rise, drop or flat colours and passes the quote on
 * to every registered SqvCustomizeElement. The extension elements follow the same init, feed,
 * refresh, start, stop and release sequence as the view itself. A click opens the detail page for
 * the current instrument.
 */
package com.dx168.efsmobile.widgets.quote;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.UIHandler;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品行情展示View（单个商品展示）。
 */

public class SimpleQuoteView extends RelativeLayout {
    protected static final String TAG = "SimpleQuoteView";
    /**
     * Background resource used for each of the rise, drop and flat states when the matching
     * attribute is absent.
     */
    protected static final int DEFAULT_BG_RES_ID = android.R.color.transparent;
    /**
     * Placeholder text for every field that has no data yet; SqvSnapTimeElement uses it too.
     */
    protected static final String DEFAULT_TEXT = "--";
    /**
     * Decimal scale passed to BigDecimalUtil.format for the price, change and percentage.
     */
    protected static final int DEFAULT_SCALE = 2;
    /**行情 价格颜色生效*/
    public static final int FLAG_COLOR_PRICE = 1;
    /**行情 名称颜色生效*/
    public static final int FLAG_COLOR_NAME = 2;
    /**行情 背景颜色生效*/
    public static final int FLAG_COLOR_BACKGROUND = 4;
    /**
     * Each field stays null when no layout has been inflated or the layout lacks its id, which is
     * why all text updates go through the null-checking helpers.
     */
    protected TextView tvName, tvCode, tvPrice, tvProfit, tvProfitPercent;
    protected int riseTextColor, dropTextColor, defaultTextColor;
    protected int riseBgResId, dropBgResId, defaultBgResId;
    protected boolean clickable, showPlusSign;
    /**
     * A value of -1 means no layout, and initView then does nothing.
     */
    protected int layoutResId;

    /**
     * Becomes true once a layout is inflated; before that, onQuoteUpdate also keeps the quote in
     * quoteWrap so initView can replay it.
     */
    protected boolean isInited;
    protected String marketType, stockCode, stockName;
    /**
     * Null until addExtensionElements is first called, so every loop over it checks for null
     * first.
     */
    protected List<SqvCustomizeElement> extensionElements;
    protected DefaultOnClickListener defaultOnClickListener;
    /**行情颜色影响模式，按位组合：1：价格字体区，2：名称字体，4：背景色。可使用“|”来指定多个已知区域*/
    protected int colorEffectMode;

    public SimpleQuoteView(Context context) {
        this(context, null);
    }

    public SimpleQuoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleQuoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Attributes must be read before initView, because initView depends on layoutResId and the
     * colour settings.
     */
    public SimpleQuoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        handleAttrs(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void handleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The attributes are read by position in the SimpleQuoteView styleable array, so indices 0
        // to 9 must match the declared attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleQuoteView, defStyleAttr, defStyleRes);
        layoutResId = typedArray.getResourceId(0, -1);
        riseTextColor = typedArray.getColor(1, getResources().getColor(R.color.common_quote_red));
        dropTextColor = typedArray.getColor(2, getResources().getColor(R.color.common_quote_green));
        defaultTextColor = typedArray.getColor(3, getResources().getColor(R.color.common_quote_default));
        riseBgResId = typedArray.getResourceId(4, DEFAULT_BG_RES_ID);
        dropBgResId = typedArray.getResourceId(5, DEFAULT_BG_RES_ID);
        defaultBgResId = typedArray.getResourceId(6, DEFAULT_BG_RES_ID);
        // With no attribute set, only the price, change and percentage text are coloured.
        colorEffectMode = typedArray.getInt(9, FLAG_COLOR_PRICE);
        clickable = typedArray.getBoolean(7, true);
        showPlusSign = typedArray.getBoolean(8, true);
        typedArray.recycle();
    }

    /**
     * 添加扩展元素并初始化，只需要初始化一次。
     */
    public void addExtensionElements(SqvCustomizeElement... elements) {
        if (elements == null) {
            return;
        }
        if (extensionElements == null) {
            extensionElements = new ArrayList<>();
        }
        // Each element is added and initialised with this view, so it looks up its children inside
        // the inflated layout; calling this twice with the same element adds it, and initialises
        // it, a second time.
        for (SqvCustomizeElement ele : elements) {
            extensionElements.add(ele);
            ele.init(this);
        }
    }

    private void initView() {
        if (layoutResId == -1) {
            return;
        }
        // Inflates with attach set to true, so the layout's views become children of this view.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        tvName = (TextView) view.findViewById(R.id.sqv_tv_name);
        tvCode = (TextView) view.findViewById(R.id.sqv_tv_code);
        tvPrice = (TextView) view.findViewById(R.id.sqv_tv_price);
        tvProfit = (TextView) view.findViewById(R.id.sqv_tv_profit);
        tvProfitPercent = (TextView) view.findViewById(R.id.sqv_tv_profit_percent);

        // Elements that were added before this layout was inflated are initialised here against
        // the new view.
        if(extensionElements != null) {
            for(SqvCustomizeElement ele : extensionElements) {
                ele.init(view);
            }
        }
        // The listener is created even when clickable is false, so a caller can get it from
        // getDefaultOnClickListener and attach it elsewhere.
        defaultOnClickListener = new DefaultOnClickListener();
        if(clickable) {
            this.setOnClickListener(defaultOnClickListener);
        }
        this.isInited = true;
        // Replays a quote that arrived before inflation; otherwise the fields start as
        // placeholders.
        if(quoteWrap != null) {
            onQuoteUpdate(quoteWrap);
            this.quoteWrap = null;
        } else {
            //刷新初始默认状态
            refreshDefaultStatus();
        }
    }
    /**
     * 刷新初始默认状态
     */
    private void refreshDefaultStatus() {
        setText(tvName, DEFAULT_TEXT);
        setText(tvCode, DEFAULT_TEXT);
        setText(tvPrice, DEFAULT_TEXT);
        setText(tvProfit, DEFAULT_TEXT);
        setText(tvProfitPercent, DEFAULT_TEXT);
        // The mode is a bit mask; for example, a mode of 5 (1|4) colours the price fields and the
        // background but leaves the name colour unchanged.
        if ((colorEffectMode & FLAG_COLOR_PRICE) == FLAG_COLOR_PRICE) {
            setTextColor(tvPrice, defaultTextColor);
            setTextColor(tvProfit, defaultTextColor);
            setTextColor(tvProfitPercent, defaultTextColor);
        }
        if ((colorEffectMode & FLAG_COLOR_NAME) == FLAG_COLOR_NAME) {
            setTextColor(tvName, defaultTextColor);
        }
        if ((colorEffectMode & FLAG_COLOR_BACKGROUND) == FLAG_COLOR_BACKGROUND) {
            setBackgroundResource(defaultBgResId);
        }
        if (extensionElements == null) {
            return;
        }
        for (SqvCustomizeElement ele : extensionElements) {
            ele.refreshDefaultStatus();
        }
    }

    /**
     * stockQuote must not be null, because its fields are read directly.
     */
    public void feedData(StockQuote stockQuote) {
        String marketType = stockQuote.marketType;
        String stockCode = stockQuote.quoteId;
        feedData(stockQuote.quoteName, marketType, stockCode);
    }

    public void feedData(String marketType, String stockCode) {
        feedData(null, marketType, stockCode);
    }

    public void feedData(String stockName, String marketType, String stockCode) {
        // If either the market or the code is empty, the call is ignored and the current
        // subscription and display stay as they are.
        if (TextUtils.isEmpty(marketType) || TextUtils.isEmpty(stockCode)) {
            return;
        }

        // For the "cn" market, QuoteUtil derives the real market from the code and strips the
        // code's prefix before the values are stored and subscribed.
        if ("cn".equals(marketType)) {
            marketType = QuoteUtil.getMarketWithCode(stockCode);
            stockCode = QuoteUtil.getStockCodeWithouPre(stockCode);
        }
        // There is a single listener, so the old subscription is dropped while the old market and
        // code are still stored; on the first call, stop does nothing because those fields are
        // still empty.
        stop();
        refreshDefaultStatus();
        this.stockName = stockName;
        this.marketType = marketType;
        this.stockCode = stockCode;
        if (extensionElements != null) {
            for (SqvCustomizeElement ele : extensionElements) {
                ele.feedData(stockName, marketType, stockCode);
            }
        }
        // When no name is given, the name field stays as a placeholder until the listener fills it
        // from the first quote.
        if (!TextUtils.isEmpty(stockName)) {
            setText(tvName, stockName);
        }
        setText(tvCode, stockCode);
        start();
    }

    /**
     * 释放当前View的资源
     */
    public void release() {
        stop();
        refreshDefaultStatus();
        if (extensionElements != null) {
            for (SqvCustomizeElement ele : extensionElements) {
                ele.release(stockName, marketType, stockCode);
            }
        }
        // Clearing these fields makes isDataValid false, so later start, stop and clicks do
        // nothing until feedData is called again.
        stockName = null;
        stockCode = null;
        marketType = null;
    }

    protected void onQuoteUpdate(QuoteWrap quoteWrap) {
        // Before inflation the quote is kept for initView to replay, and the update still runs
        // against the possibly null fields.
        if(!isInited) {
            this.quoteWrap = quoteWrap;
        }
        // The sign of last price minus previous close picks the state; for example, 10.5 against
        // 10.0 gives 0.5, so the rise colour and background are used.
        double delta = quoteWrap.getLastPrice() - quoteWrap.getPreClosePrice();
        int colorTxt = 0;
        int colorBg = 0;
        if (delta > 0) {
            colorTxt = riseTextColor;
            colorBg = riseBgResId;
        } else if (delta == 0) {
            colorTxt = defaultTextColor;
            colorBg = defaultBgResId;
        } else {
            colorTxt = dropTextColor;
            colorBg = dropBgResId;
        }

        setText(tvPrice, quoteWrap.hasLastPrice() ? BigDecimalUtil.format(quoteWrap.getLastPrice(), DEFAULT_SCALE) : DEFAULT_TEXT);
        // The change is shown only when both prices are present, and a "+" is added only for a
        // positive delta when showPlusSign is on; for example, a delta of 0.5 is passed to format
        // with a leading "+".
        setText(tvProfit, quoteWrap.hasLastPrice() && quoteWrap.hasPreClosePrice() ? (showPlusSign && delta > 0 ? "+" : "") + BigDecimalUtil.format(delta, DEFAULT_SCALE) : DEFAULT_TEXT);
        // The updown ratio is multiplied by 100 before formatting and then "%" is appended; for
        // example, an updown of 0.05 is formatted as 5 followed by "%".
        setText(tvProfitPercent, quoteWrap.hasPreClosePrice() && quoteWrap.dyna.hasUpdown() ? (showPlusSign && delta > 0 ? "+" : "") + BigDecimalUtil.format(quoteWrap.dyna.getUpdown() * 100, DEFAULT_SCALE) + "%" : DEFAULT_TEXT);
        if ((colorEffectMode & FLAG_COLOR_PRICE) == FLAG_COLOR_PRICE) {
            setTextColor(tvPrice, colorTxt);
            setTextColor(tvProfit, colorTxt);
            setTextColor(tvProfitPercent, colorTxt);
        }
        if ((colorEffectMode & FLAG_COLOR_NAME) == FLAG_COLOR_NAME) {
            setTextColor(tvName, colorTxt);
        }
        if ((colorEffectMode & FLAG_COLOR_BACKGROUND) == FLAG_COLOR_BACKGROUND) {
            setBackgroundResource(colorBg);
        }

        if (extensionElements == null) {
            return;
        }
        for (SqvCustomizeElement ele : extensionElements) {
            ele.onQuoteUpdate(quoteWrap);
        }
    }

    /**
     * These helpers skip null views, so layouts may leave out any of the standard fields.
     */
    protected void setText(TextView view, String txt) {
        if (view != null) {
            view.setText(txt);
        }
    }

    protected void setTextColor(TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    /**
     * TextView.setTextSize(float) treats the value as scaled pixels.
     */
    protected void setTextSize(TextView view, float textSize) {
        if (view != null) {
            view.setTextSize(textSize);
        }
    }

    public void setNameTextSize(float textSize) {
        setTextSize(tvName, textSize);
    }

    public void setProfitPercentTextSize(float textSize) {
        setTextSize(tvProfitPercent, textSize);
    }

    /**
     * Subscribes only when both market and code are set, then starts every extension element.
     */
    public void start() {
        subscribeQuote();
        if (extensionElements == null) {
            return;
        }
        for (SqvCustomizeElement ele : extensionElements) {
            ele.start();
        }
    }

    public void stop() {
        unSubscribeQuote();
        if (extensionElements == null) {
            return;
        }
        for (SqvCustomizeElement ele : extensionElements) {
            ele.stop();
        }
    }

    //--------------------------- 订阅行情   start ---------------------------

    private void subscribeQuote() {
        if (!isDataValid()) {
            return;
        }
        Log.d(TAG, "+++ subscribe: " + stockName + "  " + marketType + stockCode);

        // Registers mStockQuoteListener for the current market and code; data arrives in
        // onReceive.
        QuoteService.getInstance().subscribe(marketType,stockCode,mStockQuoteListener);
    }

    private void unSubscribeQuote() {
        if (!isDataValid()) {
            return;
        }
        Log.d(TAG, "--- unSubscribe: " + stockName + "  " + marketType + stockCode);
        // Unsubscribes by listener, not by code, so a stop before feedData changes the instrument
        // removes the earlier subscription.
        QuoteService.getInstance().unSubscribe(mStockQuoteListener);
    }

    /**
     * Incomplete quotes are dropped; complete ones are cloned on receipt and then handled on the
     * UI handler, so the view is only touched from there.
     */
    AbstractQuoteListener mStockQuoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            if(!quoteWrap.isDataComplete()) {
                return;
            }
            QuoteWrap quoteWrapClone = quoteWrap.clone();
            UIHandler.get().post(() -> {
                if(quoteWrapClone != null) {
                    // Quotes for any instrument other than the currently fed code are discarded,
                    // for example a late quote for the previous instrument after feedData switched
                    // codes.
                    if (!TextUtils.equals(quoteWrapClone.staticData.getInstrumentID(), stockCode)) {
                        return;
                    }
                    // When feedData had no name, the instrument name from the quote fills both the
                    // field and stockName, which is then used for the detail page.
                    if (TextUtils.isEmpty(stockName)) {
                        stockName = quoteWrapClone.getInstrumentName();
                        setText(tvName, stockName);
                    }
                    SimpleQuoteView.this.onQuoteUpdate(quoteWrapClone);
                }
            });
        }
    };

    private boolean isDataValid() {
        return !TextUtils.isEmpty(marketType) && !TextUtils.isEmpty(stockCode);
    }

    //---------------------------  end ---------------------------

    public void setLayoutResId(@LayoutRes  int layoutResId) {
        // Inflates the given layout at once; use this when the view is built in code without the
        // layout attribute.
        this.layoutResId = layoutResId;
        initView();
    }

    /**
     * 设置商品的行情影响效果，如支持
     * <ul>
     * <li>{@link #FLAG_COLOR_BACKGROUND},背景</li>
     * <li>{@link #FLAG_COLOR_NAME},商品名称文本颜色</li>
     * <li>{@link #FLAG_COLOR_PRICE},价格、涨跌金额和涨跌幅文本颜色</li>
     * </ul>
     * @param colorEffectMode  {@link #FLAG_COLOR_BACKGROUND} ,{@link #FLAG_COLOR_NAME} ,{@link #FLAG_COLOR_PRICE} 的组合
     */
    public void setColorEffectMode(int colorEffectMode) {
        // The new mode is applied only at the next refresh or quote update; colours already shown
        // are left as they are.
        this.colorEffectMode = colorEffectMode;
    }

    /**
     * Returns null while no layout has been inflated.
     */
    public DefaultOnClickListener getDefaultOnClickListener() {
        return defaultOnClickListener;
    }

    public class DefaultOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks do nothing until a market and code have been fed.
            if (isDataValid()) {
                NavHelper.launchFrag(getContext(), QuoteDetailFrag.class.getName(), NavHelper
                        .obtainArg("详情", "CONTRACT_MARKET", marketType, "CONTRACT_CODE", stockCode, "CONTRACT_NAME", stockName));
            }
        }
    }

    /**
     * Holds a quote that arrived before inflation; initView consumes it and then clears it.
     */
    private QuoteWrap quoteWrap;
}
