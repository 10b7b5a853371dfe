/*
 * Persists and reads K-line bars in the tab_kline_data table through ActiveAndroid, each row tied
 * by its _info column to the id of a KlineInfo parent. Writes go through saveOrUpadate, which
 * first calls update to look up the row with the same parent id and trading day, and calls save to
 * insert only when no such row exists. Reads filter by the parent id. The first-or-last queries
 * order by trade date or update time and take one row with executeSingle.
 */
package com.nortevio.chart.db.dao;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nortevio.chart.db.model.KlineData;
import com.nortevio.chart.db.model.KlineInfo;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

public class KlineDataDao {

    /**
     * Builds a new row from the quote, links it to info and inserts it. A null quote returns null
     * and writes nothing.
     */
    public KlineData save(QuoteData quoteData, KlineInfo info) {
        KlineData data = null;
        if (quoteData != null) {
            data = KlineData.fromQuoteData(quoteData);
            data.info = info;
            data.save();
        }
        return data;
    }

    public KlineData update(QuoteData quoteData, KlineInfo info) {
        // A quote with no trading day is looked up with 0, the value copy stores for a missing
        // trading day, so update and save agree on the key.
        KlineData data = getByFkAndTime(info.getId(), quoteData.getTradingDay() != null ? quoteData.getTradingDay().getMillis() : 0);
        if (data != null) {
            data.updateData(quoteData);
            data.save();
        }
        return data;
    }

    /**
     * Returns the updated or inserted row. It returns null only when no row matched and the quote
     * was null.
     */
    public KlineData saveOrUpadate(QuoteData quoteData, KlineInfo info) {
        KlineData data = update(quoteData, info);

        if (data == null) {
            data = save(quoteData, info);
        }
        return data;
    }

    public void deleteByFk(long infoId) {
        new Delete()
                .from(KlineData.class)
                .where("_info=?", infoId).execute();
    }

    public List<KlineData> getByFk(long infoId) {
        return new Select().from(KlineData.class)
                .where("_info=?", infoId)
                .execute();
    }

    public KlineData getByFkAndTime(long infoId, long tradeDate) {
        return new Select().from(KlineData.class)
                .where("_info=?", infoId)
                .and("_trade_date=?", tradeDate)
                .executeSingle();
    }

    /**
     * Descending order makes executeSingle return the bar with the latest trading day. It returns
     * null when the parent has no bars.
     */
    public KlineData findLastDataOrderByTradeDate(long infoId) {
        return new Select()
                .from(KlineData.class)
                .where("_info=?", infoId)
                .orderBy("_trade_date desc")
                .executeSingle();
    }

    /**
     * Picks the most recently updated bar, which need not be the bar with the latest trading day.
     */
    public KlineData findLastDataOrderByUpdateTime(long infoId) {
        return new Select()
                .from(KlineData.class)
                .where("_info=?", infoId)
                .orderBy("_update_time desc")
                .executeSingle();
    }

    public int getCount(long infoId) {
        return new Select().from(KlineData.class)
                .where("_info=?", infoId)
                .count();
    }

    /**
     * Ascending order gives the earliest trading day instead.
     */
    public KlineData findFirstDataOrderByTradeDate(Long infoId) {
        return new Select()
                .from(KlineData.class)
                .where("_info=?", infoId)
                .orderBy("_trade_date asc")
                .executeSingle();
    }
}
