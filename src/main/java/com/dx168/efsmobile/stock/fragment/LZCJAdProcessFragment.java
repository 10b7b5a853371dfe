/*
 * Base fragment for ad banners that subclasses tailor through hook methods: the banner, banner
 * type, sensor key, permission name, ad type and advisor-match flag. When an event arrives, a
 * banner with a jump URL goes through the AdProcessLogicHelper for the activity, and one without
 * is navigated directly. The fragment registers itself as the helper's listener and unregisters
 * when its view is destroyed. Its listener callbacks do nothing here.
 */
package com.dx168.efsmobile.stock.fragment;

import android.text.TextUtils;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.banner.AdBanner;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.BannerType;

public class LZCJAdProcessFragment extends BaseFragment implements AdProcessLogicHelper.AdProcessEventFlowListener {

    protected String getSensorKey() {
        return "";
    }

    protected String getPermissionFucName() {
        return "";
    }

    @Override
    public void userHasPaid(boolean isSuccessful, String message, String errorCode, AdBanner adBanner, BannerType bannerType) {
    }

    /**
     * Does nothing when the subclass gives no banner. By default getAdBanner returns null, so
     * nothing happens.
     */
    protected void doAdProcessByEventType(int eventType) {
        AdBanner adBanner = getAdBanner();
        if (adBanner == null) {
            return;
        }
        if (!TextUtils.isEmpty(adBanner.jumpUrl)) {
            doAdProcessLogic(eventType);
        } else {
            // With no jump URL, only event type 0 leads to direct navigation. Every other event
            // type is dropped.
            if (eventType == 0) {
                NavigateUtil.handleLZCJBannerJump(getActivity(), adBanner);
            }
        }
    }

    @Override
    public void userIsMatchedAdvisor(boolean isMatched, AdBanner adBanner, BannerType bannerType) {
    }

    protected void doAdProcessLogic(int eventType) {
        //广告点击流程事件分发
        AdProcessLogicHelper mAdProcessLogicHelper = AdProcessLogicHelper.getInstance(getActivity());
        // The helper is reconfigured from the hook methods on every call, so subclass overrides
        // take effect each time. This fragment is set as the listener that removeAdProcessListener
        // later clears.
        mAdProcessLogicHelper.setAdBanner(getAdBanner())
                .setBannerType(getBannerType())
                .setSensorKey(getSensorKey())
                .setIsFromStartPage(false)
                .setEventType(eventType)
                .setAdType(getAdType())
                .setPermissionFuncName(getPermissionFucName())
                .setNeedProcessAdvisorMatch(getNeedProcessAdvisorMatch())
                .setAdProcessEventFlowListener(this);

        //发起广告流程事件
        mAdProcessLogicHelper.doAdProcessLogic();
    }

    protected BannerType getBannerType() {
        return null;
    }

    /**
     * Only swaps the banner held by the helper and does not start the ad flow.
     */
    public void updateBannerData(AdBanner adBanner) {
        // 更新banner数据
        AdProcessLogicHelper mAdProcessLogicHelper = AdProcessLogicHelper.getInstance(getActivity());
        mAdProcessLogicHelper.setAdBanner(adBanner);
    }

    protected AdBanner getAdBanner() {
        return null;
    }

    protected int getAdType() {
        return 0;
    }

    protected boolean getNeedProcessAdvisorMatch() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeAdProcessListener();
    }

    /**
     * The helper stops calling back into this fragment once its view is gone.
     */
    protected void removeAdProcessListener() {
        AdProcessLogicHelper helper = AdProcessLogicHelper.getInstance(getActivity());
        helper.removeAdProcessEventFlowListener(this);
    }
}
