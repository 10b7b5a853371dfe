/*
 * Maps one K-line series header to a row of tab_kline_info, identified by market, contract code
 * and line type, and converts its name to and from CategoryInfo. Bars in tab_kline_data point to a
 * header through its row id in their _info column, and getDatas reads them back by that id.
 */
package com.nortevio.chart.db.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.nortevio.chart.model.CategoryInfo;

import java.util.List;

@Table(name = "tab_kline_info")
public class KlineInfo extends Model {

    /**
     * Only the name is copied. KlineInfoDao.save fills the key fields afterwards.
     */
    public static KlineInfo fromCategoryInfo(CategoryInfo categoryInfo) {
        KlineInfo info = null;
        if (categoryInfo != null) {
            info = new KlineInfo();
            info.name = categoryInfo.name;
        }
        return info;
    }

    @Column(name = "_market_id")
    public String market;

    @Column(name = "_category_id")
    public String contractCode;

    @Column(name = "_name")
    public String name;

    @Column(name = "_line_type")
    public String lineType;


    /**
     * Returns this header's bars ordered by trading day, oldest first.
     */
    public List<KlineData> getDatas() {
        return new Select().from(KlineData.class)
                .where("_info=?", getId())
                .orderBy("_trade_date asc")
                .execute();
    }

    public CategoryInfo toCategoryInfo() {
        CategoryInfo info = new CategoryInfo();
        info.name = name;
        return info;
    }

    /**
     * A null argument is replaced by a fresh CategoryInfo, so the name is reset to that object's
     * default instead of kept.
     */
    public void updateData(CategoryInfo categoryInfo) {
        if (categoryInfo == null) {
            categoryInfo = new CategoryInfo();
        }
        name = categoryInfo.name;
    }
}
