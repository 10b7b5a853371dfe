/*
 * Declares, as an ARouter IProvider, the native operations a Weex page can call: sign-in state,
 * quote tokens and stock subscriptions, news and banner feeds, app info and audio recording. Most
 * results come back asynchronously through a Weex JSCallback or one of the callback interfaces
 * nested here, while dataQuoteToken, getHomeBanner and dataAppInfo return their values directly.
 */
package com.obnoria.weex.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.nortevio.data.DxActivity;
import com.nortevio.data.information.StockEventBean;
import com.obnoria.weex.callback.BannerCallback;
import com.obnoria.weex.callback.StockSchoolCallback;
import com.obnoria.weex.callback.TeacherAnalysisCallback;

import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;

public interface ApiProvider extends IProvider {
    /**
     * Interface fields are implicitly public static final, so PATH is a compile-time constant
     * shared by every implementation.
     */
    public String PATH = "/yskj/weex/request";

    void getSignInState(SignStatusChangeCallback signStatusChangeCallback);

    void fetchQuoteToken(JSCallback callback);

    void fetchStockCustom(Context context, Boolean isBatchSub, JSCallback callBack);

    void subscribeStockStatus(String quoteCode, JSCallback callback);

    String dataQuoteToken();

    interface SignStatusChangeCallback {
        void invoke(boolean signIn);
    }

    interface VideoListCallback {
        void invoke();
    }

    interface News7x24Callback {
        void invoke(List<StockEventBean> list);
    }

    /**
     * Unlike the JSCallback methods, get7x24 and getNewsSuggest return typed results through the
     * nested callbacks, so a native caller receives a StockEventBean list or a map instead of a
     * JS-bound callback.
     */
    void get7x24(Map<String, Object> param, News7x24Callback callBack);

    interface NewsSuggestCallback {
        void invoke(Map<String, Object> info);
    }

    void getNewsSuggest(Map<String, Object> param, NewsSuggestCallback callBack);

    void getStockSchool(StockSchoolCallback callback);///获取股票学校

    void recordPermissions(JSCallback callback); ///获取录音权限

    void startRecord();///开始录音

    void stopRecord();///停止录音

    void pause();///暂停录音

    void play(JSCallback callback);//播放录音

    void recordUpload(JSCallback callback); ///录音上传

    void getVideoList();

    List<DxActivity> getHomeBanner();

    void getBannerMine(BannerCallback bannerCallback);

    Map<String, Object> dataAppInfo();

    void getCommonParams(JSCallback callBack);

    void getAppInfo(JSCallback callBack);

    void getListenBook(BannerCallback callBack);

    void getNoviceBanner(BannerCallback callback);

    void nativeAlertVisibilityChanged(boolean isVisibility);

    void getTeacherAnalysis(TeacherAnalysisCallback callback);

}
