/*
 * Callbacks for switching an index, opening an index's settings, and deciding whether a VIP index
 * jump proceeds. DEFAULT logs each call at debug level under the IIndexChangedListener tag.
 */
package com.nortevio.chart.listener;

import android.util.Log;

public interface IIndexChangedListener {

    /**
     * The switch and settings callbacks only log their arguments. onJumpVipIndex logs just indexId
     * and returns true, so the jump is allowed.
     */
    IIndexChangedListener DEFAULT = new IIndexChangedListener() {
        @Override
        public void onIndexSwitched(String previousIndex, String currentIndex) {
            Log.d("IIndexChangedListener", "===previousIndex: " + previousIndex + ", currentIndex: " + currentIndex);
        }

        @Override
        public void onIndexSettingChanged(String indexName) {
            Log.d("IIndexChangedListener", "===indexName: " + indexName);
        }

        @Override
        public boolean onJumpVipIndex(int indexId, String groupName, String indexName, int tipType) {
            Log.d("IIndexChangedListener", "===indexId: " + indexId);
            return true;
        }
    };

    /**
     * 切换指标事件
     *
     * @param previousIndex 切换前的指标
     * @param currentIndex  切换后的指标
     */
    void onIndexSwitched(String previousIndex, String currentIndex);

    /**
     * 指标参数设置界面
     *
     * @param indexName
     */
    void onIndexSettingChanged(String indexName);

    /**
     * 是否要跳转Vip指标
     *
     * @param requestCode 请求code
     * @param groupName   跳转页标题
     * @param indexName   跳转页标题
     * @param tipType     1:vip权限不足，跳转至权限不足页面,2:跳转至介绍页面
     * @return
     */
    boolean onJumpVipIndex(int requestCode, String groupName, String indexName, int tipType);
}
