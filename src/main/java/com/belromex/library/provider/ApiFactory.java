/*
 * Hands out one lazily built Retrofit proxy per service interface, each tied to a
 * ServerDomainType. A getter builds its proxy on the first call through
 * RetrofitFactory.getRetrofit or getRetrofitWithToken, caches it in a static field, and returns
 * that same proxy until clear() nulls the field. Several interfaces share a domain, for example
 * SHARES_PROJECT, SAAS, LIVE and VALUED_INFO, yet each keeps its own proxy. Getters differ in
 * locking: some are synchronized on the class, two use double-checked locking on volatile fields,
 * and the rest take no lock.
 */
package com.belromex.library.provider;

import android.util.Log;

import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.belromex.library.provider.weex.WeexApi;

public class ApiFactory {

    /**
     * Each static field caches the proxy its getter created and is shared by every caller; null
     * means it has not been built yet or was reset by clear().
     */
    private static FeedbackApi feedbackApi;
    private static AnswerApi answerApi;
    private static MissionApi missionApi;
    private static HomeApi homeCardsApi;
    private static HomeStarApi homeStarApi;
    private static SearchApi searchApi;
    private static AiApi aiApi;
    private static HomeColumnLiveApi homeColumnLiveApi;
    private static StockCommonApi cnCommonApi;
    private static AiStockApi aiStockApi;
    private static CustomShareApi customShareApi;
    private static WxLoginApi wxLoginApi;
    private static UserCenterApi userCenterApi;
    private static SmsServerApi smsServerApi;
    private static WxDispatchApi wxDispatchApi;
    private static QuotePkApi quotePkApi;
    private static WarningApi warningApi;
    private static TOneApi tOneApi;
    private static VideoLiveApi videoLiveApi;
    private static InfoApi infoApi;
    private static SEOInfo seoInfoApi;
    private static FutureKlineApi futureKlineApi;
    private static InfoArticleApi infoArticleApi;
    private static ValuedInfoApi valuedInfoApi;
    private static NewQuoteApi newQuoteApi;
    private static AppConfigApi appConfigApi;
    private static RiskDeviceApi riskDeviceApi;
    private static YGJryApi ygJryApi;
    private static WeexApi weexApi;
    private static QuoteBaseApi quoteBaseApi;
    private static QuoteBSPointApi quoteBSPointApi;
    private static volatile QuoteInfoApi quoteInfoApi;
    private static volatile QuoteQasApi quoteQasApi;
    private static UserPermissionApi userPermissionApi;
    private static volatile UploadALiYunApi uploadALiYunApi;
    private static volatile DragonTigerApi dragonTigerApi;
    private static StockAiApi stockAiApi;
    private static RiskTreeApi riskTreeApi;
    private static OpenApi mOpenApi;
    private static FamousTeacherOptionalApi famousTeacherOptionalApi;
    private static PayApi mPayApi;


