/*
 * Holds one instrument's future k-line bars and turns them into one signal summary.
 * getSignalDetail scans the bars for the lowest low and the highest high, then uses calcuDiffDay
 * to count the days from today to the trading day of the extreme opposite the signal type, and
 * puts that count in the message.
 */
package com.nortevio.data.quote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FutureKlineResult {
    public String instId;

    public List<KlineData> kline;

    /**
     * Returns null for a null or empty list. The type is set by whichever extreme was updated
     * last, and a high wins within a bar. Example: bars with lows and highs (10, 12), (9, 11),
     * (10, 13) give K after the second bar and D after the third, so the result is D with the
     * low's day from the second bar.
     */
    public SignalDetail getSignalDetail() {
        if (kline == null) {
            return null;
        }
        if (kline.isEmpty()) {
            return null;
        }
        SignalDetail result = new SignalDetail();
        // The signal time is the first bar's klineTime, not the time of either extreme.
        result.signalTime = kline.get(0).klineTime;
        // Because highPri starts at 0, a list whose highs are all 0 or below records no high date,
        // and calcuDiffDay then returns 0 for it.
        result.highPri = 0;
        result.lowPri = Double.MAX_VALUE;
        String lowPriTradeDate = "", highPriTradeDate = "";
        for (KlineData klineData : kline) {
            if (klineData.lowPri < result.lowPri) {
                result.lowPri = klineData.lowPri;
                lowPriTradeDate = klineData.tradingDay;
                result.signalType = SignalType.K;
            }
            if (klineData.highPri > result.highPri) {
                result.highPri = klineData.highPri;
                highPriTradeDate = klineData.tradingDay;
                result.signalType = SignalType.D;
            }
        }
        // A K signal counts days to the high's trading day and a D signal to the low's.
        result.signalMsg = String.format("在未来%d日出现%s点操盘信号", calcuDiffDay(result.signalType == SignalType.K ? highPriTradeDate : lowPriTradeDate), result.signalType == SignalType.K ? "K" : "D");
        return result;
    }

    private int calcuDiffDay(String futureTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        try {
            // Formatting and then parsing today drops the time of day, so a date three days ahead
            // gives 3 and an earlier date gives a negative count.
            Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            long diff = simpleDateFormat.parse(futureTime).getTime() - today.getTime();
            return (int) (diff / (24 * 60 * 60 * 1000));
        } catch (ParseException e) {
            e.printStackTrace();
            // Any text that does not parse as yyyyMMdd counts as 0 days.
            return 0;
        }
    }

    public static class KlineData {
        public String tradingDay;
        public long klineTime;
        public double openPri;
        public double highPri;
        public double closePri;
        public double lowPri;
    }

    public static class SignalDetail {
        public long signalTime;
        public double highPri;
        public double lowPri;
        public SignalType signalType;
        public String signalMsg;
    }

    public enum SignalType {
        D, K
    }
}
