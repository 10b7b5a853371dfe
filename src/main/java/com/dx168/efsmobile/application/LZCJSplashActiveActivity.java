/*
 * Splash-screen variant that feeds start-page values into the inherited ad flow. It uses event
 * type 0, banner type Start_Page, sensor key "startad_click", ad type 2, advisor matching on and
 * the splash flag set. When the advisor-match callback fires, it always continues to the main
 * screen. It owns a CompositeDisposable that is created in onCreate and disposed in onDestroy.
 */
package com.dx168.efsmobile.application;

import android.os.Bundle;
import android.util.Log;

import com.nortevio.data.banner.AdBanner;
import com.dx168.efsmobile.utils.BannerType;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.disposables.CompositeDisposable;

@NBSInstrumented
public class LZCJSplashActiveActivity extends SplashActiveActivity {
    private static final String TAG = LZCJSplashActiveActivity.class.getSimpleName();
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so anything the parent does during its onCreate cannot use
        // it yet.
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * 广告流转逻辑
     */
    @Override
    protected void doStartPageAdProcessLogic() {
        doAdProcessByEventType(0);
    }

    @Override
    protected AdBanner getAdBanner() {
        // Returns the banner field held by SplashActiveActivity.
        return this.adBanner;
    }

    @Override
    protected BannerType getBannerType() {
        return BannerType.Start_Page;
    }

    @Override
    protected String getSensorKey(){
        return "startad_click";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks for null and an earlier dispose so that onDestroy never disposes twice or touches
        // a missing container.
        if (null != mCompositeDisposable && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

    }

    @Override
    public void userHasPaid(boolean hasPaid, String advisorCode, String advisorName, AdBanner adBanner, BannerType from) {
        Log.e(TAG, "userHasPaid callback ");
    }

    @Override
    public void userIsMatchedAdvisor(boolean isMatched, AdBanner adBanner, BannerType from) {
        // Both a matched and an unmatched result lead to jumpToMain.
        jumpToMain();
    }

    @Override
    protected int getAdType() {
        return 2;
    }

    @Override
    protected boolean getNeedProcessAdvisorMatch() {
        return true;
    }

    @Override
    protected boolean isFromSplashPage() {
        return true;
    }

}