    /**
     * Builds with getRetrofitWithToken for HOME_CARDS; clear() never resets this field, so the
     * first proxy built is kept from then on.
     */
    public static HomeApi getHomeCardsApi() {
        if (homeCardsApi == null) {
            homeCardsApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.HOME_CARDS)
                    .create(HomeApi.class);
        }
        return homeCardsApi;
    }

    public static HomeStarApi getHomeStarApi() {
        if (homeStarApi == null) {
            homeStarApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.HOME_STAR)
                    .create(HomeStarApi.class);
        }
        return homeStarApi;
    }

    public static CustomShareApi getCustomShareApi() {
        if (customShareApi == null) {
            customShareApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.SHARES_PROJECT)
                    .create(CustomShareApi.class);
        }
        return customShareApi;
    }

    /**
     * Unlocked and built with the plain getRetrofit for FEEDBACK; clear() leaves this field in
     * place.
     */
    public static FeedbackApi getFeedbackApi() {
        if (feedbackApi == null) {
            feedbackApi = RetrofitFactory.getRetrofit(ServerDomainType.FEEDBACK).create(FeedbackApi.class);
        }
        return feedbackApi;
    }

    public static SearchApi getSearchApi() {
        if (searchApi == null) {
            searchApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.SEARCH).create(SearchApi.class);
        }
        return searchApi;
    }

    /**
     * Unlike most unlocked getters, its field is reset by clear(), so the next call after a clear
     * builds a new TOneApi.
     */
    public static TOneApi getTOneApi() {
        if (tOneApi == null) {
            tOneApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.TONE).create(TOneApi.class);
        }
        return tOneApi;
    }

    /**
     * Uses the AI domain with the token variant; this cached proxy survives clear().
     */
    public static AiApi getAiApi() {
        if (aiApi == null) {
            aiApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.AI).create(AiApi.class);
        }
        return aiApi;
    }

    public static HomeColumnLiveApi getHomeColumnLiveApi() {
        if (homeColumnLiveApi == null) {
            homeColumnLiveApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.LIVE).create(HomeColumnLiveApi.class);
        }
        return homeColumnLiveApi;
    }

    public static AiStockApi getAiStockApi() {
        if (aiStockApi == null) {
            aiStockApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.AI_STOCK).create(AiStockApi.class);
        }
        return aiStockApi;
    }

    /**
     * Declared apart from the other fields; clear() resets it, so the next getEasychatApi() call
     * rebuilds the proxy for EASECHAT.
     */
    private static EasychatApi easychatApi;

    public static EasychatApi getEasychatApi() {
        if (easychatApi == null) {
            easychatApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.EASECHAT).create(EasychatApi.class);
        }
        return easychatApi;
    }

    /**
     * Synchronized on ApiFactory.class, so concurrent first calls create only one proxy; ANSWER is
     * built through the plain getRetrofit.
     */
    public static synchronized AnswerApi getAnswerApi() {
        if (answerApi == null) {
            answerApi = RetrofitFactory.getRetrofit(ServerDomainType.ANSWER).create(AnswerApi.class);
        }
        return answerApi;
    }

    public static synchronized MissionApi getMissionApi() {
        if (missionApi == null) {
            missionApi = RetrofitFactory.getRetrofit(ServerDomainType.MISSION).create(MissionApi.class);
        }
        return missionApi;
    }

    /**
     * The field is named cnCommonApi but holds the StockCommonApi built for CHART_BASE_QUOTE.
     */
    public static StockCommonApi getStockCommonApi() {
        if (cnCommonApi == null) {
            cnCommonApi = RetrofitFactory.getRetrofit(ServerDomainType.CHART_BASE_QUOTE).create(StockCommonApi.class);
        }
        return cnCommonApi;
    }

    /**
     * Calls DXDomainConfig.clearDomains() and then nulls a subset of the cached proxies, so their
     * next getter call builds a fresh one through RetrofitFactory. Only the fields listed here are
     * reset: homeCardsApi, aiApi, valuedInfoApi, appConfigApi, riskTreeApi, mPayApi and the other
     * unlisted fields keep their existing proxies.
     */
    public static void clear() {
        DXDomainConfig.clearDomains();
        wxLoginApi = null;
        ygJryApi = null;
        riskDeviceApi = null;
        userCenterApi = null;
        smsServerApi = null;
        easychatApi = null;
        wxDispatchApi = null;
        quotePkApi = null;
        warningApi = null;
        stockAiApi = null;
        videoLiveApi = null;
        seoInfoApi = null;
        famousTeacherOptionalApi = null;
        infoApi = null;
        tOneApi = null;
        weexApi = null;
        quoteBaseApi = null;
        futureKlineApi = null;
        // Both fields are volatile, so these null writes are seen by the unlocked first check in
        // getQuoteQasApi and getQuoteInfoApi.
        quoteQasApi = null;
        quoteInfoApi = null;
        userPermissionApi = null;
    }

    /**
     * Synchronized, so two racing first calls still yield one proxy; clear() resets this field.
     */
    public static synchronized YGJryApi getYgJryApi() {
        if (ygJryApi == null) {
            ygJryApi = RetrofitFactory.getRetrofit(ServerDomainType.YGJRY).create(YGJryApi.class);
        }
        return ygJryApi;
    }

    /**
     * Shares the SAAS domain with getOpenApi, but builds through getRetrofit where getOpenApi uses
     * getRetrofitWithToken.
     */
    public static synchronized RiskDeviceApi getRiskDeviceApi() {
        if (riskDeviceApi == null) {
            riskDeviceApi = RetrofitFactory.getRetrofit(ServerDomainType.SAAS).create(RiskDeviceApi.class);
        }
        return riskDeviceApi;
    }

    /**
     * VALUED_INFO also backs getQuoteInfoApi; clear() leaves this field alone while it resets
     * quoteInfoApi.
     */
    public static ValuedInfoApi getValuedInfoApi() {
        if (valuedInfoApi == null) {
            valuedInfoApi = RetrofitFactory.getRetrofit( ServerDomainType.VALUED_INFO)
                    .create(ValuedInfoApi.class);
        }
        return valuedInfoApi;
    }

    /**
     * The debug log sits on the building path, so it is written once per newly created proxy,
     * including after each clear().
     */
    public static synchronized UserCenterApi getUserCenterApi() {
        if (userCenterApi == null) {
            Log.d(ApiFactory.class.getSimpleName(), "-----------getUserCenterApi");
            userCenterApi = RetrofitFactory.getRetrofit(ServerDomainType.QH_USER_CENTER).create(UserCenterApi.class);
        }
        return userCenterApi;
    }

    public static synchronized SmsServerApi getSmsServerApi() {

        if (smsServerApi == null) {
            Log.d(ApiFactory.class.getSimpleName(), "-----------getSmsServerApi");
            smsServerApi = RetrofitFactory.getRetrofit(ServerDomainType.GO_SMS_SERVER).create(SmsServerApi.class);
        }
        return smsServerApi;
    }

    /**
     * Unlocked, token variant for WX_DISPATCH, and reset by clear().
     */
    public static WxDispatchApi getWxDispatchApi() {
        if (wxDispatchApi == null) {
            wxDispatchApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.WX_DISPATCH).create(WxDispatchApi.class);
        }
        return wxDispatchApi;
    }

    public static QuotePkApi getQuotePkApi() {
        if (quotePkApi == null) {
            quotePkApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.QUOTE_PK).create(QuotePkApi.class);
        }
        return quotePkApi;
    }


    public static WarningApi getWarningApi() {
        if (warningApi == null) {
            warningApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.WARNING).create(WarningApi.class);
        }
        return warningApi;
    }

    /**
     * One of three getters on SHARES_PROJECT with the token variant, together with
     * getCustomShareApi and getFamousTeacherOptionalApi; each caches its own proxy.
     */
    public static synchronized StockAiApi getStockAiApi() {
        if (stockAiApi == null) {
            stockAiApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.SHARES_PROJECT).create(StockAiApi.class);
        }
        return stockAiApi;
    }

    public static synchronized FutureKlineApi getFutureKlineApi() {
        if (futureKlineApi == null) {
            futureKlineApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.FUTURE_KLINE).create(FutureKlineApi.class);
        }
        return futureKlineApi;
    }

    public static synchronized FamousTeacherOptionalApi getFamousTeacherOptionalApi() {
        if (famousTeacherOptionalApi == null) {
            famousTeacherOptionalApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.SHARES_PROJECT).create(FamousTeacherOptionalApi.class);
        }
        return famousTeacherOptionalApi;
    }


    /**
     * Uses LIVE like getHomeColumnLiveApi, but through getRetrofit rather than
     * getRetrofitWithToken.
     */
    public static synchronized VideoLiveApi getVideoLiveApi() {
        if (videoLiveApi == null) {
            videoLiveApi = RetrofitFactory.getRetrofit(ServerDomainType.LIVE).create(VideoLiveApi.class);
        }
        return videoLiveApi;
    }

    /**
     * Synchronized, and its field is not reset by clear().
     */
    public static synchronized InfoArticleApi getInfoArticleApi() {
        if (infoArticleApi == null) {
            infoArticleApi = RetrofitFactory.getRetrofit(ServerDomainType.INFO_ARTICLE).create(InfoArticleApi.class);
        }
        return infoArticleApi;
    }

    public static synchronized SEOInfo getSEOInfoApi() {
        if (seoInfoApi == null) {
            seoInfoApi = RetrofitFactory.getRetrofit(ServerDomainType.SEO_INFO).create(SEOInfo.class);
        }
        return seoInfoApi;
    }

    /**
     * Logs on the building path like getUserCenterApi; clear() resets this field, so a later call
     * logs and builds again.
     */
    public static synchronized WxLoginApi getWxLoginApi() {
        if (wxLoginApi == null) {
            Log.d(ApiFactory.class.getSimpleName(), "-----------getWxLoginApi");
            wxLoginApi = RetrofitFactory.getRetrofit(ServerDomainType.WXLOGIN).create(WxLoginApi.class);
        }
        return wxLoginApi;
    }


    public static synchronized InfoApi getInfoApi() {
        if (infoApi == null) {
            infoApi = RetrofitFactory.getRetrofit(ServerDomainType.INFORMATION).create(InfoApi.class);
        }
        return infoApi;
    }

    public static synchronized WeexApi getWeexApi() {
        if (weexApi == null) {
            weexApi = RetrofitFactory.getRetrofit(ServerDomainType.WEEX).create(WeexApi.class);
        }
        return weexApi;
    }

    public static synchronized NewQuoteApi getNewQuoteApi() {
        if (newQuoteApi == null) {
            newQuoteApi = RetrofitFactory.getRetrofit(ServerDomainType.NEWQUOTE).create(NewQuoteApi.class);
        }
        return newQuoteApi;
    }

    public static synchronized QuoteBaseApi getQuoteBaseApi() {
        if (quoteBaseApi == null) {
            quoteBaseApi = RetrofitFactory.getRetrofit(ServerDomainType.QUOTE_BASE).create(QuoteBaseApi.class);
        }
        return quoteBaseApi;
    }

    /**
     * Double-checked locking: once built, the volatile read returns without locking; the second
     * check inside the lock stops two threads that both saw null from each building a proxy. The
     * lock is on QuoteQasApi.class, not ApiFactory.class.
     */
    public  static QuoteQasApi getQuoteQasApi(){
        if (quoteQasApi == null){
            synchronized (QuoteQasApi.class){
                if (quoteQasApi == null){
                    quoteQasApi = RetrofitFactory.getRetrofit(ServerDomainType.QUOTE_QAS).create(QuoteQasApi.class);
                }
            }
        }
        return quoteQasApi;
    }

   /**
    * Same pattern as getQuoteQasApi, locked on QuoteInfoApi.class, but built for VALUED_INFO.
    */
   public static QuoteInfoApi getQuoteInfoApi(){
        if (quoteInfoApi == null){
            synchronized (QuoteInfoApi.class){
                if (quoteInfoApi == null){
                    quoteInfoApi = RetrofitFactory.getRetrofit(ServerDomainType.VALUED_INFO).create(QuoteInfoApi.class);
                }
            }
        }
        return quoteInfoApi;
    }

    public static synchronized UserPermissionApi getUserPermissionApi() {
        if (userPermissionApi == null) {
            userPermissionApi = RetrofitFactory.getRetrofit(ServerDomainType.USER_PERMISSION).create(UserPermissionApi.class);
        }
        return userPermissionApi;
    }


    /**
     * uploadALiYunApi is volatile, yet this getter also holds the class lock on every call;
     * clear() does not reset it.
     */
    public static synchronized UploadALiYunApi getUploadALiYunApi() {
        if (uploadALiYunApi == null) {
            uploadALiYunApi = RetrofitFactory.getRetrofit(ServerDomainType.UPLOAD_ALIYUN).create(UploadALiYunApi.class);
        }
        return uploadALiYunApi;
    }

    /**
     * The method is spelled getDragonTiggerApi, so callers must use that spelling; the proxy is
     * built for DRAGON_TIGER.
     */
    public static synchronized DragonTigerApi getDragonTiggerApi(){
        if (dragonTigerApi == null){
            dragonTigerApi = RetrofitFactory.getRetrofit(ServerDomainType.DRAGON_TIGER).create(DragonTigerApi.class);
        }
        return dragonTigerApi;
    }

    public static synchronized AppConfigApi getAppConfigApi() {
        if (appConfigApi == null) {
            appConfigApi = RetrofitFactory.getRetrofit(ServerDomainType.APP_CONFIG).create(AppConfigApi.class);
        }
        return appConfigApi;
    }

    /**
     * Already synchronized on ApiFactory.class, so the inner block on QuoteBSPointApi.class takes
     * a second lock around the same null check; the proxy is built for QUOTE_INDEX.
     */
    public static synchronized QuoteBSPointApi getQuoteBSPointApi() {
        if (quoteBSPointApi == null) {
            synchronized (QuoteBSPointApi.class){
                if (quoteBSPointApi == null){
                    quoteBSPointApi = RetrofitFactory.getRetrofit(ServerDomainType.QUOTE_INDEX).create(QuoteBSPointApi.class);
                }
            }
        }
        return quoteBSPointApi;
    }

    /**
     * Among the synchronized getters, only this one, getStockAiApi, getFutureKlineApi and
     * getFamousTeacherOptionalApi use getRetrofitWithToken.
     */
    public static synchronized RiskTreeApi getRiskTreeApi() {
        if (riskTreeApi == null) {
            riskTreeApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.RISK_TREE).create(RiskTreeApi.class);
        }
        return riskTreeApi;
    }

    /**
     * Unlocked, token variant for PAY, and not reset by clear().
     */
    public static PayApi getPayApi() {
        if (mPayApi == null) {
            mPayApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.PAY).create(PayApi.class);
        }
        return mPayApi;
    }

    /**
     * SAAS again, with the token variant; mOpenApi is cached like the other fields and is not
     * reset by clear().
     */
    public static OpenApi getOpenApi() {
        if (mOpenApi == null) {
            mOpenApi = RetrofitFactory.getRetrofitWithToken(ServerDomainType.SAAS).create(OpenApi.class);
        }
        return mOpenApi;
    }
}
