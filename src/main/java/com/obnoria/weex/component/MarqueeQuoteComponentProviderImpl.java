/*
 * Builds the quote marquee from the marquee_quote_view layout using a fixed list of three quotes.
 * Each quote becomes a SimpleQuoteView that is fed its name, market and code. All item views are
 * made up front, and the marquee's custom-view callback returns the prebuilt view for each
 * position. stockList and views must therefore keep the same order and size.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.data.javabean.QuoteBean;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.ykkg.lz.R;
import com.obnoria.weex.component.provider.MarqueeQuoteComponentProvider;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yskj/weex/component/marqueequote")
public class MarqueeQuoteComponentProviderImpl implements MarqueeQuoteComponentProvider {
    @Override
    public View getMarqueeView(Context context) {
        // Inflating with a null parent means the root's layout_ attributes are not applied. The
        // cast assumes the layout's root element is a MarqueeView.
        MarqueeView marqueeView = (MarqueeView) LayoutInflater.from(context).inflate(R.layout.marquee_quote_view, null);
        List<QuoteBean> stockList = new ArrayList<>();
        stockList.add(new QuoteBean("sh", "000001", "上证指数"));
        stockList.add(new QuoteBean("sz", "399001", "深证成指"));
        stockList.add(new QuoteBean("sz", "399006", "创业板指"));

        final List<SimpleQuoteView> views = new ArrayList<>();
        for (QuoteBean stock : stockList) {
            SimpleQuoteView quoteView = new SimpleQuoteView(context);
            quoteView.setLayoutResId(R.layout.item_marquee_today1);
            quoteView.setColorEffectMode(1);
            quoteView.feedData(stock.name, stock.market, stock.code);
            quoteView.setClickable(true);
            views.add(quoteView);
        }

        // The callback ignores its parent and data arguments. It returns views.get(position),
        // which lines up with stockList because both lists are filled in the same loop.
        marqueeView.startWithCustomDatas(stockList, (MarqueeView.ICustomView<QuoteBean>) (parent, position, data) ->
                views.get(position));
        return marqueeView;
    }

    @Override
    public void init(Context context) {

    }
}
