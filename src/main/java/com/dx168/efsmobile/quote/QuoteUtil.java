/*
 * Static helpers for the quote screens: number-to-text formatting for prices and percentages with
 * a "--" placeholder, and readers that turn the custom rows from DBManager.queryCustomShares into
 * CustomStockBean or Quote objects. The prefix helpers split a stock id such as "sh600000" into
 * market "sh" and code "600000". queryCustomStocks stores only the code part.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.CustomStockBean;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BigDecimalUtil;
import com.dx168.efsmobile.quote.db.DBManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class QuoteUtil {
    private static final String TAG = "QuoteUtil";

    private static final String QUOTE_DEFAULT = "--";

    public static final String SUBTAG="quotesub";
    /**
     * An exact 0 is treated as no data and shown as "--". Any other value, NaN included, goes to
     * BigDecimalUtil.format.
     */
    public static String formatWithDefault(double f, int digits) {
        if (f == 0) {
            return QUOTE_DEFAULT;
        }
        return BigDecimalUtil.format(f,digits);
    }


    public static String format(double f, int digits) {
        return BigDecimalUtil.format(f,digits);
    }

    public static ArrayList<CustomStockBean> queryCustomStocks(Context context) {
        return queryCustomStocks(context, null);
    }

    /**
     * Keeps a bean when func1 is null or returns true for it. The bean is fully built before the
     * filter runs, so func1 sees its final field values.
     */
    public static ArrayList<CustomStockBean> queryCustomStocks(Context context, Func1<CustomStockBean, Boolean> func1) {
        ArrayList<CustomStockBean> stringArrayList = new ArrayList<>();
        DBManager dbManager = DBManager.getInstance(context);
        List<CustomeQuote> customShares = dbManager.queryCustomShares();
        for (CustomeQuote customeQuote : customShares) {
            CustomStockBean customStockBean = new CustomStockBean();
            // Market ids equal to sz or sh in any case are lowercased ("SZ" becomes "sz"). All
            // others, such as "HK", are kept as stored. A null marketId throws
            // NullPointerException here.
            customStockBean.marketId = TextUtils.equals(customeQuote.marketId.toLowerCase(), "sz") || TextUtils.equals(customeQuote.marketId.toLowerCase(), "sh") ? customeQuote.marketId.toLowerCase() : customeQuote.marketId;
            customStockBean.stockName = customeQuote.quoteName;
            customStockBean.stockCode = getStockCodeWithouPre(customeQuote.stockId);
            customStockBean.addPrice = customeQuote.addPrice;
            customStockBean.createTime = customeQuote.addTime;
            customStockBean.id = customeQuote.getId();
            if(func1 == null || func1.call(customStockBean)) {
                stringArrayList.add(customStockBean);
            }
        }
        return stringArrayList;
    }



    public static ArrayList<Quote> convertToCustomQuote(Context context) {
        return convertToCustomQuote(context, null, false, false);
    }

    /**
     * Copies each stored custom row into a new Quote in query order, with index set to the row id.
     */
    public static ArrayList<Quote> convertToCustomQuote(Context context, QuoteTag quoteTag, boolean needFilter, boolean withHk) {
        ArrayList<Quote> quotes = new ArrayList<>();

        DBManager manager = DBManager.getInstance(context);
        List<CustomeQuote> customeQuotes = manager.queryCustomShares();
        for (int i = 0; i < customeQuotes.size(); i++) {
            Quote quote = new Quote();
            quote.Ei = customeQuotes.get(i).innerId;
            quote.quoteId = customeQuotes.get(i).stockId;
            quote.quoteName = customeQuotes.get(i).quoteName;
            quote.marketType = customeQuotes.get(i).marketType;
            quote.marketId = customeQuotes.get(i).marketId;
            quote.decimalDigits = customeQuotes.get(i).decimalDigits;
            quote.index = customeQuotes.get(i).getId();
            quotes.add(quote);
        }
        return quotes;
    }

    /**
     * 获取不带前缀的股票代码
     *
     * @param stockId
     */
    public static String getStockCodeWithouPre(String stockId) {
        if (TextUtils.isEmpty(stockId)) {
            return stockId;
        }
        // The four prefixes are case-sensitive and none begins another, so at most one matches.
        // "sh600000" gives "600000", while "SH600000" or "600000" come back unchanged. Null or
        // empty input is returned as is.
        String pre = "";
        if (stockId.startsWith("hk")) {
            pre = "hk";
        }
        if (stockId.startsWith("sh")) {
            pre = "sh";
        }
        if (stockId.startsWith("sz")) {
            pre = "sz";
        }
        if (stockId.startsWith("AHZSECTOR")) {
            pre = "AHZSECTOR";
        }
        return stockId.substring(pre.length());
    }

    public static String getMarketWithCode(String stockId) {
        if (TextUtils.isEmpty(stockId)) {
            return "";
        }
        String pre = "";
        if (stockId.startsWith("hk")) {
            pre = "hk";
        }
        if (stockId.startsWith("sh")) {
            pre = "sh";
        }
        if (stockId.startsWith("sz")) {
            pre = "sz";
        }
        if (stockId.startsWith("AHZSECTOR")) {
            pre = "AHZSECTOR";
        }
        // Returns the same prefix that getStockCodeWithouPre strips, e.g. "hk" for "hk00700". It
        // returns an empty string when no prefix matches or the input is null or empty.
        if (pre.length() > 0) {
            return pre;
        }
        return "";
    }

    public static String formatPercent(double f, int digits) {
        if (Double.isNaN(f)) {
            return QUOTE_DEFAULT;
        }
        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding, so 2.5 with
        // 0 digits gives "3%". An infinite value makes the constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(f);
        return bigDecimal.setScale(digits, BigDecimal.ROUND_HALF_UP).toString()+"%";
    }


    public static String formatPercentWithSymbol(double f, int digits) {
        if (Double.isNaN(f)) {
            return QUOTE_DEFAULT;
        }
        BigDecimal bigDecimal = new BigDecimal(f);
        bigDecimal = bigDecimal.setScale(digits, BigDecimal.ROUND_HALF_UP);
        // The plus sign depends on the rounded value: 0.004 with 2 digits gives "0.00%" with no
        // sign, and -1.5 gives "-1.50%".
        return bigDecimal.doubleValue() > 0? ("+" + bigDecimal.toString() + "%"):bigDecimal.toString() + "%";
    }

    public static String formatWithPre(double f, int digits) {
        if (Double.isNaN(f)) {
            return QUOTE_DEFAULT;
        }
        // Unlike formatPercentWithSymbol, the sign is chosen from the unrounded input, so 0 gives
        // "+0.00" with 2 digits.
        if(f>=0)
            return "+" + new BigDecimal(f).setScale(digits, BigDecimal.ROUND_HALF_UP).toString();
        else
            return new BigDecimal(f).setScale(digits, BigDecimal.ROUND_HALF_UP).toString();
    }


    public static String formatWithPrePrecent(double f, int digits) {
        if (Double.isNaN(f)) {
            return QUOTE_DEFAULT;
        }
        // Same sign rule as formatWithPre, but the digits come from BigDecimalUtil.format and a
        // "%" is appended.
        if(f>=0){
            return "+" + BigDecimalUtil.format(f,digits)+"%";
        }else
            return  BigDecimalUtil.format(f,digits)+"%";
    }

}
