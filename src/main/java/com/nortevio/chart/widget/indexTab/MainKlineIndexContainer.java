/*
 * Container for the main-chart indexes such as MA, BOLL and ENE, with one setting adapter for each
 * of those three. addViewBySort places tabs in a saved order minus closed ones, falling back to
 * the full constant order. The map then holds every name in ALL_MAIN_KLINE_INDEX, even those
 * without a tab in the row. The default tab comes from IndexFactory and falls back to MA when the
 * default is not in the row. The show methods hide or show three tabs and move the selection to MA
 * when the selected tab is hidden.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BollIndexSettingAdapter;
import com.nortevio.chart.adapter.EneIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.MaIndexSettingAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.IndexHelper;

import java.util.List;
import java.util.Map;

/**
 * K线主指标容器
 *
 * @description 用于控制主指标(MA|BOLL|ENE等)
 */
public class MainKlineIndexContainer extends AbsKlineIndexContainer {

    /**
     * Assigned in addViewBySort during the superclass constructor; it has no initializer, so that
     * value survives after super returns.
     */
    private LinearLayout llIndexContainer;

    public MainKlineIndexContainer(Context context) {
        super(context);
    }

    public MainKlineIndexContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> adapters) {
        MaIndexSettingAdapter maIndexSettingAdapter = new MaIndexSettingAdapter(context);
        maIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        BollIndexSettingAdapter bollIndexSettingAdapter = new BollIndexSettingAdapter(context);
        bollIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        EneIndexSettingAdapter eneIndexSettingAdapter = new EneIndexSettingAdapter(context);
        eneIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);

        // These keys match the index names, one adapter per index that has settings here.
        adapters.put("MA", maIndexSettingAdapter);
        adapters.put("BOLL", bollIndexSettingAdapter);
        adapters.put("ENE", eneIndexSettingAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        addViewBySort();
        // Names whose tab is not in the row map to null, and the base class skips those when
        // wiring clicks.
        for (String index : ChartConstants.ALL_MAIN_KLINE_INDEX) {
            IndexTab indexTab = findViewById(IndexHelper.getAllIndexIdByIndexName(index));
            indexes.put(index, indexTab);
        }
    }

    @Override
    protected void setCurrentIndex() {
        String mainKline = IndexFactory.getDefaultIndexName(mContext, 1);
        IndexTab indexTab = indexes.get(mainKline);
        // The default is used only if its tab is placed in this row; e.g. a default that is closed
        // or unknown falls back to the "MA" entry.
        currentIndex = indexTab == null || llIndexContainer.findViewById(indexTab.getId()) == null ? indexes.get("MA") : indexTab;
    }

    public void addViewBySort() {
        llIndexContainer = (LinearLayout) findViewById(R.id.ll_kline_index_container);
        // Clearing the former parent of the cached MA tab also detaches the other tabs held in
        // that row from an earlier container.
        IndexTab indexTab = IndexTabFactory.getIndexTab(mContext, "MA");
        if (null != indexTab) {
            LinearLayout parent = (LinearLayout) indexTab.getParent();
            if(parent != null) parent.removeAllViews();
        }
        // Saved order minus closed names, e.g. [MA, BOLL, ENE] with [ENE] closed gives [MA, BOLL];
        // if every name is closed the list ends up empty and the full constant order is used.
        List<String> list = IndexFactory.getMainKlineIndex(mContext);
        if (!ArrayUtils.isEmpty(list)) {
            List<String> closeList = IndexFactory.getCloseKlineIndex(mContext);
            if(!ArrayUtils.isEmpty(closeList)){
                list.removeAll(closeList);
            }
        }
        if (ArrayUtils.isEmpty(list)) {//没有设置默认取本地写死的顺序
            list = ChartConstants.ALL_MAIN_KLINE_INDEX;
        }
        for (String itemData : list) {
            IndexTab klineTab = IndexTabFactory.getIndexTab(mContext, itemData);
            // Names the factory does not know give null and are left out of the row.
            if (null != klineTab) {
                klineTab.setSelected(false);
                // A tab still attached elsewhere must be detached, since a view can have only one
                // parent.
                if (klineTab.getParent() != null) {
                    ((ViewGroup) klineTab.getParent()).removeView(klineTab);
                }
                llIndexContainer.addView(klineTab);
            }
        }
    }

    public void showGoldBsIndexTab(boolean show) {
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_hjbs);
        // Hiding the selected tab first switches to MA through a simulated click, so the listener
        // can veto it and the hidden tab would stay selected.
        if (ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ? View.VISIBLE : View.GONE);
    }

    public void showBdwIndexTab(boolean show) {
        // Same rule as the "黄金BS点" tab, applied to the tab with id index_bdw.
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_bdw);
        if (ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ? View.VISIBLE : View.GONE);
    }

    public void showDkqsIndexTab(boolean show) {
        // Same rule again, for the tab with id index_dkqs.
        IndexTab indexTab = llIndexContainer.findViewById(R.id.index_dkqs);
        if (ViewUtils.isSelected(indexTab) && !show) {
            setCurrentIndex("MA");
        }
        ViewUtils.setVisibility(indexTab, show ? View.VISIBLE : View.GONE);
    }
}
