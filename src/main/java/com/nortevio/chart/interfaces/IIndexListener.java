/*
 * Callbacks raised around index selection: toggling an index banner, deciding whether a VIP index
 * jump proceeds, opening description or detail pages, requesting permission, and showing the arrow
 * and the main K-line index list. DEFAULT can be held instead of a real handler.
 */
package com.nortevio.chart.interfaces;

import com.belromex.library.provider.pageConfig.PageDomainType;

public interface IIndexListener {
    /**
     * Every callback here is empty except onJumpVipIndex, which returns true, so the jump question
     * is always answered yes. Its parameter names differ from the declarations below. That does
     * not matter, because overrides bind by order and type only.
     */
    IIndexListener DEFAULT = new IIndexListener() {
        @Override
        public void onSwitchIndexBannerVisibility(int mAdapterPosition, boolean isChecked) {

        }

        @Override
        public boolean onJumpVipIndex(int indexId, String groupName, String indexName, int tipType) {
            return true;
        }

        @Override
        public void onJumpVipIndexDescriptionPage(PageDomainType domainType) {

        }

        @Override
        public void onJumpVipIndexDetail(int indexId, String groupName, String indexName) {

        }

        @Override
        public void onApplyPermission(int requestCode, String groupName, String indexName) {

        }

        @Override
        public void onShowArrowDown() {

        }

        @Override
        public void onShowMainKlineIndexList() {

        }
    };

    /**
     * 显隐开关
     *
     * @param indexId
     * @param isVisible
     */
    void onSwitchIndexBannerVisibility(int indexId, boolean isVisible);

    /**
     * 是否要跳转Vip指标
     *
     * @param indexId   落地页id
     * @param indexName 跳转页标题
     * @param indexType 跳转页标题
     * @param groupType 埋点实体类型
     * @return
     */
    boolean onJumpVipIndex(int indexId, String indexName, String indexType, int groupType);

    /**
     * 跳转到描述页面
     *
     * @param domainType
     */
    void onJumpVipIndexDescriptionPage(PageDomainType domainType);

    /**
     * 跳转到详情页
     */
    void onJumpVipIndexDetail(int requestCode, String indexName, String indexType);

    /**
     * 申请权限
     */
    void onApplyPermission(int requestCode, String indexName, String description);

    /**
     * 展示箭头
     */
    void onShowArrowDown();

    /**
     * 点击箭头调起列表dialog
     */
    void onShowMainKlineIndexList();

}
