/*
 * Decides what happens after an ad or a paid entry is clicked or queried. It makes sure the user
 * is logged in, finds out whether they have paid, and then opens the ad's pay link in a web view,
 * launches a mini program, or only reports to listeners. Callers configure the one shared instance
 * through the chained setters and then call doAdProcessLogic. Every step reads those fields, so
 * setters must run first, and any field not set again keeps its value from the previous use. For
 * paid pure or start-up ads, a second network query checks advisor matching, and listeners hear
 * both results.
 */
package com.dx168.efsmobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.AdviserMatchResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdProcessLogicHelper {

    private static final String TAG = "AdProcessLogicHelper";

    /**
     * The ad type picks the unpaid branch in doNextByPayStatus and decides whether paid users
     * reach the advisor match query.
     */
    public static final int AD_TYPE_PURE = 0;//纯广告
    public static final int AD_TYPE_FUNCTION = 1;//功能性广告
    public static final int AD_TYPE_START_UP = 2;//启动页广告

    /**
     * A query event never prompts login, never opens the pay link and never launches the mini
     * program; it only drives the listener callbacks.
     */
    public static final int EVENT_TYPE_CLICK = 0;//点击事件
    public static final int EVENT_TYPE_QUERY = 1;//查询事件

    private int mEventType;//点击or查询
    private int mAdType;//广告类型：纯广告、功能、启动
    private BannerType mBannerType;
    private AdBanner mAdBanner;//广告实体数据
    private String mPermissionFuncName;//跳转到某个版块，操作相关版块数据查询，通过此参数，进行本地权限的判断
    private String mIndexName;//用户查询权限报文，版块名
    private boolean mIsFromSplashPage;//用户是否从启动页点击进入支付流程
    private String mBannerSensorKey;
    /**
     * When false, doUserIsMatchedAdvisorQuery returns at once, so no match callback fires and no
     * mini program jump follows.
     */
    private boolean mNeedProcessAdvisorMatch;

    private List<AdProcessEventFlowListener> mListenerList;//其他类需要执行相关操作时的回调

    private Context context;
    /**
     * volatile is required by the double-checked locking below so no thread sees a half-built
     * instance; the context from the first call is kept and later contexts are ignored.
     */
    private volatile static AdProcessLogicHelper instance = null;

    public static AdProcessLogicHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AdProcessLogicHelper.class) {
                if (instance == null) {
                    instance = new AdProcessLogicHelper(context);
                }
            }
        }
        return instance;
    }

    private AdProcessLogicHelper(Context context) {
        this.context = context;
        mListenerList = new ArrayList<>();
    }

    /**
     * A listener that is already registered is not added again, so each one is called once per
     * event; returning this lets it chain with the setters.
     */
    public AdProcessLogicHelper setAdProcessEventFlowListener(AdProcessEventFlowListener listener) {
        if (!mListenerList.contains(listener)) {
            Log.d(TAG, "setAdProcessEventFlowListener ! ");
            mListenerList.add(listener);
        }
        return this;
    }

    public void removeAdProcessEventFlowListener(AdProcessEventFlowListener listener) {
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener);
        }
    }

    public AdProcessLogicHelper setAdBanner(AdBanner adBanner) {
        this.mAdBanner = adBanner;
        return this;
    }

    public AdProcessLogicHelper setBannerType(BannerType bannerType) {
        this.mBannerType = bannerType;
        return this;
    }

    public AdProcessLogicHelper setAdType(int adType) {
        this.mAdType = adType;
        return this;
    }

    public AdProcessLogicHelper setEventType(int eventType) {
        this.mEventType = eventType;
        return this;
    }

    public AdProcessLogicHelper setPermissionFuncName(String funcName) {
        this.mPermissionFuncName = funcName;
        return this;
    }

    public AdProcessLogicHelper setIndexName(String indexName) {
        this.mIndexName = indexName;
        return this;
    }

    public AdProcessLogicHelper setIsFromStartPage(boolean isFromStartPage) {
        this.mIsFromSplashPage = isFromStartPage;
        return this;
    }

    public AdProcessLogicHelper setNeedProcessAdvisorMatch(boolean needProcessAdvisorMatch) {
        this.mNeedProcessAdvisorMatch = needProcessAdvisorMatch;
        return this;
    }

    public AdProcessLogicHelper setSensorKey(String sensorKey) {
        this.mBannerSensorKey = sensorKey;
        return this;
    }

    /**
     * A user who is not logged in goes through login first and then reaches the pay-status query
     * on completion; a logged-in user goes straight there.
     */
    public void doAdProcessLogic() {
        boolean isLogin = UserHelper.getInstance().isLogin();
        Log.e(TAG, "doAdProcessLogic isLogin: " + isLogin);
        if (!isLogin) {
            doLogin();
        } else {
            queryPayStatus();
        }
    }

    private void doLogin() {
        Log.e(TAG, "doAdProcessLogic doLogin: ");
        if (context != null) {
            // With no logged-in user, a query event stops here without any callback.
            if (mEventType == EVENT_TYPE_QUERY) return;
            // The bind-phone and login validators are added in that order, and doLoginPostAction
            // is handed to the chain as its completion callback.
            VerifyInterceptor.create().addValidator(BindPhoneValidator.create(context)).
                    addValidator(LoginValidator.create(context, true, 2)).start(this::doLoginPostAction);
        }
    }

    private void doLoginPostAction() {
        addLoginSensor();//用户点击登录，登录成功之后，加神策统计
        queryPayStatus();
    }

    private void addLoginSensor() {
        Log.d(TAG, "addLoginSensor: " + mBannerSensorKey);
        SensorsAnalyticsData.track(DxApplication.getApplication(), "loginSuccess", new JsonObjBuilder()
                .withParam("location", mBannerSensorKey)
                .build());
    }

    @SuppressLint("CheckResult")
    public void queryPayStatus() {
        Log.e(TAG, "queryPayStatus: ");
        // A cached paid flag skips the network, while an unpaid or unknown cache always asks the
        // server, so only a positive cached value short-circuits.
        if (UserPermissionHelper.userHasPaid(context)) {
            doNextByPayStatus(true);
        } else {
            requestPayStatusApi();
        }
    }

    //根据用户是否付费，进行相关业务处理
    private void doNextByPayStatus(boolean hasPaid) {
        // Listeners hear the pay result before any navigation starts, for every ad type.
        callbackByPayStatus(hasPaid);
        if (hasPaid) {
            // Paid function ads get no navigation here; pure and start-up ads continue to the
            // advisor match query.
            if (mAdType == AD_TYPE_PURE || mAdType == AD_TYPE_START_UP) {
                doUserIsMatchedAdvisorQuery();//去请求用户是否已经绑定理财师
            }
        } else {
            // For unpaid users, a start-up ad always opens the pay link, while pure and function
            // ads do so only on click events.
            switch (mAdType) {
                case AD_TYPE_PURE:
                    handlePureAdLogic();
                    break;
                case AD_TYPE_FUNCTION:
                    handleFunctionAdLogic();
                    break;
                case AD_TYPE_START_UP:
                    handleStartUpAdLogic();
                default:break;
            }
        }
    }

    //处理启动页广告类型，直接跳转付费链接
    private void handleStartUpAdLogic() {
        doJumpPayLink();//启动页广告，不需要进行理财师的弹框
    }

    private void handlePureAdLogic() {
        Log.e(TAG, "handlePureAdLogic eventType: " + mEventType);
        if (mEventType == EVENT_TYPE_QUERY) return;//此处为 用户点击付费图标，并非点击广告
        //广告点击事件，查询是否有华尊服务权限，如果有的话，那么，直接跳转到小程序
        boolean hasPermission = UserPermissionHelper.hasOnePermission(context, "HZFW");
        Log.d(TAG, "handlePureAdLogic hasPermission: " + hasPermission);
        if (hasPermission) {
            doAdvisorMiniProgramJump();
        } else {
            //如果没有，则跳转到付费链接
            doJumpPayLink();
        }
    }

    private void handleFunctionAdLogic() {
        if (mEventType == EVENT_TYPE_QUERY) return;//此处为 用户点击付费图标，并非点击广告
        // mPermissionFuncName selects which permission is checked; if the user already holds it,
        // the click does nothing more.
        boolean hasPermission = UserPermissionHelper.hasPermission(context, mPermissionFuncName);
        if (!hasPermission) {
                //直接跳转到外部链接，如果有，则默认相当于已经有实操服务，点击没效果
                doJumpPayLink();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPayStatusApi() {
        // The fixed product id and "TG500" are sent together with the build variant's server id as
        // the channel and the user's phone number.
        String productId = "1001";
        String channel = String.valueOf(Server.VARIANT.serverId);
        // For the HSZXG variant no request is made, and the user is handled as unpaid.
        if (Variant.get() == Variant.HSZXG) {
            doNextByPayStatus(false);
            return;
        }
        // The phone number is also the key under which the answer is cached below.
        String phoneNum = UserHelper.getInstance().getUserInfo().getPhone();
        ApiFactory.getPayApi().queryPayStatus(productId, channel, phoneNum, "TG500")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonResult<Boolean>>() {
                    @Override
                    public void accept(CommonResult<Boolean> result) throws Exception {
                        Log.d(TAG, "queryPayStatus code: " + result.code + " pay status: " + result.data);
                        // A non-success code, missing data, or a thrown error (see below) all fall
                        // back to the unpaid path, so the flow always continues; only a real
                        // server answer is written to the cache.
                        if (result.isSuccess()) {
                            if (result.data != null && result.data instanceof Boolean) {
                                boolean hasPay = (boolean) result.data;
                                UserPermissionHelper.saveHasPaidStatus(context, phoneNum, hasPay);
                                doNextByPayStatus(hasPay);
                            } else {
                                doNextByPayStatus(false);
                            }
                        } else {
                            doNextByPayStatus(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "queryPayStatus error: " + throwable);
                        doNextByPayStatus(false);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void doUserIsMatchedAdvisorQuery () {
        if (!mNeedProcessAdvisorMatch) return;
        Log.e(TAG, "doUserIsMatchedAdvisorQuery: ");
        // The phone number is sent only as its MD5 hash, along with the sid, referer, variant
        // server id and a fixed version string.
        String phoneMd5 = MD5Util.getMD5Str(UserHelper.getInstance().getUserInfo().getPhone());
        String sid = String.valueOf(Util.getSid(context));
        String referer = String.valueOf(Util.getReferer(context));
        String version = "2.9.6";
        ApiFactory.getOpenApi().adviserMatchQuery(phoneMd5, Server.VARIANT.serverId, referer, sid, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-success response calls no listener and launches nothing, while missing
                    // data or a network error counts as not matched.
                    if (result.isSuccess()) {
                        if (result.data != null) {
                            AdviserMatchResult matchResult = result.data;
                            boolean isMatched = matchResult.isMatched();
                            callbackByMatchStatus(isMatched);
                            Log.e(TAG, "doUserIsMatchedAdvisorQuery isMatched : " + isMatched);
                        } else {
                            callbackByMatchStatus(false);
                        }
                    }
                }, throwable -> {
                    Log.e(TAG, "doUserIsMatchedAdvisorQuery error: ");
                    callbackByMatchStatus(false);
                });
    }

    /**
     * Listeners are told first; an unmatched user is then sent to the mini program, a jump that
     * doAdvisorMiniProgramJump still skips for query events.
     */
    private void callbackByMatchStatus(boolean isMached) {
        if (!isListenersNull()) {
            for(AdProcessEventFlowListener listener : mListenerList) {
                listener.userIsMatchedAdvisor(isMached, mAdBanner, mBannerType);
            }
        }

        if (!isMached) {//用户没有绑定理财师，跳转至小程序
            Log.e(TAG, "callbackByMatchStatus not matched jump to miniProgram: ");
            doAdvisorMiniProgramJump();
        }
    }

    private void callbackByPayStatus(boolean isPayed) {
        if (isListenersNull()) return;
        // Null entries are skipped, though the match callback above does not check for them.
        for (AdProcessEventFlowListener listener : mListenerList) {
            if (listener != null)
                listener.userHasPaid(isPayed, mIndexName, mPermissionFuncName, mAdBanner, mBannerType);
        }
    }

    /**
     * Builds the page from the banner's jumpUrl through UrlUtil; the extras tell the web view
     * whether the flow began on the splash page and which ad position to report for payment.
     */
    private void doJumpPayLink() {
        Log.e(TAG, "doJumpPayLink: ");
        // With no banner set, nothing opens and no listener is told.
        if (mAdBanner == null || context == null) {
            Log.e(TAG, "doJumpPayLink: link is null !");
            return;
        }
        String link = UrlUtil.newUrlWithTokenAgentEnv(context, mAdBanner.jumpUrl);
        Intent intent = WebViewActivity.buildIntent(context, link);
        intent.putExtra("is_from_splash", mIsFromSplashPage);//用户是否从启动页点击进去的
        intent.putExtra("pay_ad_source", mBannerSensorKey);
        context.startActivity(intent);
    }

    private void doAdvisorMiniProgramJump() {
        Log.e(TAG, "doAdvisorMiniProgramJump: ");
        if (mEventType == EVENT_TYPE_QUERY) return;
        WechatHelper.getInstance().launchHZXGBMiniProgram(context, 86, "");
    }

    /**
     * An empty list is treated like no list, so both callbacks return without looping.
     */
    private boolean isListenersNull() {
        return mListenerList == null || mListenerList.size() == 0;
    }

    /**
     * Implemented by screens that need the pay result, with the index and permission names that
     * were configured, and the advisor match result for the current banner.
     */
    public interface  AdProcessEventFlowListener {
        void userHasPaid(boolean hasPaid, String indexName, String specialFuncName, AdBanner banner, BannerType bannerType);
        void userIsMatchedAdvisor(boolean isMatched, AdBanner banner, BannerType bannerType);
    }
}
