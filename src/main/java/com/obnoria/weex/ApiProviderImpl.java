/*
 * Serves as the native side of a Weex JavaScript bridge, registered under a router path, where
 * each method gathers data from singletons, local caches or network APIs and hands it to a
 * callback supplied by the script. Network calls run on IO schedulers and deliver on the Android
 * main thread; several of their error handlers are empty, so the script then hears nothing. init
 * must run first, because it stores the Context the other methods read and registers the object on
 * the event bus that drives onSignStatusEvent. The voice methods all work on the recorder returned
 * by VoiceManager for the stored context.
 */
package com.obnoria.weex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.chart.dataCenter.ExtraDataCenter;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.CommonResult;
import com.nortevio.data.CustomStockBean;
import com.nortevio.data.DxActivity;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.information.InfoAdCollect;
import com.nortevio.data.information.TeacherArticleBean;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.home.presenter.TeacherAnalysePresenter;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.CacheUtil;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.MinePageUtil;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.igexin.sdk.PushManager;
import com.squareup.otto.Subscribe;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.obnoria.applypermission.PermissionChecker;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.voice.VoiceRecorder;
import com.obnoria.voice.utils.VoiceManager;
import com.obnoria.voice.utils.VoiceUtils;
import com.obnoria.weex.callback.BannerCallback;
import com.obnoria.weex.callback.StockSchoolCallback;
import com.obnoria.weex.callback.TeacherAnalysisCallback;
import com.obnoria.weex.providers.ApiProvider;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.weex.bridge.JSCallback;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The route path lets the router look this implementation up by string, so callers depend only on
 * the ApiProvider interface.
 */
@Route(path = "/yskj/weex/request")
public class ApiProviderImpl implements ApiProvider {
    /**
     * Set only by init; every method that reads it before init runs would pass a null Context on
     * to the utilities.
     */
    private Context context;
    private DataCenter.BannerCallBack mHomeGuideCallBack;
    private DataCenter.BannerCallBack mMineBannerCallBack;
    /**
     * Holds the callback of a script that asked for the sign-in state while signed out, so a later
     * sign-in event can notify it; null when nothing is waiting.
     */
    private SignStatusChangeCallback signStatusChangeCallback;

    @Override
    public void init(Context context) {
        // Keep the Context before registering, since bus events may arrive as soon as registration
        // is done.
        this.context = context;
        // Registration with the Otto bus is what makes onSignStatusEvent receive
        // SignStatusUpdateEvent posts.
        BusProvider.getInstance().register(this);

    }

    @Override
    public List<DxActivity> getHomeBanner() {
        return Util.getPublishedActivities(context);
    }

    @Override
    public void getNoviceBanner(BannerCallback bannerCallback) {
        bannerCallback.invoke(DataCenter.getInstance().getAdBanners(BannerType.Home_Guide));
    }

    @Override
    public void  getTeacherAnalysis(TeacherAnalysisCallback callback){
        // Delivers the cached list first so the script can render at once; the callback may then
        // fire a second time with the fresh network result.
        CacheUtil.getDatasAsync(context, TeacherAnalysePresenter.getCacheKey(), TeacherArticleBean.class, callback::invoke);
        ApiFactory.getInfoApi().getTeacherArticles(Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(listCommonResult -> CacheUtil.saveDatas(context, TeacherAnalysePresenter.getCacheKey(), listCommonResult.data))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listCommonResult -> {
                    // A null or empty fresh list is not delivered, so the script keeps showing the
                    // cached articles.
                    if (listCommonResult.data != null && !listCommonResult.data.isEmpty()){
                        Collections.sort(listCommonResult.data, (o1, o2) -> {
                            // Compares o2 to o1 to sort newest first: items with showTime 100 and
                            // 200 end up as 200, then 100.
                            return Long.compare(o2.showTime, o1.showTime);
                        });
                        callback.invoke(listCommonResult.data);
                    }
                }, throwable -> {});
    }

