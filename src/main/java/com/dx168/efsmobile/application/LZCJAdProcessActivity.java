/*
 * Base activity that runs the ad permission flow through the shared AdProcessLogicHelper.
 * Subclasses override the getters to supply the banner, banner type, sensor key, ad type and
 * flags. Then doAdProcessByEventType either hands these to the helper or jumps directly. The
 * helper reports back through the two listener callbacks, which are empty here. The listener is
 * removed in onDestroy.
 */
package com.dx168.efsmobile.application;

import android.text.TextUtils;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.banner.AdBanner;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.BannerType;

public class LZCJAdProcessActivity extends BaseActivity implements AdProcessLogicHelper.AdProcessEventFlowListener {

    /**
     * Default no-op callbacks; subclasses override the ones they need.
     */
    @Override
    public void userHasPaid(boolean hasPaid, String advisorCode, String advisorName, AdBanner adBanner, BannerType from) {
    }

    @Override
    public void userIsMatchedAdvisor(boolean isMatched, AdBanner adBanner, BannerType from) {
    }

    protected String getFuncName() {
        return "";
    }

    // 有跳转地址时走广告流转逻辑，否则在展示事件下直接跳转
    protected void doAdProcessByEventType(int eventType) {
        // getAdBanner must return a non-null banner before this is called; the default returns
        // null and reading jumpUrl would throw.
        if (!TextUtils.isEmpty(getAdBanner().jumpUrl)) {
            doAdProcessLogic(eventType);
        } else {
            // With no jump URL only event type 0 jumps directly; any other value does nothing.
            if (eventType == 0) {
                NavigateUtil.handleLZCJBannerJump(this, getAdBanner());
            }
        }
    }

    /**
     * 广告权限提升逻辑
     */
    protected void doAdProcessLogic(int eventType) {
        // Every setting is read from the overridable getters on each call, so the shared helper
        // always runs with this activity's current values.
        AdProcessLogicHelper helper = AdProcessLogicHelper.getInstance(this);
        helper.setAdBanner(getAdBanner())
                .setBannerType(getBannerType())
                .setSensorKey(getSensorKey())
                .setAdType(getAdType())
                .setEventType(eventType)
                .setIsFromStartPage(isFromSplashPage())
                .setNeedProcessAdvisorMatch(getNeedProcessAdvisorMatch())
                .setAdProcessEventFlowListener(this);
        helper.doAdProcessLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching from the shared helper stops it from calling back into an activity that has
        // been destroyed.
        removeAdProcessEventListener();
    }

    protected void removeAdProcessEventListener() {
        AdProcessLogicHelper.getInstance(this).removeAdProcessEventFlowListener(this);
    }

    /**
     * Defaults: null banner, type and sensor key, ad type 0, no advisor match, not from splash.
     */
    protected AdBanner getAdBanner() {
        return null;
    }

    protected BannerType getBannerType() {
        return null;
    }

    protected String getSensorKey() {
        return null;
    }


    protected int getAdType() {
        return 0;
    }

    protected boolean getNeedProcessAdvisorMatch() {
        return false;
    }

    protected boolean isFromSplashPage() {
        return false;
    }

}
