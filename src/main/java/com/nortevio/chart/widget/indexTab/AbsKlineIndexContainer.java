/*
 * Base for a row of index tabs with one current selection. The constructor inflates the subclass
 * layout, lets the subclass register setting adapters, then fills the indexes map, picks a default
 * tab and attaches click handlers. A click on a tab other than the current one first asks
 * onJumpVipIndex. Only a true result moves the selection and reports onIndexSwitched with the old
 * and new index types. Setting adapters report through indexSettingChangedListener, which forwards
 * to whatever listener is installed at that moment.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.interfaces.IIndexSettingChangedListener;
import com.nortevio.chart.listener.IIndexChangedListener;
import com.nortevio.chart.util.IndexHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * K线下标题栏容器-基类
 */
public abstract class AbsKlineIndexContainer extends RelativeLayout {

    /**
     * Assigned before init so that subclass hooks called during construction can use it.
     */
    protected Context mContext;
    protected IndexTab currentIndex;//当前点选的指标
    protected Map<String, IndexSettingBaseAdapter> indexSettingAdapters= new HashMap<>();
    protected Map<String, IndexTab> indexes = new HashMap<>();
    /**
     * Starts as DEFAULT so calls never hit null, and the setter ignores null.
     */
    protected IIndexChangedListener indexChangedListener = IIndexChangedListener.DEFAULT;

    /**
     * The lambda reads indexChangedListener when it fires, so adapters wired during construction
     * still reach a listener set afterwards.
     */
    protected IIndexSettingChangedListener indexSettingChangedListener = (index) -> indexChangedListener.onIndexSettingChanged(index);

    public void setOnIndexChangedListener(IIndexChangedListener klineIndexChangedListener) {
        if (klineIndexChangedListener != null) {
            this.indexChangedListener = klineIndexChangedListener;
        }
    }

    public AbsKlineIndexContainer(Context context) {
        this(context, null);
    }

    public AbsKlineIndexContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Subclass hooks run here, before subclass field initializers; a subclass field with an
        // initializer would be overwritten after this returns, while one without keeps what the
        // hooks stored.
        init();
    }

    private void init() {
        // Adapters are created before the tabs, so the tabs exist only after both hooks have run.
        LayoutInflater.from(mContext).inflate(getLayoutResource(), this);
        //K线二级菜单的adapter创建及配置
        addIndexSettingAdapters(mContext, indexSettingAdapters);
        //K线指标的初始化
        initIndexes();
    }

    /**
     * 初始化指标, 子类可根据实际需求进行重写
     */
    public void initIndexes() {
        //将所有要管理的Tab添加到Map中, 由子类实现
        addIndexes(indexes);
        //先设置当前指标为默认指标
        setCurrentIndex();
        //将当前的指标背景设置选中
        currentIndex.setSelected(true);
        //为所有Tab指标添加事件监听器并根据监听器返回布尔值执行切换指标和指标状态设置操作
        for (IndexTab tab : indexes.values()) {
            // A tab is null when the layout has no view with its id; such entries get no listener
            // and cannot become current by a click.
            if(tab == null){
                continue;
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // Tapping the already current tab sends no event.
                    if (id == currentIndex.getId()) {
                        return;
                    }
                    // If the listener returns false, both the selection and currentIndex stay as
                    // they were.
                    if (!indexChangedListener.onJumpVipIndex(id, tab.getIndexType(), IndexHelper.getFuncNameByIndexId(id),1)) {
                        return;
                    }
                    // The old tab is kept so that it can be deselected and reported as the
                    // previous index.
                    IndexTab indexTab = currentIndex;
                    currentIndex = tab;
                    currentIndex.setSelected(true);
                    indexTab.setSelected(false);//将之前被点击指标背景设置非选中
                    // The event fires after both selection states are updated, so listeners that
                    // query getCurrentIndex see the new tab.
                    indexChangedListener.onIndexSwitched(indexTab.getIndexType(), currentIndex.getIndexType());
                }
            });
        }
    }

    public String getCurrentIndex(){
        return currentIndex.getIndexType();
    }

    /**
     * This goes through a simulated click, so it takes the same veto and events as a user tap and
     * does nothing for the current tab.
     */
    public void setCurrentIndex(String indexType) {
        ViewUtils.performClick(indexes.get(indexType));
    }

    /**
     * Unlike setCurrentIndex, this fires no listener and has no veto; for an unknown type the old
     * tab is deselected but stays current, so no tab shows as selected.
     */
    public void setCurrentIndexSelected(String indexType) {
        ViewUtils.setSelected(currentIndex, false);
        IndexTab selectedIndex = indexes.get(indexType);
        if (selectedIndex != null) {
            currentIndex = selectedIndex;
            ViewUtils.setSelected(currentIndex, true);
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void addIndexes(Map<String, IndexTab> indexes);

    /**
     * Must leave currentIndex non-null, because initIndexes calls setSelected on it right after.
     */
    protected abstract void setCurrentIndex();

    protected abstract void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> adapters);
}