    @Override
    public void getStockSchool(StockSchoolCallback callback) {
        // The stock school list is requested with this user name; the call assumes getUserInfo
        // returns a non-null object.
        String ctxsName = UserHelper.getInstance().getUserInfo().getCtxsUserName();
        ApiFactory.getAnswerApi().getStockSchoolList(ctxsName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> {
                    // Only a result with code 1 reaches the script; other codes and errors are
                    // silently dropped.
                    if (d != null && d.code == 1) {
                        callback.invoke(d.data);
                    }
                }, throwable -> {
                });
    }

    @Override
    public void getListenBook(BannerCallback callback) {
        callback.invoke(DataCenter.getInstance().getAdBanners(BannerType.Home_Audio));
    }

    @Override
    public void getBannerMine(BannerCallback callback) {
        // Registers a one-shot banner listener; the Me type tells DataCenter which banners this
        // listener wants.
        DataCenter.getInstance().getBannerForWeex(new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Me;
            }

            @Override
            public void call(List<AdBanner> banners) {
                callback.invoke(banners);
                // The listener removes itself after the first delivery, so later banner refreshes
                // do not call the script again.
                DataCenter.getInstance().removeBannerCallback(this);
            }
        });
    }

    @Override
    public void getSignInState(SignStatusChangeCallback callback) {
        // The current state is always reported at once; only when signed out is the callback also
        // kept for a later change.
        boolean hasSignIn = UserHelper.getInstance().hasSignIn();
        if (!hasSignIn) {
            // Overwrites any earlier waiting callback, so only the most recent caller is notified
            // when the user signs in.
            signStatusChangeCallback = callback;
        }
        callback.invoke(hasSignIn);
    }

    @Override
    public void subscribeStockStatus(String marketType, JSCallback callback) {
        String market = null;
        String stockCode = null;
        // Expects "market.code": for "AB.123", the split gives market "AB" and code "123"; input
        // without a dot leaves both null.
        if (marketType.contains(".") && marketType.split("\\.").length > 1) {
            String[] results = marketType.split("\\.");
            market = results[0];
            stockCode = results[1];
        }
        // Malformed input returns without invoking the callback. For "AB.", split drops the
        // trailing empty part, so the code stays null; for ".123", market is the empty string.
        if (TextUtils.isEmpty(stockCode)) {
            return;
        }
        if (TextUtils.isEmpty(market)){
            return;
        }

        ExtraDataCenter dataCenter = ExtraDataCenterFactory.getDataCenter(market, stockCode, SubscribeType.INSTSTATUS);
        // The listener is one-shot: on either response it removes itself and unsubscribes, so each
        // call yields exactly one callback after the subscription answers.
        dataCenter.addExtraResponseListener(new IExtraResponseListener() {
            @Override
            public void processSuccessResponse(List<QuoteTradeData> list, List<Sysalarm.SysAlarm> list1, Inststatus.TypeInstStatus typeInstStatus, Service.SubType subType, String market, String stockCode) {
                dataCenter.removeExtraResponseListener(this);
                dataCenter.unSubscribeQuote();
                Map<String, Object> data = new HashMap<>();
                data.put("stockMarket", market);
                data.put("stockCode", stockCode);
                // Sends the numeric value of the status enum, not its name, so the script must
                // compare against numbers.
                data.put("stockStatus", typeInstStatus.getNumber());
                callback.invoke(data);
            }

            @Override
            public void processErrorResponse(Throwable throwable, String s, String stockCode) {
                dataCenter.removeExtraResponseListener(this);
                dataCenter.unSubscribeQuote();
                Map<String, Object> data = new HashMap<>();
                data.put("stockMarket", s);
                data.put("stockCode", stockCode);
                // An error is reported to the script as the invalid-trade status instead of as a
                // failure, so the callback map keeps the same shape.
                data.put("stockStatus", Inststatus.TypeInstStatus.TypeInst_Trade_Invalid.getNumber());
                callback.invoke(data);
            }
        });
        dataCenter.subscribeQuote();
    }

    @SuppressLint("CheckResult")
    @Override
    public void getNewsSuggest(Map<String, Object> params, NewsSuggestCallback callback) {
        // isMore must be present in params and be a Boolean; the cast and unboxing fail otherwise.
        boolean isMore = (Boolean)params.get("isMore");
        // A first page (isMore false) also fires four side requests; each invokes the callback
        // separately with its own key, in whatever order the responses come back.
        if (isMore == false){
            ApiFactory.getInfoApi().getArticleBreaking(Server.VARIANT.serverId).map(stockEventBeanCommonResult -> {
                if (stockEventBeanCommonResult.data == null){
                    return new ArrayList<>();
                }
                // The raw cast lets the event list go into the map without a typed conversion; a
                // null data field becomes an empty list, so the script still gets the bigEvent
                // key.
                return (List) stockEventBeanCommonResult.data;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stockEventBeans -> {
                        callback.invoke(new HashMap<String, Object>(){{
                            put("bigEvent",stockEventBeans);
                        }});
                    },throwable -> {});

            // Uses the io.reactivex scheduler classes because this API returns an RxJava 2 type,
            // while the neighbouring calls use RxJava 1 schedulers.
            ApiFactory.getInfoApi().getHotTrackInfo(UserHelper.getInstance().getUserInfo().getUsername(), 1, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(listResult -> {
                        if (listResult!=null&&listResult.isSuccess()){
                            callback.invoke(new HashMap<String, Object>(){{
                                put("hotDiscuss",listResult.data);
                            }});

                        }
                    },throwable -> {});

            ApiFactory.getInfoApi()
                    .getInfoAds(Server.VARIANT.serverId, UserHelper.getInstance().getUserInfo().getUsername())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CommonResult<InfoAdCollect>>() {
                        @Override
                        public void call(CommonResult<InfoAdCollect> infoAdCollect) {
                            // No callback is made for an unsuccessful result or a null payload, so
                            // the video, listen and book keys may never arrive.
                            if(infoAdCollect.isSuccess()) {
                                if(infoAdCollect.data == null){
                                    return;
                                }
                                callback.invoke(new HashMap<String, Object>(){{
                                    put("video", infoAdCollect.data.videoAd);
                                    put("listen",infoAdCollect.data.voiceAd);
                                    put("book", infoAdCollect.data.bookAdList);
                                }});
                            }
                        }
                    }, throwable -> {});
            DataCenter.getInstance().getBannerForWeex(new DataCenter.BannerCallBack() {
                @Override
                public BannerType getType() {
                    return BannerType.Info_List;
                }

                @Override
                public void call(List<AdBanner> banners) {
                    // Removed before invoking, so the Info_List listener cannot fire twice even if
                    // the invoke triggers another banner delivery.
                    DataCenter.getInstance().removeBannerCallback(this);
                    callback.invoke(new HashMap<String, Object>(){{
                        put("ad", banners);
                    }});
                }
            });
        }
        // lastTime stays null when the key is absent, which the article request receives as is;
        // the script omits it on a first page.
        Long lastTime = null;
        if(params.containsKey("lastTime")){
            lastTime = (Long) params.get("lastTime");
        }
        // pageSize must be present and hold an Integer; the cast to int unboxes it and fails on
        // null or another numeric type.
        int pageSize = (int)params.get("pageSize");

        ApiFactory.getInfoApi()
                .getInterestArticles(Server.VARIANT.serverId, lastTime, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articleBeanCommonResult -> {
                    // Unlike the side requests, every outcome here reaches the script: the
                    // articles under "artile", the server code and message, or errorCode -1 with a
                    // message.
                    if (articleBeanCommonResult!=null){
                        if (articleBeanCommonResult.isSuccess()){
                            callback.invoke(new HashMap<String, Object>(){{
                                put("artile",articleBeanCommonResult.data);
                            }});
                        }else{
                            callback.invoke(new HashMap<String, Object>(){{
                                put("errorCode", articleBeanCommonResult.code);
                                put("errorMsg", articleBeanCommonResult.msg);
                            }});
                        }
                    }else {
                        callback.invoke(new HashMap<String, Object>(){{ put("errorCode", -1); put("errorMsg", "data is null"); }});
                    }
                }, throwable -> {
                    // A network failure becomes errorCode -1 carrying the exception message, which
                    // may itself be null.
                    callback.invoke(new HashMap<String, Object>(){{ put("errorCode", -1); put("errorMsg", throwable.getMessage()); }});
                });


    }

    @Override
    public void get7x24(Map<String, Object> params, News7x24Callback callback) {
        // Each filter stays null when the script leaves its key out, and the nulls go to the
        // request unchanged.
        Integer topFlag = null;
        if(params.containsKey("topFlag")){
            topFlag = (Integer)params.get("topFlag");
        }

        Integer backward = null;
        if(params.containsKey("backward")){
            backward = (Integer) params.get("backward");
        }

        Long showTime = null;
        if (params.containsKey("showTime")){
            showTime = (Long)params.get("showTime");
        }

        ApiFactory.getInfoApi()
                .getStockReportMore(topFlag, Server.VARIANT.serverId, backward, showTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listCommonResult -> {
                    // The raw cast passes the server list straight to the script; errors are
                    // ignored, so a failed load gives no callback.
                    callback.invoke((List)listCommonResult.data);
                },throwable -> {});
    }

    @Override
    public void nativeAlertVisibilityChanged(boolean isDialogShow) {
        // Forwards the dialog visibility reported by the script to the page utility, so native
        // code knows whether the nickname dialog is showing.
        if (isDialogShow) {
            MinePageUtil.getInstance().nicknameDialogShow();
        }else{
            MinePageUtil.getInstance().nicknameDialogDismiss();
        }
    }

    @Override
    public void getCommonParams(JSCallback callback) {
        Map<String,Object> params = new HashMap<>();
        params.put("deviceId",TelephoneUtil.getUniqueId(context));
        params.put("token",UserHelper.getInstance().getToken());
        // Reports -1 as the user type when no user info object exists.
        params.put("userType",UserHelper.getInstance().getUserInfo()!=null?UserHelper.getInstance().getUserInfo().getUserType():-1);
        params.put("serverId", Server.VARIANT.serverId);
        params.put("appId", AppUtil.getAppApplicationId(context));
        params.put("appVersion", AppUtil.getAppVersion(context));
        params.put("username", UserHelper.getInstance().getUserInfo().getUsername());
        // The push client id is sent as deviceToken, so the script can link this device to push
        // delivery.
        params.put("deviceToken", PushManager.getInstance().getClientid(context));
        callback.invoke(params);
    }

    @Override
    public void getAppInfo(JSCallback callback) {
        // Shares the map built by dataAppInfo, so the async and the direct forms return the same
        // keys.
        callback.invoke(dataAppInfo());
    }

    @SuppressLint("CheckResult")
    @Override
    public void fetchStockCustom(Context context, Boolean isHot, JSCallback callback) {
        // The context parameter, not the field, is used to query the saved custom stocks.
        Observable<CustomStockBean> customStockObservable = Observable.fromIterable(QuoteUtil.queryCustomStocks(context));


        // collect builds a single list on the IO thread and emits it once, so the script always
        // gets one callback with the whole list.
        customStockObservable
                .collect(ArrayList<Map<String,Object>>::new, (maps, customStockBean) -> {
                    if (MarketUtil.isPlateStock(customStockBean.marketId)) {
                        // Plate entries are left out, so a list that holds only plates counts as
                        // empty for the hot-stock fallback below.
                        return;
                    }
                    HashMap data = new HashMap();
                    data.put("quoteName", customStockBean.stockName);
                    data.put("marketId", customStockBean.marketId);
                    data.put("stockCode", customStockBean.stockCode);
                    // stockId is the market id followed by the stock code, giving the script one
                    // key per stock.
                    data.put("stockId", customStockBean.marketId + customStockBean.stockCode);
                    maps.add(data);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(maps -> {
                    // isHot is unboxed only when the list is empty, because && stops at the first
                    // false operand; a non-empty list is sent whatever isHot is.
                    if (maps.isEmpty() && isHot) {
                        DataCenter.getInstance().fetchHotStockData(new DataCenter.HotStockCallBack() {
                            @Override
                            public void onSuccess(List<BriefStockBean> result) {
                                if (result != null) {
                                    for(BriefStockBean stockBean : result) {
                                        HashMap data = new HashMap();
                                        data.put("quoteName", stockBean.stockName);
                                        data.put("marketId", stockBean.stockType);
                                        data.put("stockCode", stockBean.stockCode);
                                        data.put("stockId", stockBean.stockType + stockBean.stockCode);
                                        maps.add(data);
                                    }
                                }
                                callback.invoke(maps);
                            }

                            @Override
                            public void onFailure() {
                                // A failed hot-stock fetch or query error still answers the
                                // script, with an empty list.
                                callback.invoke(new ArrayList<Map<String,Object>>());
                            }
                        });
                        return;
                    }
                    callback.invoke(maps);
                }, throwable -> {
                    callback.invoke(new ArrayList<Map<String,Object>>());
                });
    }

    @Override
    public Map<String, Object> dataAppInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", Util.getUmengChannel(context));
        params.put("reffer", Util.getReferer(context));
        params.put("username", UserHelper.getInstance().getUserInfo().getUsername());
        params.put("sid", Util.getSid(context));
        params.put("serverId", Server.VARIANT.serverId);
        params.put("appId", AppUtil.getAppApplicationId(context));
        params.put("appVersion", AppUtil.getAppVersion(context));
        params.put("deviceId", TelephoneUtil.getUniqueId(context));
        return params;
    }

    @Override
    public void fetchQuoteToken(JSCallback callback) {
        Map<String,Object> params = new HashMap<>();
        // Reads the static token at call time; it may be null if the quote module has not obtained
        // one yet.
        params.put("token", QuoteRequestHelper.httpToken);
        callback.invoke(params);
    }

    @Override
    public String dataQuoteToken() {
        return QuoteRequestHelper.httpToken;
    }

    @Subscribe
    public void onSignStatusEvent(MeEvent.SignStatusUpdateEvent event) {
        // Only a callback stored while signed out is notified; it gets every change until a
        // signed-in state arrives, then it is cleared.
        if (signStatusChangeCallback != null) {
            boolean hasSignIn = UserHelper.getInstance().hasSignIn();
            signStatusChangeCallback.invoke(hasSignIn);
            if (hasSignIn) {
                signStatusChangeCallback = null;
            }
        }
    }

    public void onDestroy() {
        // Detaches the stored home guide listener from DataCenter and drops the reference so no
        // banner is delivered to it afterwards.
        if (mHomeGuideCallBack != null) {
            DataCenter.getInstance().removeBannerCallback(mHomeGuideCallBack);
            mHomeGuideCallBack = null;
        }
    }

    @Override
    public void recordPermissions(JSCallback callback) {
        // The permission dialog needs a foreground Activity; with none on top, the method returns
        // and the script gets no answer.
        if(LifecycleCallBacks.getTopActivity()==null)
            return;
        PermissionChecker.create(LifecycleCallBacks.getTopActivity(), PermissionChecker.GROUP_RECORD_AUDIO)
                .showDialog(true)
                .check(() -> {
                    Log.d("jsL",": startRecord checktrue");
                    // On grant the script receives true; on denial the permissions are only logged
                    // and the callback is not invoked.
                    callback.invoke(true);
                }, new PermissionChecker.Failure() {
                    @Override
                    public void call(List<String> deniedPermission) {
                        Log.d("jsL",": startRecord checkfalse");
                        for (int i = 0; i < deniedPermission.size(); i++) {
                            Log.d("jsL",": startRecord check"+deniedPermission.get(i));
                        }
                        }
                });
    }

    @Override
    public void startRecord() {
        Log.d("jsL",": startRecord");
        // Starts a new recording on the shared recorder.
        VoiceManager.getVoiceRecorder(context).startRecording();
        // Clears any listener left by an earlier recordUpload, so finishing this new recording
        // does not fire a stale upload.
        VoiceManager.getVoiceRecorder(context).setVoiceRecorderListener(null);
    }
    @Override
    public void stopRecord() {
        Log.d("jsL",":stopRecord");
        // Finishing the recording starts the mp3 conversion that recordUpload may have to wait
        // for.
        VoiceManager.getVoiceRecorder(context).completeRecoding();
    }

    @Override
    public void play(JSCallback callback) {
        Log.d("jsL",": play");
        VoiceManager.getVoiceRecorder(context).playMp3();
        // The completion listener is set after playback starts and sends the string "true", not a
        // boolean, when the clip ends.
        VoiceUtils.setCompleteListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer media) {
                callback.invoke("true");
            }
        });
    }
    @Override
    public void pause() {
        Log.d("jsL",": pause");
        // Pauses playback on the shared recorder; the completion callback set by play is left in
        // place.
        VoiceManager.getVoiceRecorder(context).pauseMp3();
    }

    @Override
    public void getVideoList() {

    }

    @Override

    public void  recordUpload(JSCallback callback) {
        // While the recording is still being converted to mp3, upload once conversion completes
        if(VoiceManager.getVoiceRecorder(context).isToMp3ing()){
            VoiceManager.getVoiceRecorder(context).setVoiceRecorderListener(new VoiceRecorder.VoiceRecorderListener() {
                @Override
                public void recorderTime(long time,String mp3Path) {

                }

                @Override
                public void recorderComplete(String voicePath) {
                    // Runs when conversion finishes and reads the mp3 path from the recorder
                    // again, not from voicePath.
                    uploadVoice(callback);
                }
            });
            return;
        }
        else {
            uploadVoice(callback);
        }
    }
    private void uploadVoice(JSCallback callback){
        // Sends an empty string when the path is empty or the file is missing, so the script can
        // treat "" as no upload.
        String path = VoiceManager.getVoiceRecorder(context).getMp3Path();
        if(!TextUtils.isEmpty(path)&&new File(path).exists()){
            File audiofile =new File(path);
            RequestBody uploadAudioBody = RequestBody.create(MediaType.parse("audio/mp3"), audiofile);
            // The server expects the file under the form field "attachment", keeping the local
            // file name.
            MultipartBody.Part uploadAudioPart = MultipartBody.Part.createFormData("attachment", audiofile.getName(), uploadAudioBody);
            // The target folder travels as a separate form part next to the file.
            RequestBody folderNameBody = RequestBody.create(MultipartBody.FORM, "lzcj/teacher/audio");
            ApiFactory.getUploadALiYunApi().uploadFileFolder(uploadAudioPart, folderNameBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResult<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("jsL",":UploadALiYun"+"onError"+e.getMessage());
                            // A network error also sends an empty string, the same answer as a
                            // missing file.
                            callback.invoke("");
                        }

                        @Override
                        public void onNext(CommonResult<String> stringCommonResult) {
                            Log.d("jsL",":UploadALiYun"+stringCommonResult.code +"path"+stringCommonResult.data);
                            // A failed result sends no callback; only a success passes the
                            // returned data, the stored file location, to the script.
                            if (stringCommonResult!=null&&stringCommonResult.isSuccess()){
                               Log.d("jsL",":UploadALiYun2"+stringCommonResult.code +"path"+stringCommonResult.data);
                               callback.invoke(stringCommonResult.data);
                            }
                        }
                    });
        }else{
            callback.invoke("");
        }
    }
}
