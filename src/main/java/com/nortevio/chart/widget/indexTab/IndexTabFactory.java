/*
 * Builds index tabs by name and keeps one per name in a static cache. For each name the switch
 * assigns a view id, and for some names a smaller text size, a shorter label or a visible image.
 * Containers find their tabs by these ids, so a name must have a case here to be usable. A name
 * without a case gets null back.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.view.View;

import com.nortevio.chart.R;

import java.util.HashMap;

/**
 * K线指标Tab工厂类
 *
 * @description 用于创建和管理指标Tab
 */
public class IndexTabFactory {

    /**
     * There is one tab per index name for the whole process. Containers sharing a context get the
     * same instance; a caller with another context gets a new one that replaces it.
     */
    private static final HashMap<String, IndexTab> indexTabMaps = new HashMap<>();

    //获取指标对应的指标Tab-大目录
    static IndexTab getIndexTab(Context context, String value) {
        // A cached tab is reused only when it was built with the very same Context object; any
        // other context builds a new one.
        IndexTab indexTab = indexTabMaps.get(value);
        if (indexTab != null && indexTab.getContext() == context) return indexTab;

        indexTab = new IndexTab(context);
        indexTab.setIndexType(value);//指标类型
        // The label defaults to the name; a case can override it while indexType keeps the full
        // name.
        indexTab.setText(value);//指标大目录文字内容

        switch (value) {
            case "黄金通道":{
                indexTab.setTextSize(10.0f);
                indexTab.setId(R.id.index_hjtd);
                indexTab.setImageViewVisibility(View.VISIBLE);
            }
            break;
            case "波段王":{
                indexTab.setId(R.id.index_bdw);
                indexTab.setImageViewVisibility(View.VISIBLE);
            }
            break;

            case "DK趋势":{
                indexTab.setTextSize(10.0f);
                indexTab.setId(R.id.index_dkqs);
            }
            break;
            // Shown as "BS点", but the tab is still keyed and typed as "黄金BS点".
            case "黄金BS点":{
                indexTab.setId(R.id.index_hjbs);
                indexTab.setText("BS点");
                indexTab.setImageViewVisibility(View.VISIBLE);
            }
            break;
            case "MA":{
                indexTab.setId(R.id.index_ma);
            }
            break;
            case "BOLL":{
                indexTab.setId(R.id.index_boll);
            }
            break;
            case "ENE":{
                indexTab.setId(R.id.index_ene);
            }
            break;
            case "神奇九转": {
                indexTab.setTextSize(10.0f);
                indexTab.setId(R.id.index_sqjz);
                indexTab.setImageViewVisibility(View.VISIBLE);
            }
            break;
            case "前复权": {
                indexTab.setId(R.id.index_qfq);
            }
            break;
            case "不复权": {
                indexTab.setId(R.id.index_bfq);
            }
            break;
            case "MACD":{
                indexTab.setId(R.id.index_macd);
            }
            break;
            case "KDJ":{
                indexTab.setId(R.id.index_kdj);
            }
            break;
            case "RSI":{
                indexTab.setId(R.id.index_rsi);
            }
            break;
            case "BIAS":{
                indexTab.setId(R.id.index_bias);
            }
            break;
            case "CCI":{
                indexTab.setId(R.id.index_cci);
            }
            break;
            case "WR":{
                indexTab.setId(R.id.index_wr);
            }
            break;
            case "OBV":{
                indexTab.setId(R.id.index_obv);
            }
            break;
            case "成交量":{
                indexTab.setId(R.id.index_volume);
            }
            break;
        }

        // A name with no case never gets setId, so its id stays View.NO_ID (-1) and null is
        // returned without caching; each such call builds a tab and drops it.
        if (indexTab.getId() == -1) return null;

        // This replaces any tab built for a different context, while that earlier tab can still be
        // attached to its old container.
        indexTabMaps.put(value, indexTab);
        return indexTab;
    }
}
