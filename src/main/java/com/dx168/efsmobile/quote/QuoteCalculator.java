/*
 * Computes price change and percentage change from the latest price and a previous reference
 * price, as numbers or as display strings. The Quote overloads measure against PreSePri using the
 * quote's own decimalDigits. The StockQuote overloads measure against PreClPri. The double
 * overloads always use 2 digits. A zero price gives "--", 0 or Integer.MIN_VALUE depending on the
 * method, so callers must check for the marker that matches the method they use.
 */
package com.dx168.efsmobile.quote;

import android.util.Log;

import com.nortevio.data.quote.Quote;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.BigDecimalUtil;

import java.text.DecimalFormat;

public class QuoteCalculator {

    private static final String QUOTE_DEFAULT = "--";

    /**
     * A latest price of 0 means no price yet and returns 0 instead of a difference against the
     * reference price.
     */
    private static double computeUpdrop(Quote quote) {
        if (quote.LsPri == 0) {
            return 0;
        }
        double updrop = BigDecimalUtil.sub(quote.decimalDigits, quote.LsPri, quote.PreSePri);
        updrop = BigDecimalUtil.scale(updrop, quote.decimalDigits);
        return updrop;
    }

    /**
     * normalUp (($newQuoteData.LsPri-$newQuoteData.PreSePri)/$newQuoteData.PreSePri*100)
     */
    public static String computeUpdropPercent(Quote quote) {
        // Example: LsPri 10.5 and PreSePri 10 give a change of 0.5, then 0.5 × 100 / 10 = 5, which
        // is formatted as "+5.00%".
        double preClose = quote.PreSePri;
        if (quote.LsPri == 0 || preClose == 0) {
            return QUOTE_DEFAULT;
        }

        double updrop = computeUpdrop(quote);
        double percent = BigDecimalUtil.div(BigDecimalUtil.mul(updrop, 100), preClose, 2);

        String percentStr = new DecimalFormat("0.00").format(percent);
        // Only positive values get a "+" prefix. Negative values keep the minus sign from
        // formatting, and zero has no sign.
        return (percent > 0 ? "+" : "") + percentStr + "%";
    }

    public static String computeUpdropPercent(StockQuote quote) {
        double preClose = quote.PreClPri;
        if (quote.LsPri == 0 || preClose == 0) {
            return QUOTE_DEFAULT;
        }

        double updrop = computeUpdrop(quote);
        double percent = BigDecimalUtil.div(BigDecimalUtil.mul(updrop, 100), preClose, 2);

        String percentStr = new DecimalFormat("0.00").format(percent);
        return (percent > 0 ? "+" : "") + percentStr + "%";
    }

    /**
     * Uses 2 decimal digits whatever the instrument's precision, and returns 0 if either price is
     * 0.
     */
    public static double computeUpdrop(double LsPri, double PreSePri) {
        if (0 == LsPri) {
            return 0;
        }
        if (0 == PreSePri) {
            return 0;
        }

        if (LsPri != 0) {
            double upesrop = BigDecimalUtil.sub(2, LsPri, PreSePri);
            double upesropReal = BigDecimalUtil.scale(upesrop, 2);
            return upesropReal;
        }
        return 0;
    }

    public static double computeUpdrop(StockQuote quote) {
        if (quote.LsPri == 0) {
            return 0;
        }
        double updrop = BigDecimalUtil.sub(quote.decimalDigits, quote.LsPri, quote.PreClPri);
        updrop = BigDecimalUtil.scale(updrop, quote.decimalDigits);
        return updrop;
    }

    /**
     * Integer.MIN_VALUE marks a missing latest price or reference price. It lets callers tell that
     * case apart from a real 0.00 change.
     */
    public static double computeUpdropWithoutPercent(Quote quote) {
        double preClose = quote.PreSePri;
        if (quote.LsPri == 0) {
            return Integer.MIN_VALUE;
        }
        if (preClose == 0) {
            return Integer.MIN_VALUE;
        }
        double updrop = computeUpdrop(quote);
        return BigDecimalUtil.div(BigDecimalUtil.mul(updrop, 100), preClose, 2);
    }

    public static double computeUpdropWithoutPercent(double LsPri, double PreSePri) {
        if (LsPri == 0) {
            return Integer.MIN_VALUE;
        }
        if (PreSePri == 0) {
            return Integer.MIN_VALUE;
        }
        double updrop = computeUpdrop(LsPri, PreSePri);
        return BigDecimalUtil.div(BigDecimalUtil.mul(updrop, 100), PreSePri, 2);
    }

    /**
     * Unlike the quote overloads, a positive result gets no "+" prefix. For example, 10.5 against
     * 10 gives "5.00%".
     */
    public static String computeUpdropPercent(double LsPri, double PreSePri) {
        if (LsPri == 0 || PreSePri == 0) {
            return QUOTE_DEFAULT;
        }
        double updrop = 0;
        if (LsPri != 0) {
            double upesrop = BigDecimalUtil.sub(2, LsPri, PreSePri);
            updrop = BigDecimalUtil.scale(upesrop, 2);
        }
        double percent = BigDecimalUtil.div(BigDecimalUtil.mul(updrop, 100), PreSePri, 2);
        String percentStr = new DecimalFormat("0.00").format(percent);
        return percentStr + "%";
    }

    /**
     * A missing price returns 0 here rather than Integer.MIN_VALUE, so this result cannot be told
     * apart from an unchanged price.
     */
    public static double computeUpdropPercentDouble(double LsPri, double PreSePri) {
        if (LsPri == 0) {
            return 0;
        }
        if (PreSePri == 0) {
            return 0;
        }
        double updrop = 0;
        if (LsPri != 0) {
            updrop = BigDecimalUtil.scale(BigDecimalUtil.sub(2, LsPri, PreSePri), 2);
        }
        double percent = BigDecimalUtil.div(BigDecimalUtil.mul(updrop, 100), PreSePri, 2);
        Log.d("ApiTest", ": LsPri" + LsPri + "preClose" + PreSePri
                + "updrop" + updrop + "percent" + percent);
        return percent;
    }

    /**
     * 计算涨幅
     */
    public static String decimalChangeToPercent(double burst, boolean addSign) {
        burst = BigDecimalUtil.mul(burst, 100);
        String result = new DecimalFormat("0.00").format(burst);
        if ("0.00".equals(result) || "-0.00".equals(result)) {
            return "0.00%";
        } else {
            if (burst > 0 && addSign) {
                return "+" + result + "%";
            } else {
                return result + "%";
            }
        }
    }

    /**
     * Matches only the exact "0.00%" form that decimalChangeToPercent returns for zero.
     */
    public static boolean isZeroPrecentString(String percentStr) {
        return "0.00%".equals(percentStr);
    }
}
