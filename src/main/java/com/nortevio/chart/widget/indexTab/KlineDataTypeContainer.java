/*
 * Two-tab container for "前复权" and "不复权". The tabs come from IndexTabFactory and are placed into
 * the layout's row before the map is filled. The default tab follows the first value of the "复权"
 * IndexConfig. One FqIndexSettingAdapter is registered under the key "复权".
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortevio.chart.R;
import com.nortevio.chart.adapter.FqIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;

import java.util.Map;

/**
 * K线数据类型容器
 *
 * @description 用于控制K线数据类型(前复权|不复权)
 */
public class KlineDataTypeContainer extends AbsKlineIndexContainer {

    public KlineDataTypeContainer(Context context) {
        super(context);
    }

    public KlineDataTypeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineDataTypeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> adapters) {
        FqIndexSettingAdapter fqAdapter = new FqIndexSettingAdapter(context);
        fqAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        // Registered under "复权", the same name used to look up the IndexConfig in setCurrentIndex.
        adapters.put("复权", fqAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        // The tabs must be in this layout before findViewById can locate them by the factory ids.
        addView();
        IndexTab qhTab = findViewById(R.id.index_qfq);
        indexes.put("前复权", qhTab);
        IndexTab bfqTab = findViewById(R.id.index_bfq);
        indexes.put("不复权", bfqTab);

    }

    @Override
    protected void setCurrentIndex() {
        IndexConfig indexConfig = IndexFactory.getIndexConfig("复权");
        // This assumes the config has at least one value; a value of 0 selects "前复权", and any
        // other value, e.g. 1, selects "不复权".
        String mainKline = indexConfig.getIndexValues()[0].value == 0 ? "前复权" : "不复权";
        currentIndex = indexes.get(mainKline);
    }

    public void addView() {
        LinearLayout llIndexContainer = (LinearLayout) findViewById(R.id.ll_kline_index_container);
        // Clearing first means repeated calls do not add the tabs twice.
        llIndexContainer.removeAllViews();
        IndexTab qhTab = IndexTabFactory.getIndexTab(mContext, "前复权");
        if (null != qhTab) {
            // A cached tab may still sit in another container's row; clearing that row also drops
            // the "不复权" tab kept there, so both can be added here without an already-has-parent
            // error.
            LinearLayout parent = (LinearLayout) qhTab.getParent();
            if(parent != null) parent.removeAllViews();
            // Cached tabs can carry selection from earlier use; initIndexes selects the current
            // one again afterwards.
            qhTab.setSelected(false);
            llIndexContainer.addView(qhTab);
        }
        IndexTab bfqTab = IndexTabFactory.getIndexTab(mContext, "不复权");
        if (null != bfqTab) {
            bfqTab.setSelected(false);
            llIndexContainer.addView(bfqTab);
        }
    }
}
