/*
 * Converts quote protobuf records (minute points, candlesticks and ticks) into the chart's
 * QuoteData and QuoteTradeData models. Each call returns a new list, which is empty for empty
 * input. Timestamps are multiplied by 1000 because Joda DateTime's constructor takes milliseconds,
 * and double prices and amounts are narrowed to float.
 */
package com.nortevio.chart.util;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.model.QuoteData;
import com.alvelor.quote.KlineOuterClass;
import com.alvelor.quote.MinOuterClass;
import com.alvelor.quote.TickOuterClass;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChartHelper {

    public static List<QuoteData> toQuoteDataListByMin(List<MinOuterClass.Min> minList) {
        List<QuoteData> quotes = new ArrayList<>();
        if (ArrayUtils.isEmpty(minList)) return quotes;

        for (MinOuterClass.Min min : minList) {
            // Null records, and records with a non-positive trading day or time, are dropped, so
            // the output can be shorter than the input.
            if (min != null && min.getTradingDay() > 0 && min.getTime() > 0) {
                QuoteData quote = new QuoteData();
                quote.setTradingDay(new DateTime(min.getTradingDay() * 1000));
                quote.setTime(new DateTime(min.getTime() * 1000));
                // Minute points set a single price plus amount, volume, inner and outter values;
                // no open, high, low or close is set.
                quote.setPrice((float) min.getPrice());
                quote.setAmount((float) min.getAmount());
                quote.setVolume(min.getVolume());
                quote.setInner(min.getInner());
                quote.setOutter(min.getOutter());
                quotes.add(quote);
            }
        }
        return quotes;
    }

    public static List<QuoteData> toQuoteDataListByKline(List<KlineOuterClass.Kline> klineList) {
        List<QuoteData> quotes = new ArrayList<>();
        if (ArrayUtils.isEmpty(klineList)) return quotes;

        for (KlineOuterClass.Kline kline : klineList) {
            if (kline != null && kline.getTradingDay() > 0 && kline.getTime() > 0) {
                QuoteData quote = new QuoteData();
                quote.setTradingDay(new DateTime(kline.getTradingDay() * 1000));
                quote.setTime(new DateTime(kline.getTime() * 1000));
                // Candlesticks fill open, high, low, close, volume and amount, which are the
                // fields CYQCaculator.caculate reads.
                quote.setOpen((float) kline.getOpen());
                quote.setHigh((float) kline.getHigh());
                quote.setLow((float) kline.getLow());
                quote.setClose((float) kline.getClose());
                quote.setVolume(kline.getVolume());
                quote.setAmount((float) kline.getAmount());
                quotes.add(quote);
            }
        }
        return quotes;
    }

    public static List<QuoteTradeData> toQuoteTradeDataListByTick(List<TickOuterClass.Tick> ticks) {
        List<QuoteTradeData> quoteTradeDataList = new ArrayList<>();
        if (ArrayUtils.isEmpty(ticks)) return quoteTradeDataList;

        // Unlike the other two converters, ticks are not filtered. Each one goes straight to the
        // QuoteTradeData constructor, and its time is passed through without the 1000 scaling.
        for (TickOuterClass.Tick tick : ticks) {
            QuoteTradeData quoteTradeData = new QuoteTradeData(tick.getID(), tick.getTime(), (float) tick.getPrice(),
                    tick.getVolume(), tick.getProperty(), tick.getTradeType());
            quoteTradeDataList.add(quoteTradeData);
        }
        return quoteTradeDataList;
    }
}
