/*
 * Maps one K-line bar to a row of tab_kline_data and converts it to and from the chart's
 * QuoteData. fromQuoteData and updateData share the private copy, so inserts and in-place updates
 * write the same fields. toQuoteData reverses that mapping for reads, and toQuoteDatas applies it
 * across a list. The info column links each bar to its KlineInfo series, and callers such as
 * KlineDataDao.save set it before the first save.
 */
package com.nortevio.chart.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@Table(name = "tab_kline_data")
public class KlineData extends Model {

    /**
     * Returns null for a null quote rather than an empty row.
     */
    public static KlineData fromQuoteData(QuoteData quoteData) {
        KlineData data = null;
        if (quoteData != null) {
            data = new KlineData();
            copy(data, quoteData);
        }
        return data;
    }

    /**
     * Returns a new list in input order, left empty whenever ArrayUtils.isEmpty reports the input
     * as empty.
     */
    public static List<QuoteData> toQuoteDatas(List<KlineData> datas) {
        List<QuoteData> quoteDatas = new ArrayList<>();
        if (!ArrayUtils.isEmpty(datas)) {
            for (KlineData data : datas) {
                quoteDatas.add(data.toQuoteData());
            }
        }
        return quoteDatas;
    }

    /**
     * A null time or trading day is stored as 0, and toQuoteData turns 0 back into null. Info is
     * not copied here.
     */
    private static void copy(KlineData data, QuoteData quoteData) {
        data.updateTime = quoteData.getTime() != null ? quoteData.getTime().getMillis() : 0;
        data.tradeDate = quoteData.getTradingDay() != null ? quoteData.getTradingDay().getMillis() : 0;
        data.open = quoteData.getOpen();
        data.high = quoteData.getHigh();
        data.low = quoteData.getLow();
        data.close = quoteData.getClose();
        data.avg = quoteData.getAvg();
        data.volume = quoteData.getVolume();
        data.amount = quoteData.getAmount();
    }

    @Column(name = "_info")
    public KlineInfo info;

    /**
     * Trading day in epoch milliseconds, or 0 when the quote had none. KlineDataDao matches and
     * orders bars on this column.
     */
    @Column(name = "_trade_date")
    public long tradeDate;

    /**
     * Quote time in epoch milliseconds, or 0 when absent. It is used to find the most recently
     * updated bar.
     */
    @Column(name = "_update_time")
    public long updateTime;

    @Column(name = "_open")
    public float open;

    @Column(name = "_high")
    public float high;

    @Column(name = "_low")
    public float low;

    @Column(name = "_close")
    public float close;

    @Column(name = "_avg")
    public float avg;

    @Column(name = "_volume")
    public long volume;

    /**
     * Stored under the _value column, although the field and QuoteData call it amount.
     */
    @Column(name = "_value")
    public float amount;

    public QuoteData toQuoteData() {
        QuoteData data = new QuoteData();
        // A stored 0 always comes back as null, so a real timestamp of exactly epoch 0 cannot be
        // told apart from a missing one.
        data.setTime(updateTime != 0 ? new DateTime(updateTime) : null);
        data.setTradingDay(tradeDate != 0 ? new DateTime(tradeDate) : null);
        data.setOpen(open);
        data.setHigh(high);
        data.setLow(low);
        data.setClose(close);
        data.setAvg(avg);
        data.setVolume(volume);
        data.setAmount(amount);
        return data;
    }

    /**
     * A null quote leaves the fields unchanged. The caller still has to save the row to persist
     * any change.
     */
    public void updateData(QuoteData data) {
        if (data == null) {
            return;
        }
        copy(this, data);
    }
}
