/*
 * Maintains K-line series headers in tab_kline_info, keyed by market id, contract code and line
 * type. saveOrUpdate first calls update, which looks up the header by those three keys and
 * refreshes its name from the CategoryInfo. It inserts a new header through save only when that
 * lookup finds nothing. getInfo and delete use the same three-key filter, so a header is found and
 * removed by the same values it was stored with.
 */
package com.nortevio.chart.db.dao;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nortevio.chart.db.model.KlineInfo;
import com.nortevio.chart.model.CategoryInfo;
import com.nortevio.chart.model.LineType;

public class KlineInfoDao {
    /**
     * Stores the line type as its value string, the form that getInfo and delete compare against.
     * A null info returns null and nothing is saved.
     */
    public KlineInfo save(CategoryInfo info
            , String marketId, String contractCode, LineType lineType) {
        KlineInfo db = null;
        if (info != null) {
            db = KlineInfo.fromCategoryInfo(info);
            db.market = marketId;
            db.contractCode = contractCode;
            db.lineType = lineType.value;
            db.save();
        }
        return db;
    }

    public KlineInfo update(CategoryInfo info
            , String marketId, String contractCode, LineType lineType) {
        // Only the name is refreshed here. The three key columns keep their stored values.
        KlineInfo db = getInfo(marketId, contractCode, lineType);
        if (db != null) {
            db.updateData(info);
            db.save();
        }

        return db;
    }

    /**
     * Returns null only when no header matched and info was null.
     */
    public KlineInfo saveOrUpdate(CategoryInfo info
            , String marketId, String contractCode, LineType lineType) {
        KlineInfo db = update(info, marketId, contractCode, lineType);

        if (db == null) {
            db = save(info, marketId, contractCode, lineType);
        }

        return db;
    }

    public void delete(String marketId, String contractCode, LineType lineType) {
        new Delete().from(KlineInfo.class)
                .where(" _market_id=?", marketId)
                .where(" _category_id=?", contractCode)
                .and(" _line_type=?", lineType.value)
                .execute();
    }

    public KlineInfo getInfo(String marketId, String contractCode, LineType lineType) {
        return new Select().from(KlineInfo.class)
                .where(" _market_id=?", marketId)
                .where(" _category_id=?", contractCode)
                .and(" _line_type=?", lineType.value)
                .executeSingle();
    }
}
