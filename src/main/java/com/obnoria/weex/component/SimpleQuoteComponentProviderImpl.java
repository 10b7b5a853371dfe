/*
 * Builds SimpleQuoteView instances for the Weex quote components and configures them afterwards,
 * registered under the route that SimpleQuotePriceComponent resolves through ARouter.
 * getSimpleQuoteView picks a layout from a numeric view type. For types 3 and 4 it also attaches
 * an extension that reacts to each quote update, and it records each created view's type in a weak
 * map. setData and setFontSize look that type up to decide whether to add the tap to quote detail
 * (types below 3) or resize the profit percent text (type 3). For views not in the map, they fall
 * back to the last requested type.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.dx168.efsmobile.widgets.quote.SqvCustomizeElementImpl;
import com.ykkg.lz.R;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.weex.component.provider.SimpleQuoteComponentProvider;
import com.obnoria.weex.util.QuoteAnimation;

@Route(path = "/yskj/weex/component/simplequote")
public class SimpleQuoteComponentProviderImpl
        implements SimpleQuoteComponentProvider<SimpleQuoteView> {

    /**
     * Holds the type from the most recent getSimpleQuoteView call, read only for a view this
     * provider did not create.
     */
    private int viewType;

    /**
     * Type each created view was inflated with, read by setData and setFontSize.
     */
    private final Map<SimpleQuoteView, Integer> viewTypes = new WeakHashMap<>();

    /**
     * Nothing to set up here; all state is created per view in getSimpleQuoteView.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public SimpleQuoteView getSimpleQuoteView(Context context, int viewType) {
        this.viewType = viewType;
        LayoutInflater inflater = LayoutInflater.from(context);
        SimpleQuoteView view = null;
        // Types 1 to 6 each inflate their own layout; any other value leaves view null, which is
        // returned and not recorded.
        if (viewType == 1) {
            view = (SimpleQuoteView) inflater.inflate(R.layout.weex_news_simple_quote_view, null);
        } else if (viewType == 2) {
            view = (SimpleQuoteView) inflater.inflate(R.layout.weex_news_simple_quote_price_view, null);
        } else if (viewType == 3) {
            SimpleQuoteView updownView = (SimpleQuoteView) inflater.inflate(R.layout.weex_news_simple_quote_updown_view, null);
            updownView.addExtensionElements(new SqvCustomizeElementImpl() {
                private View tvProfitPercent;
                // The last price this view's extension has seen. Because it starts at 0, the first
                // update's difference is the whole last price; for example, a first price of 12.5
                // gives +12.5.
                double preLastPriceProfit = 0;

                @Override
                public void onQuoteUpdate(QuoteWrap quoteWrap) {
                    SimpleQuoteView quoteView = updownView;
                    // Posting to the view runs the dyna check, the lookup and the animation on the
                    // UI thread.
                    quoteView.post(() -> {
                        // Updates without dyna are ignored and leave preLastPriceProfit unchanged.
                        if (quoteWrap.dyna == null) {
                            return;
                        }
                        // Looks up the profit percent view once and then reuses it for later
                        // updates.
                        if (tvProfitPercent == null) {
                            tvProfitPercent = quoteView.findViewById(R.id.sqv_tv_profit_percent);
                        }
                        double lastPriceProfit = quoteWrap.dyna.getLastPrice();
                        // Passes the signed change since the previous update, for example 0.2 when
                        // the price goes from 10.0 to 10.2, together with the red and green
                        // animation drawables.
                        QuoteAnimation.quoteBackgroundDrawable(tvProfitPercent, lastPriceProfit - preLastPriceProfit, com.obnoria.weex.R.drawable.anim_red, com.obnoria.weex.R.drawable.anim_green, 1000, 66);
                        preLastPriceProfit = lastPriceProfit;
                    });
                }
            });
            view = updownView;
        } else if (viewType == 4) {
            //问问老师是否抄底 追涨
            SimpleQuoteView pointView = (SimpleQuoteView) inflater.inflate(R.layout.weex_news_simple_quote_price_view1, null);
            // The description view and both colors are resolved once, at inflation, and captured
            // by the extension.
            TextView textView = pointView.findViewById(R.id.tv_desc);
            int upColor = ContextCompat.getColor(context, R.color.text_home_quote_up_color);
            int downColor = ContextCompat.getColor(context, R.color.text_home_quote_down_color);
            pointView.addExtensionElements(new SqvCustomizeElementImpl() {
                @Override
                public void onQuoteUpdate(QuoteWrap quoteWrap) {
                    TextView tvDesc = textView;
                    int color;
                    // A last price strictly above the previous close picks the up text and color.
                    // An equal or lower price picks the down text and color; for example, 9.8
                    // against a close of 10.0 gives -0.2, which is down.
                    if (quoteWrap.getLastPrice() - quoteWrap.getPreClosePrice() > 0) {
                        tvDesc.setText("问问老师是否追涨");
                        color = upColor;
                    } else {
                        tvDesc.setText("问问老师是否抄底");
                        color = downColor;
                    }
                    // Tints the existing background with the chosen color and sets it back, so the
                    // background and the text share one color.
                    Drawable drawable = tvDesc.getBackground();
                    DrawableCompat.setTint(drawable, color);
                    tvDesc.setBackground(drawable);
                    tvDesc.setTextColor(color);
                }
            });
            view = pointView;
        } else if (viewType == 5) {
            view = (SimpleQuoteView) inflater.inflate(R.layout.weex_news_simple_quote_price_view2, null);
        } else if (viewType == 6) {
            view = (SimpleQuoteView) inflater.inflate(R.layout.weex_quote_price_percent_view6, null);
        }
        // Only non-null views are recorded; the weak keys let views be garbage-collected without
        // being removed here.
        if (view != null) {
            viewTypes.put(view, viewType);
        }
        return view;
    }

    @Override
    public void setData(SimpleQuoteView simpleQuoteView, String marketType, String name, String code) {
        // A null or empty marketType defaults to MARKET_CN; the name is passed as given and may be
        // null or empty.
        simpleQuoteView.feedData(name, TextUtils.isEmpty(marketType) ? Market.MARKET_CN.marketType : marketType, code);

        Integer type = viewTypes.get(simpleQuoteView);
        // Types 1 and 2, and unmapped views whose last requested type is below 3, get a click that
        // opens QuoteDetailFrag with the CN market, this code and this name. Each call sets a new
        // listener, which replaces the previous one.
        if ((type != null ? type : viewType) < 3) {
            simpleQuoteView.setOnClickListener(v -> {
                //股票详情
                NavHelper.launchFrag(simpleQuoteView.getContext(), QuoteDetailFrag.class.getName(),
                        NavHelper.obtainArg("",
                                "CONTRACT_MARKET", Market.MARKET_CN.marketType,
                                "CONTRACT_CODE", code,
                                "CONTRACT_NAME", name
                        ));
            });
        }
    }

    /**
     * Empty, so font family props have no effect on these views.
     */
    @Override
    public void setFontFamily(SimpleQuoteView simpleQuoteView, String fontFamily) {

    }

    @Override
    public void setFontSize(SimpleQuoteView simpleQuoteView, int fontSize) {
        Integer type = viewTypes.get(simpleQuoteView);
        // Only type 3 views have profit percent text to resize; views of any other type ignore the
        // size.
        if ((type != null ? type : viewType) == 3) {
            simpleQuoteView.setProfitPercentTextSize(fontSize);
        }
    }

    @Override
    public void onActivityStop(SimpleQuoteView simpleQuoteView) {
        // A null view, such as the one getSimpleQuoteView returns for an unknown type, is skipped
        // here and in onActivityStart.
        if (simpleQuoteView != null) {
            simpleQuoteView.stop();
        }
    }

    @Override
    public void onActivityStart(SimpleQuoteView simpleQuoteView) {
        if (simpleQuoteView != null) {
            simpleQuoteView.start();
        }
    }
}
