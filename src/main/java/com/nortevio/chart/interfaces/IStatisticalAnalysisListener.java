/*
 * Callbacks for chart and screen actions: switching main or sub indices, line types, contracts,
 * tabs, orientation, optional state and panel or view visibility. Others cover jumping to index or
 * warning settings, sharing, statistics, trade detail, search and other pages, and reporting VIP
 * index clicks and permission requests. DEFAULT implements every method with an empty body.
 * Holding it in place of null lets any callback be invoked without a null check and with no
 * effect.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.model.LineType;

public interface IStatisticalAnalysisListener {
    /**
     * Several parameter names in this implementation differ from the declarations below, for
     * example type versus headType and isOptional versus contained. Overrides match by position
     * and type, so each argument still lands in the same slot.
     */
    IStatisticalAnalysisListener DEFAULT = new IStatisticalAnalysisListener() {
        @Override
        public void onResumeContractDetail() {

        }

        @Override
        public void onJumpTradeStatistics() {

        }

        @Override
        public void onSwitchContract() {

        }

        @Override
        public void onVipTacticsIndexClick(String buryingPointUrl, boolean confirmation) {
        }

        @Override
        public void onSwitchScreenOrientation() {

        }

        @Override
        public void onSwitchOptional(boolean isOptional) {

        }

        @Override
        public void onJumpContractShare() {

        }

        // Receives the arguments declared as permission and buttonVisible, in that order, and
        // ignores both.
        @Override
        public void onApplyPermission(String applyPermissionUrl, boolean buttonVisible) {

        }

        @Override
        public void onJumpMore() {

        }

        @Override
        public void onJumpContractSearch() {

        }

        // Lacks @Override but still implements onJumpTradeDetail, because its name and empty
        // parameter list match the declaration.
        public void onJumpTradeDetail() {

        }

        @Override
        public void onJumpIndexSetting() {

        }

        @Override
        public void onJumpAizg() {

        }

        @Override
        public void onJumpWlkx() {

        }

        @Override
        public void onSwitchTradeTab(int type) {

        }

        @Override
        public void onSwitchSubIndex() {

        }

        @Override
        public void onSwitchMainIndex(String indexName) {

        }

        // The declaration names the first argument indexName; here it arrives as buryingPointUrl
        // and is ignored along with the flag.
        @Override
        public void onKLineVipIndexClick(String buryingPointUrl, boolean confirmation) {
        }

        @Override
        public void onSwitchPanelVisibility(boolean isShow) {

        }

        @Override
        public void onSwitchQuoteTabPager(String fragmentTag) {

        }

        @Override
        public void onSwitchLineType(LineType lineType) {

        }

        @Override
        public void onSwitchMoreDetail() {

        }

        @Override
        public void onJumpWarningSetting() {

        }

        // The declaration calls these selectedIndexType and isFavor; the first argument arrives
        // here as indexNameId.
        @Override
        public void onSwitchIndexBannerVisibility(int indexNameId, boolean isFavor) {

        }

        @Override
        public void onSwitchIndexViewVisibility(int indexId, boolean isShown) {

        }
    };

    /**
     * 切换VIP指标
     */
    void onVipTacticsIndexClick(String buryingPointUrl, boolean confirmation);

    /**
     * 切换主图指标
     */
    void onSwitchMainIndex(String title);

    /**
     * 指标配置
     */
    void onJumpIndexSetting();

    /**
     * 切换副图
     */
    void onSwitchSubIndex();

    /**
     * 切换k线类型
     */
    void onSwitchLineType(LineType lineType);

    /**
     * 收起展开面板
     */
    void onSwitchPanelVisibility(boolean visible);

    /**
     * 查看更多
     */
    void onSwitchMoreDetail();

    /**
     * 切换横竖屏
     */
    void onSwitchScreenOrientation();

    /**
     * 更多
     *
     */
    void onJumpMore();

    /**
     * 分享
     */
    void onJumpContractShare();

    /**
     * 交易统计
     */
    void onJumpTradeStatistics();

    /**
     * Takes no arguments, so an implementation must get any context from its own state.
     */
    void onJumpTradeDetail();

    void onJumpAizg();

    void onJumpWlkx();

    /**
     * 切换交易tab
     * headType 切换交易页面的指定tab
     */
    void onSwitchTradeTab(int headType);

    /**
     * 编辑预警
     */
    void onJumpWarningSetting();

    /**
     * 行情tab切换
     */
    void onSwitchQuoteTabPager(String fragmentTag);

    /**
     * 搜索
     */
    void onJumpContractSearch();

    /**
     * k线界面切换自选
     */
    void onSwitchOptional(boolean contained);

    /**
     * 切换合约
     */
    void onSwitchContract();

    /**
     * 合约详情
     */
    void onResumeContractDetail();

    /**
     * 隐藏或显示副图横排指标Banner
     *
     * @param selectedIndexType
     * @param isFavor
     */
    void onSwitchIndexBannerVisibility(int selectedIndexType, boolean isFavor);

    /**
     * K线主图或副图展示
     *
     * @param viewType
     * @param isShown
     */
    void onSwitchIndexViewVisibility(int viewType, boolean isShown);

    /**
     * 申请权限
     *
     * @param permission    权限标题
     * @param buttonVisible 按钮是否可见
     */
    void onApplyPermission(String permission, boolean buttonVisible);

    /**
     * vip指标点击
     */
    void onKLineVipIndexClick(String indexName, boolean buttonVisible);
}
