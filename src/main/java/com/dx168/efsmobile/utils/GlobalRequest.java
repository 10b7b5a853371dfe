/*
 * Static helpers that start network requests through ApiFactory, run on the io scheduler and
 * deliver results on the Android main thread. They write results into shared app state: the
 * UserHelper user info, UserPermissionHelper, DataCenter and ShareProxy. The purchase and adviser
 * check joins three independent results with a shared counter and reports once. The other calls
 * read device and user data, send it, and ignore or cache the response. RxJava 2 schedulers are
 * used for the joined call and RxJava 1 schedulers everywhere else.
 */
package com.dx168.efsmobile.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.AESUtil;
import com.nortevio.data.AdviserMatchResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.ShareCardInfo;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.share.ShareProxy;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observer;
import rx.Subscription;

public class GlobalRequest {

    /**
     * The callback runs once the third of three completions arrives, counting successes and errors
     * alike. Its boolean comes from whichever completion was last, so an earlier failure can still
     * report true.
     */
    @SuppressLint("CheckResult")
    public static void getUserPurchaseStatusAndAdviserMatch(UserPurchaseStatusAndAdviserMatchCallback callback) {
        String packageId = String.valueOf(Server.VARIANT.serverId);
        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        String digest = MD5Util.getMD5Str(phone);
        String sid = String.valueOf(Util.getSid(DxApplication.getApplication()));
        String referer = String.valueOf(Util.getReferer(DxApplication.getApplication()));

        // For the HSZXG variant, no request is sent. The user is marked as unpaid and without an
        // adviser, and success is reported synchronously.
        if (Variant.get() == Variant.HSZXG) {
            UserPermissionHelper.saveHasPaidStatus(DxApplication.getApplication(), phone, false);
            UserHelper.getInstance().getUserInfo().setPaySuccess(false);
            UserHelper.getInstance().getUserInfo().setHasAdvisor(false);
            callback.result(true);
            return;
        }

        // A single completion counter shared by all three callbacks. incrementAndGet makes each
        // completion count once.
        AtomicInteger flag = new AtomicInteger(0);

        // 支付
        ApiFactory.getPayApi().queryPayStatus("1001", packageId, phone, "TG500")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    flag.incrementAndGet();

                    // A response that is not a success leaves the stored paid status untouched,
                    // but it still counts toward the three.
                    if(result.isSuccess()){
                        boolean hasPaid = result.data;
                        UserPermissionHelper.saveHasPaidStatus(DxApplication.getApplication(), phone, hasPaid);
                        UserHelper.getInstance().getUserInfo().setPaySuccess(hasPaid);
                    }

                    if(flag.get() == 3) callback.result(true);
                }, e -> {
                    flag.incrementAndGet();
                    if (flag.get() == 3)callback.result(false);
                });

        // 是否绑定分析师
        ApiFactory.getOpenApi().adviserMatchQuery(digest, Server.VARIANT.serverId, referer, sid, "2.9.6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    flag.incrementAndGet();
                    if (result.isSuccess()) {
                        AdviserMatchResult data = result.data;
                        UserHelper.getInstance().getUserInfo().setHasAdvisor(data.isMatched());
                    }

                    if(flag.get() == 3) callback.result(true); //三个请求都完成了
                }, e -> {
                    flag.incrementAndGet();
                    if (flag.get() == 3) callback.result(false);
                });

        // 请求权限信息
        UserPermissionHelper.loadUserPermission(LifecycleCallBacks.getInstance().getApplication(), success -> {
            flag.incrementAndGet();
            if(flag.get() == 3) callback.result(success);
        });
    }

    /**
     * 微信订阅号推送id关联订阅
     */
    public static Subscription wechatSubscribeApi(Context context, String key, String cid) {
        String salt = "YOUR_SUBSCRIBE_SALT";
        String appId = "app1001";
        // The value sent as the phone is the user's username.
        String phone = UserHelper.getInstance(context).getUserInfo().getUsername();
        // Returns the Subscription so the caller can cancel it. Neither outcome changes any stored
        // state.
        return ApiFactory.getInfoArticleApi().subscribePush(key, appId, salt, cid, phone)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    int code = result.code;
                }, throwable -> {
                });
    }

    public static Subscription jumpMiniCallBack(Context context) {
        // Collects up to three device ids: two IMEI slots and the device id.
        String[] imeis = new String[]{TelephoneUtil.getIMEI(context, 0), TelephoneUtil.getIMEI(context, 1), TelephoneUtil._getDeviceId(context)};
        StringBuffer buffer = new StringBuffer();
        // Each non-empty id is MD5-hashed and prefixed with a comma. Ids "a", "" and "c" give
        // ",md5(a),md5(c)", and the leading comma is then removed. With no ids, the buffer stays
        // empty.
        for (String imei : imeis) {
            if (!TextUtils.isEmpty(imei)) {
                buffer.append(",");
                buffer.append(MD5Util.getMD5Str(imei));
            }
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(0);
        }

        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Only a non-empty phone is AES-encrypted. An empty or null value is sent unchanged as
            // tUin.
            phone = AESUtil.encrypt(phone);
        }
        String tUin = phone;
        return ApiFactory.getHomeStarApi().jumpMiniCallBack(TelephoneUtil.getIMEI(context), buffer.toString(),
                TelephoneUtil.getMacAddress(context), TelephoneUtil.getAndroidId(context),
                Server.VARIANT.serverId, AppUtil.getAppName(context), AppUtil.getAppApplicationId(context),
                Channel.getInstance(context).channelId, NetworkUtil.getIp(context), tUin)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    int code = result.code;
                }, throwable -> {

                });
    }

    /**
     * The banner request is wrapped in RetryWithDelay(5, 5000) before subscribing.
     */
    public static void queryAdBanners(BannerType bannerType) {
        ApiFactory.getSEOInfoApi().queryBanners(Server.VARIANT.serverId, bannerType.getKey(), "android")
                .retryWhen(new RetryWithDelay(5, 5 * 1000))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success, the banner list for this type is replaced with the server's
                    // list.
                    DataCenter.getInstance().saveAdBanners(bannerType, result.data.ad);
                }, throwable -> {
                    // On final failure, the cached list is saved again, or an empty list when none
                    // is cached. After this the type always has a non-null entry.
                    List<AdBanner> ad = DataCenter.getInstance().getAdBanners(bannerType);
                    if (ad == null) {
                        ad = new ArrayList<>();
                    }
                    DataCenter.getInstance().saveAdBanners(bannerType, ad);
                });
    }

    /**
     * Builds the same hashed id list and encrypted phone as jumpMiniCallBack, then adds the
     * channel's sid and referer. Both outcomes are ignored and nothing is returned to cancel.
     */
    public static void requestTt(Context context) {
        String[] imeis = new String[]{TelephoneUtil.getIMEI(context, 0), TelephoneUtil.getIMEI(context, 1), TelephoneUtil._getDeviceId(context)};
        StringBuffer buffer = new StringBuffer();
        for (String imei : imeis) {
            if (!TextUtils.isEmpty(imei)) {
                buffer.append(",");
                buffer.append(MD5Util.getMD5Str(imei));
            }
        }

        if (buffer.length() > 0) {
            buffer.deleteCharAt(0);
        }

        String phone = UserHelper.getInstance().getUserInfo().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phone = AESUtil.encrypt(phone);
        }
        String encryptedPhone = phone;
        // The "" + concatenation turns sid and referer into strings.
        ApiFactory.getHomeStarApi().ttCallback(TelephoneUtil.getIMEI(context), buffer.toString(),
                TelephoneUtil.getMacAddress(context), TelephoneUtil.getAndroidId(context),
                Server.VARIANT.serverId, AppUtil.getAppName(context), AppUtil.getAppApplicationId(context),
                Channel.getInstance(context).channelId, "" + Channel.getInstance(context).sid,
                "" + Channel.getInstance(context).reffer, encryptedPhone)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * 根据cardId查询分享信息
     */
    public static void queryShareCardInfo(int cardId) {
        ApiFactory.getSEOInfoApi().getShareCardInfo(cardId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResult<ShareCardInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CommonResult<ShareCardInfo> result) {
                        // ShareProxy.shareCardInfo is only overwritten by a successful, non-null
                        // result. On an error or a bad response the previous card stays.
                        if (result != null && result.isSuccess() && result.data != null) {
                            ShareProxy.shareCardInfo = result.data;
                        }
                    }
                });
    }



    public interface UserPurchaseStatusAndAdviserMatchCallback {
        void result(boolean success);
    }
}
