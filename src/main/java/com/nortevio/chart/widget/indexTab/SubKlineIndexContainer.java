/*
 * Builds the sub-chart indicator tab strip. It registers one settings adapter per indicator name,
 * all wired to the inherited change listener. It then places the indicator tabs into the layout's
 * row in the user's configured order, minus closed ones, and finally picks the current tab.
 * addIndexes calls addViewBySort before looking tabs up by id, and setCurrentIndex reads
 * llIndexContainer, which only addViewBySort assigns, so the layout pass must come first. The
 * adapter keys are the same names used for tab lookups and for the volume fallback.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BiasIndexSettingAdapter;
import com.nortevio.chart.adapter.CciIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.adapter.MacdIndexSettingAdapter;
import com.nortevio.chart.adapter.ObvIndexSettingAdapter;
import com.nortevio.chart.adapter.RsiIndexSettingAdapter;
import com.nortevio.chart.adapter.VolumeIndexSettingAdapter;
import com.nortevio.chart.adapter.WrIndexSettingAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.IndexHelper;

import java.util.List;
import java.util.Map;

public class SubKlineIndexContainer extends AbsKlineIndexContainer {

    /**
     * Row that holds the visible tabs; it stays null until addViewBySort runs.
     */
    private LinearLayout llIndexContainer;

    public SubKlineIndexContainer(@NonNull Context context) {
        this(context, null);
    }

    public SubKlineIndexContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubKlineIndexContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every adapter shares the inherited indexSettingChangedListener, so a settings change in any
     * indicator reaches one handler. Keys are indicator names, and putting a repeated key would
     * replace the earlier adapter.
     */
    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> indexSettingAdapters) {
        VolumeIndexSettingAdapter volumeIndexSettingAdapter = new VolumeIndexSettingAdapter(context);
        volumeIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        MacdIndexSettingAdapter macdIndexSettingAdapter = new MacdIndexSettingAdapter(context);
        macdIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        KDJIndexSettingAdapter kdjIndexSettingAdapter = new KDJIndexSettingAdapter(context);
        kdjIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        RsiIndexSettingAdapter rsiIndexSettingAdapter = new RsiIndexSettingAdapter(context);
        rsiIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        BiasIndexSettingAdapter biasIndexSettingAdapter = new BiasIndexSettingAdapter(context);
        biasIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        CciIndexSettingAdapter cciIndexSettingAdapter = new CciIndexSettingAdapter(context);
        cciIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        WrIndexSettingAdapter wrIndexSettingAdapter = new WrIndexSettingAdapter(context);
        wrIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        ObvIndexSettingAdapter obvIndexSettingAdapter = new ObvIndexSettingAdapter(context);
        obvIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        indexSettingAdapters.put("\u6210\u4ea4\u91cf", volumeIndexSettingAdapter);
        indexSettingAdapters.put("MACD", macdIndexSettingAdapter);
        indexSettingAdapters.put("KDJ", kdjIndexSettingAdapter);
        indexSettingAdapters.put("RSI", rsiIndexSettingAdapter);
        indexSettingAdapters.put("BIAS", biasIndexSettingAdapter);
        indexSettingAdapters.put("CCI", cciIndexSettingAdapter);
        indexSettingAdapters.put("WR", wrIndexSettingAdapter);
        indexSettingAdapters.put("OBV", obvIndexSettingAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    /**
     * Tabs are laid out first so the id lookups below search a filled container. Every name in the
     * full sub-indicator list is mapped, and a name whose tab was not attached gets whatever
     * findViewById returns, which is null when no such view exists.
     */
    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        addViewBySort();

        for (String indexName: ChartConstants.ALL_SUB_KLINE_INDEX) {
            IndexTab indexTab = (IndexTab) findViewById(IndexHelper.getAllIndexIdByIndexName(indexName));
            indexes.put(indexName, indexTab);
        }
    }

    /**
     * The shown set is the configured list with closed names removed. For example, configured
     * MACD, KDJ, RSI with KDJ closed shows MACD then RSI. When the configured list is empty, or
     * every entry is closed, the full sub-indicator list is shown instead. The removal is applied
     * to the list object that getSubKlineIndex returned.
     */
    public void addViewBySort() {
        llIndexContainer = (LinearLayout) findViewById(R.id.ll_kline_index_container);
        IndexTab volumeIndex = IndexTabFactory.getIndexTab(mContext, "\u6210\u4ea4\u91cf");
        // detach the shared tabs from their previous container before re-adding them
        if (volumeIndex != null) {
            // Assumes that parent is a LinearLayout; removeAllViews empties it entirely, not only
            // the volume tab.
            LinearLayout parent = (LinearLayout) volumeIndex.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        List<String> subKlineIndex = IndexFactory.getSubKlineIndex(mContext);
        if (!ArrayUtils.isEmpty(subKlineIndex)) {
            List<String> closeKlineIndex = IndexFactory.getCloseKlineIndex(mContext);
            if (!ArrayUtils.isEmpty(closeKlineIndex)) {
                subKlineIndex.removeAll(closeKlineIndex);
            }
        }
        List<String> showIndex = ArrayUtils.isEmpty(subKlineIndex) ? ChartConstants.ALL_SUB_KLINE_INDEX : subKlineIndex;
        for (String index : showIndex) {
            IndexTab indexTab = IndexTabFactory.getIndexTab(mContext, index);
            if (indexTab != null) {
                // Each re-added tab starts deselected; setCurrentIndex chooses the current one
                // later.
                indexTab.setSelected(false);
                // A view may have only one parent, so addView would throw if the tab were still
                // attached. A duplicate name in the list just moves the tab to the end.
                if (indexTab.getParent() != null) {
                    ((LinearLayout) indexTab.getParent()).removeView(indexTab);
                }
                llIndexContainer.addView(indexTab);
            }
        }
    }

    /**
     * Finding the default tab's id inside llIndexContainer confirms that the tab is actually shown
     * in the row.
     */
    @Override
    protected void setCurrentIndex() {
        String defaultSubKlineIndex = IndexFactory.getDefaultIndexName(mContext, 2);
        IndexTab defaultSubKlineIndexTab = indexes.get(defaultSubKlineIndex);
        // A missing tab under the default name, or a closed default index that is not in the
        // container, falls back to the tab under the volume adapter's key.
        View tab = defaultSubKlineIndexTab == null ? null : llIndexContainer.findViewById(defaultSubKlineIndexTab.getId());
        currentIndex = tab == null ? indexes.get("\u6210\u4ea4\u91cf") : defaultSubKlineIndexTab;
    }
}
