/*
 * Bridges Weex pages to native quote, share and watchlist services. getOptionStockPercentInfo
 * reads the watchlist, requests one quote per common stock plus a fixed index, and answers with a
 * single combined object. subscribeCode either sends a one-shot snapshot (isAdd true) or, for
 * isAdd false, stores the JS callback in mapCache and subscribes the shared quoteListener so later
 * pushes reach it; unSubscribeCode drops those callbacks and unsubscribes. Both take a "market
 * type + code" string that getMarketAndCode splits. addCustomStock and isCustomStock write and
 * query the watchlist database through DBManager.
 */
package com.obnoria.weex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.CustomStockBean;
import com.nortevio.data.CustomStockInfo;
import com.nortevio.data.WxCustomStockInfo;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.share.ShareProxy;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Service;
import com.alvelor.quote.StatisticsOuterClass;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.weex.providers.CommonProvider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;

@Route(path = "/yskj/weex/common")
public class CommonProviderImpl implements CommonProvider {
    /**
     * Streaming callbacks grouped by market id concatenated with code. subscribeCode adds to a
     * list, unSubscribeCode removes the whole list, and quoteListener looks lists up by exchange
     * id + instrument id, so a push reaches callbacks only when that pair builds the same string.
     */
    private Map<String, List<JSCallback>> mapCache = new ArrayMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void share(Context context, Map shareObj) {
        // "title" and "content" must be Strings and "time" a Long; a missing "time" fails on
        // unboxing before anything is shared.
        ShareData data = new ShareData();
        data.title = (String) shareObj.get("title");
        data.desc = (String) shareObj.get("content");
        data.card = new ShareData.Card(((Long) shareObj.get("time")).longValue());

        // The stock list is optional: when present, its toString form is parsed; when absent, null
        // is passed on.
        Object stockListObj = shareObj.get("stockList");
        ShareProxy.shareSplashCard(context, data,
                stockListObj != null ? WxParser.parseNews24StockList(stockListObj.toString()) : null);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOptionStockPercentInfo(Context context, JSCallback callback) {
        //加载自选股信息
        ArrayList<CustomStockBean> customStocks = QuoteUtil.queryCustomStocks(context, customeQuote ->
                MarketUtil.isCommonStock(customeQuote.marketId, customeQuote.stockCode));
        //取出有效行情（在 A 股市场的股票）
        if (ArrayUtils.isEmpty(customStocks)) {
            // With no common stocks, JS still gets an answer: an empty plate and an empty list,
            // with no network request. Returning early here also keeps buffer from being given a
            // count of zero, which it does not accept.
            WxCustomStockInfo wxCustomStockInfo = new WxCustomStockInfo();
            wxCustomStockInfo.plate = new CustomStockInfo();
            wxCustomStockInfo.optionalStocks = new ArrayList<>();
            callback.invoke(wxCustomStockInfo);
            return;
        }

        //请求自选股行情
        Observable<List<CustomStockInfo>> customStocksObservable = Observable.fromIterable(customStocks)
                .concatMapEagerDelayError(customeQuote -> {
                    // A failed request becomes an empty ResponseDyna, so one bad stock does not
                    // end the stream. concatMapEager keeps source order, which lets zipWith pair
                    // the i-th response with the i-th stock; buffer(size) then gathers all N
                    // results into one list.
                    return QuoteRequestHelper.getDyna(customeQuote.marketId, customeQuote.stockCode)
                            .onErrorResumeNext((Throwable throwable) ->
                                    Observable.just(Service.ResponseDyna.newBuilder().build())
                            );
                }, true)
                .zipWith(customStocks, (responseDyna, customeQuote) -> {
                    CustomStockInfo customStockInfo = new CustomStockInfo();
                    customStockInfo.quoteMarket = customeQuote.marketId;
                    customStockInfo.quoteCode = customeQuote.stockCode;
                    customStockInfo.quoteName = customeQuote.stockName;
                    // NaN means no change value, kept when the response has no data or its first
                    // entry lacks updown.
                    customStockInfo.updownPercent = Double.NaN;

                    if (responseDyna.getDynaDataCount() > 0) {
                        DynaOuterClass.Dyna dyna = responseDyna.getDynaData(0);
                        if (dyna.hasUpdown()) {
                            customStockInfo.updownPercent = dyna.getUpdown();
                        }
                    }

                    return customStockInfo;
                })
                .buffer(customStocks.size());

        //请求大盘行情
        Observable.zip(customStocksObservable,
                QuoteRequestHelper.getDyna("sh", "000001")
                        .onErrorResumeNext((Throwable throwable) -> Observable.just(Service.ResponseDyna.newBuilder().build())),
                (optionalStocks, responseDyna) -> {
                    // Runs only once both the buffered stock list and the index response have
                    // arrived; the index request uses the same empty-response fallback.
                    CustomStockInfo plate = new CustomStockInfo();
                    plate.quoteMarket = "sh";
                    plate.quoteCode = "000001";
                    plate.quoteName = "上证指数";
                    plate.updownPercent = Double.NaN;

                    if (responseDyna.getDynaDataCount() > 0) {
                        DynaOuterClass.Dyna dyna = responseDyna.getDynaData(0);
                        if (dyna.hasUpdown()) {
                            plate.updownPercent = dyna.getUpdown();
                        }
                    }

                    WxCustomStockInfo wxCustomStockInfo = new WxCustomStockInfo();
                    wxCustomStockInfo.optionalStocks = optionalStocks;
                    wxCustomStockInfo.plate = plate;
                    return wxCustomStockInfo;
                })
                .subscribe(wxCustomStockInfo -> {
                    // Errors that reach here are dropped, so the callback is not invoked in that
                    // case.
                    callback.invoke(wxCustomStockInfo);
                }, throwable -> {
                });

    }

    /**
     * A single listener instance is shared by every streaming subscription. It flattens each
     * QuoteWrap into a map with the same keys as the subscribeCode snapshot plus InstrumentName.
     * It then hands the map to every callback stored under the quote's key, using
     * invokeAndKeepAlive so the same callback can take many pushes.
     */
    private AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quote) {
            Map map = new ArrayMap();
            String exchangeId = quote.getExchangeID();
            String instrumntId = quote.getInstrumentID();
            map.put("ExchangeID", exchangeId);
            map.put("InstrumentID", instrumntId);
            map.put("InstrumentName", quote.getInstrumentName());
            // Either part of a push may be null, and fields without a value are left out of the
            // map rather than sent as zero.
            if (quote.statistics != null) {
                if (quote.statistics.hasPreSettlementPrice())
                    map.put("PreSettlementPrice", quote.statistics.getPreSettlementPrice());
                if (quote.statistics.hasPreClosePrice())
                    map.put("PreClosePrice", quote.statistics.getPreClosePrice());
            }
            if (quote.dyna != null) {
                if (quote.dyna.hasLastPrice())
                    map.put("LastPrice", quote.dyna.getLastPrice());
                if (quote.dyna.hasUpdown())
                    map.put("Updown", quote.dyna.getUpdown());
            }

            List<JSCallback> list = mapCache.get(exchangeId.concat(instrumntId));
            if (list != null) {
                for (JSCallback callback : list) {
                    callback.invokeAndKeepAlive(map);
                }
            }
        }
    };

    /**
     * Both branches hand their result back through the callback. The one-shot branch calls it
     * once, with a map or null. The streaming branch keeps it for quoteListener.
     */
    @SuppressLint("CheckResult")
    @Override
    public void subscribeCode(boolean isAdd, String marketAndCode, JSCallback callback) {
        final String[] arrMarketAndcode = getMarketAndCode(marketAndCode);
        // Input with no known market prefix is ignored, and the callback is never invoked.
        if (arrMarketAndcode == null) {
            return;
        }

        if (isAdd) {
            // One dyna request and one statistics request are zipped into one snapshot map. If
            // either request fails, the error handler sends null instead.
            QuoteRequestHelper.getDyna(arrMarketAndcode[0], arrMarketAndcode[1])
                    .zipWith(QuoteRequestHelper.getStatistics(arrMarketAndcode[0], arrMarketAndcode[1]), (responseDyna, responseStatistics) -> {
                        Map map = new ArrayMap();
                        map.put("ExchangeID", arrMarketAndcode[0]);
                        map.put("InstrumentID", arrMarketAndcode[1]);
                        if (responseStatistics != null && responseStatistics.getStatisticsDataCount() > 0) {
                            StatisticsOuterClass.Statistics statistics = responseStatistics.getStatisticsData(0);
                            if (statistics.hasPreSettlementPrice())
                                map.put("PreSettlementPrice", statistics.getPreSettlementPrice());
                            if (statistics.hasPreClosePrice())
                                map.put("PreClosePrice", statistics.getPreClosePrice());
                        }

                        if (responseDyna != null && responseDyna.getDynaDataCount() > 0) {
                            DynaOuterClass.Dyna dyna = responseDyna.getDynaData(0);
                            if (dyna.hasLastPrice()) map.put("LastPrice", dyna.getLastPrice());
                            if (dyna.hasUpdown()) map.put("Updown", dyna.getUpdown());
                        }

                        return map;
                    })
                    .subscribe(map -> {
                        callback.invoke(map);
                    }, throwable -> {
                        throwable.printStackTrace();
                        callback.invoke(null);
                    });
        } else {
            // The streaming path does not deduplicate. The same callback can be stored twice and
            // gets each push twice, and QuoteService.subscribe is called again on every request.
            String code = arrMarketAndcode[0] + arrMarketAndcode[1];
            if (mapCache.get(code) == null) {
                mapCache.put(code, new ArrayList<>());
            }

            List<JSCallback> list = mapCache.get(code);
            list.add(callback);
            // The same quoteListener is passed on every subscribe, so unSubscribeCode can hand
            // that exact instance back.
            QuoteService.getInstance().subscribe(arrMarketAndcode[0], arrMarketAndcode[1], quoteListener);
        }
    }

    @Override
    public void unSubscribeCode(String marketAndCode) {
        // Removes every callback registered for the code, not just the caller's. It does nothing
        // when the code was never subscribed in streaming mode.
        final String[] arrMarketAndcode = getMarketAndCode(marketAndCode);
        if (arrMarketAndcode == null) {
            return;
        }

        if (mapCache.containsKey(arrMarketAndcode[0].concat(arrMarketAndcode[1]))) {
            String code = arrMarketAndcode[0] + arrMarketAndcode[1];
            if (mapCache.containsKey(code)) {
                List<JSCallback> list = mapCache.get(code);
                list.clear();
                mapCache.remove(code);
            }

            QuoteService.getInstance().unSubscribe(arrMarketAndcode[0], arrMarketAndcode[1], quoteListener);
        }
    }

    @Override
    public boolean addCustomStock(Context context, Map<String, String> objParma) {
        // Name, code and market are all required; any empty value returns false without touching
        // the database.
        String stockName = objParma.get("stockName");
        String stockCode = objParma.get("stockCode");
        String marketId = objParma.get("stockMarket");

        if (TextUtils.isEmpty(stockName) || TextUtils.isEmpty(stockCode)) {
            return false;
        }

        if (TextUtils.isEmpty(marketId)) {
            return false;
        }

        DBManager dbManager = DBManager.getInstance(context);
        // The stored id is the market id followed by the code, the same form isCustomStock looks
        // up; the price starts as NaN.
        boolean success = dbManager.saveCustomeShare(marketId + stockCode, stockName, marketId, Double.NaN);
        CustomeQuote customShare = new CustomeQuote().setStockName(stockName)
                .setStockCodeAndMaret(stockCode, marketId);
        // The change event is posted whether or not the save succeeded, and the returned flag is
        // the save result.
        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customShare));
        return success;
    }

    @Override
    public boolean isCustomStock(Context context, String stockCode, String marketId) {
        String stockId = marketId + stockCode;
        DBManager dbManager = DBManager.getInstance(context);
        return dbManager.haveCustomeShare(stockId, "cn", marketId);
    }

    /**
     * Splits "market type + code" into {marketType, code}. The string is lower-cased first, the
     * market types are tried in the order listed and the first prefix that matches wins, so this
     * order matters if one type is a prefix of another. A null input is treated as an empty string
     * instead of throwing, and an unmatched prefix returns null.
     */
    private String[] getMarketAndCode(String marketAndCode) {
        String strCode = TextUtils.isEmpty(marketAndCode) ? "" : marketAndCode;
        // After lower-casing, only market types written in lower case can match, and the code part
        // returned is lower case too.
        strCode = strCode.toLowerCase();
        String marketName = "";

        if (strCode.startsWith(Market.MARKET_SH.marketType)) {
            marketName = Market.MARKET_SH.marketType;
        } else if (strCode.startsWith(Market.MARKET_SZ.marketType)) {
            marketName = Market.MARKET_SZ.marketType;
        } else if (strCode.startsWith(Market.MARKET_CN.marketType)) {
            marketName = Market.MARKET_CN.marketType;
        } else if (strCode.startsWith(Market.MARKET_HK.marketType)) {
            marketName = Market.MARKET_HK.marketType;
        } else if (strCode.startsWith(Market.MARKET_US.marketType)) {
            marketName = Market.MARKET_US.marketType;
        } else if (strCode.startsWith(Market.MARKET_FU.marketType)) {
            marketName = Market.MARKET_FU.marketType;
        } else if (strCode.startsWith(Market.MARKET_GL.marketType)) {
            marketName = Market.MARKET_GL.marketType;
        } else if (strCode.startsWith(Market.MARKET_BLOCK.marketType)) {
            marketName = Market.MARKET_BLOCK.marketType;
        } else {
            return null;
        }

        // The rest of the string after the prefix is the code, and it may be empty.
        strCode = strCode.substring(marketName.length());
        return new String[]{marketName, strCode};
    }
}
