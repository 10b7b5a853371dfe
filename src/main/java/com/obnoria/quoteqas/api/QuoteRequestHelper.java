/*
 * Gets quote-service credentials and builds and sends protobuf quote requests, with all state held
 * in static fields. init stores the app identity and a weak Context, fetches a TCP token from the
 * info API into shared preferences through getToken, and logs in over HTTP through queryHttpToken
 * to fill httpToken. sendAuth later reads the stored TCP token into a RequestAuth packet, and
 * onTcpTokenInValid refetches the token with growing delays until markTcpTokenValid resets the
 * counter. The send* methods register each request with QuotePacketManager under a reqId and push
 * it through QuoteProxy. getDyna, getStatistics and getInstrumentList instead return Observables
 * from the JRocket-built QuoteAPI.
 */
package com.obnoria.quoteqas.api;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.data.CommonResult;
import com.nortevio.data.Result;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.quote.QuoteAuthData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.YsLog;
import com.alvelor.base.protobuf.YryBaseProto;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacketManager;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.quoteqas.util.QuotePacketLogHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QuoteRequestHelper {

    /**
     * Fallback TCP token, used when shared preferences hold no token under QUOTE_QAS_TOKEN.
     */
    private static final String QUOTE_QAS_DEFAULT = "YOUR_QAS_TOKEN";
    private static final String QUOTE_ORG_CODE_DEFAULT = "yr";
    /**
     * Token used in place of the stored one whenever debug mode is on. sendAuth also falls back to
     * it when the Context is gone.
     */
    private static final String QUOTE_QAS_DEFAULT_DEBUG = "YOUR_QAS_DEBUG_TOKEN";
    private static final String QUOTE_ORG_CODE_DEFAULT_DEBUG = "yr";
    /**
     * Shared-preferences key for the TCP token. getToken writes it; init and sendAuth read it.
     */
    private static final String QUOTE_QAS_TOKEN = "QUOTE_QAS_TOKEN";
    /**
     * Shared-preferences key for the HTTP login token, kept so getPreToken can restore it when a
     * login fails.
     */
    private static final String SP_KEY = "quote_qas_http_token";

    private static final String TAG = "QAS_QuoteRequestHelper";
    /**
     * Defaults until init overwrites them. These values feed the MD5 signature in getToken, the
     * HTTP login body and the RequestAuth packet.
     */
    private static String appName = "lzcj";
    private static String appVer = "0.0.1";

    private static boolean isDebug = false;
    /**
     * TCP token sent in both the HTTP login body and the RequestAuth packet. init and sendAuth
     * reload it from preferences.
     */
    private static String token;

    /**
     * Starts as "tc", but init replaces it with QUOTE_ORG_CODE_DEFAULT.
     */
    private static String orgCode = "tc";
    /**
     * Held weakly so the static field does not keep the Context alive. Each preferences access
     * after init first checks that the Context is still reachable and is skipped if it is not.
     */
    private static WeakReference<Context> contextWR = new WeakReference<>(null);

    public static void init(Context context, String name, String ver, boolean debug) {
        isDebug = debug;
        orgCode = QUOTE_ORG_CODE_DEFAULT;
        appName = name;
        appVer = ver;
        contextWR = new WeakReference<>(context);
        // getToken saves its result asynchronously, so this assignment uses the token stored by an
        // earlier run, or the default on first use.
        token = isDebug ? QuoteRequestHelper.QUOTE_QAS_DEFAULT_DEBUG : SharedPreferenceUtil.getString(context, QuoteRequestHelper.QUOTE_QAS_TOKEN, QUOTE_QAS_DEFAULT);

        // A null emitter means the fetched token is only persisted. Nothing is notified and errors
        // are only logged.
        getToken(null);

        // Must run after the fields above are set, because getRequestBody reads orgCode, token,
        // appName and appVer.
        queryHttpToken();
    }

    /**
     * Empty until queryHttpToken succeeds or getPreToken restores a saved copy. Both write it from
     * main-thread callbacks.
     */
    public static String httpToken = "";

    /**
     * Exponent for the retry delay in onTcpTokenInValid. A value of -1 means no attempt has been
     * made since the last markTcpTokenValid.
     */
    private static int tcpTokenRetryCount = -1;

    /**
     * Resets the exponent so the next invalid-token event retries without delay.
     */
    public static void markTcpTokenValid() {
        tcpTokenRetryCount = -1;
    }

    /**
     * The delay is 2^count seconds, truncated before clamping. Count -1 gives (long)0.5 = 0, so
     * the first retry is immediate. Later retries wait 1, 2, 4 … 64 s, and from count 7 the value
     * 128 is clamped to 100. Failure raises the count and recurses with the same listener, so
     * retries continue until getToken delivers a result.
     */
    public static void onTcpTokenInValid(OnGetTokenListener listener) {

        // Retry with exponential back-off, capped at 100 seconds
        Observable
                .timer(Math.min((long) Math.pow(2, tcpTokenRetryCount), 100), TimeUnit.SECONDS)
                .flatMap(aLong -> {
                    // Bridges getToken's callback into the stream. getToken calls onNext on a
                    // result and onError on a failure through this emitter.
                    Observable<CommonResult<String>> ob = Observable.create((emitter) -> {
                        getToken(emitter);
                    });
                    return ob;
                })
                .subscribe(stringResult -> {
                    // Raised on success too, so a later invalid-token event without
                    // markTcpTokenValid waits longer. A CommonResult whose isSuccess() is false
                    // also arrives here, because getToken forwards every result it receives.
                    tcpTokenRetryCount++;
                    if (listener != null) {
                        listener.onGetToken();
                    }
                }, (e) -> {
                    tcpTokenRetryCount++;
                    onTcpTokenInValid(listener);
                })
        ;
    }

    /**
     * Signs orgCode+appName+appVer with its uppercase MD5 and requests a TCP token. For example,
     * after init with name "lzcj" and version "0.0.1", sort is "yrlzcj0.0.1" and md5 is 32
     * uppercase hex digits. Only successful results are saved, and only while the Context is
     * reachable.
     */
    public static void getToken(final ObservableEmitter<CommonResult<String>> emitter) {
        String sort = orgCode + appName + appVer;
        String md5 = md5(sort).toUpperCase();
        Single<CommonResult<String>> singleTask = com.belromex.library.provider.ApiFactory.getInfoApi().getToken(sort, md5);
        // No observeOn is applied, so the preferences write and the emitter calls run on whatever
        // thread the Single delivers on.
        singleTask.subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<CommonResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommonResult<String> stringCommonResult) {
                        if (stringCommonResult.isSuccess() && contextWR.get() != null) {
                            SharedPreferenceUtil.saveString(contextWR.get(), QuoteRequestHelper.QUOTE_QAS_TOKEN, stringCommonResult.data);
                        }
                        // Forwards the result whether or not isSuccess() is true, leaving that
                        // check to the subscriber.
                        if (emitter != null) {
                            emitter.onNext(stringCommonResult);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and passed on. With a null emitter, as from init,
                        // the error stops here.
                        YsLog.e.withThrowable(e).inFile("Quote").log(TAG, "get tcp token error!");
                        if (emitter != null) {
                            emitter.onError(e);
                        }
                    }
                });
    }

    /**
     * Logs in with the JSON body from getRequestBody and observes on the main thread. Success
     * stores the token through saveToken; any error falls back to the copy saved by an earlier
     * login.
     */
    public static void queryHttpToken() {
        RequestBody body = getRequestBody();
        com.belromex.library.provider.ApiFactory.getQuoteQasApi().login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    saveToken(result);
                }, e -> {
                    getPreToken();
                });
    }

    /**
     * Sets httpToken to the saved copy, or to empty if none was saved. Does nothing once the
     * Context has been collected.
     */
    public static void getPreToken() {
        if (contextWR.get() != null) {
            httpToken = SharedPreferenceUtil.getString(contextWR.get(), SP_KEY, "");
        }
    }

    /**
     * Uses only the token of the first authData entry. An unsuccessful result, or a null or empty
     * list, leaves httpToken and the stored copy unchanged.
     */
    public static void saveToken(Result<QuoteAuthData> result){
        if (result.isSuccess() && result.data != null &&
                result.data.authDatas != null && result.data.authDatas.size() > 0) {
            httpToken = result.data.authDatas.get(0).token;
            if (contextWR.get() != null) {
                SharedPreferenceUtil.saveString(contextWR.get(), SP_KEY, httpToken);
            }
        }
    }

    /**
     * Reads the static fields at call time, so a token that sendAuth has reloaded is what the next
     * login sends.
     */
    public static RequestBody getRequestBody() {
        Parameter.QuoteQasLogin login = new Parameter.QuoteQasLogin();
        login.orgCode = orgCode;
        login.token = token;
        login.appName = appName;
        login.appVer = appVer;
        login.appType = "android";
        login.tag = "tag";
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), login.toJson());
    }


    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset. Returns
     * empty for null or empty input, and when MD5 is unavailable.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte such as -1 into 255, giving "ff".
                // Zero-padding keeps a value like 0x0a as "0a", so each byte adds exactly two
                // characters and the result has 32.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends RequestAuth with reqId 0 through sendAuthPacket. First it reloads token: the debug
     * token in debug mode, otherwise the stored token or QUOTE_QAS_DEFAULT, and the debug token if
     * the Context has been collected.
     */
    public static void sendAuth() {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0,
                YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth);
        token = isDebug ? QuoteRequestHelper.QUOTE_QAS_DEFAULT_DEBUG :
                (contextWR.get() != null ? SharedPreferenceUtil.getString(contextWR.get(), QUOTE_QAS_TOKEN, QUOTE_QAS_DEFAULT) : QUOTE_QAS_DEFAULT_DEBUG);
        Service.RequestAuth requestAuth = Service.RequestAuth.newBuilder()
                .setOrgCode(orgCode)
                .setToken(token)
                .setAppName(appName)
                .setAppVer(appVer)
                .setAppType("android")
                .setTag("QuoteTAG")
                .build();
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(requestAuth.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendAuthPacket(baseMsg);
    }

    /**
     * The request-id key joins market, instrument and the string form of the response message ID.
     * The reqId is taken from QuotePacketManager before the head is built, so the head and the
     * registered request data share it.
     */
    public static void sendStaticRequest(String market, String instrument, Service.SubType subType) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatic;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic);
        Service.RequestStatic data = Service.RequestStatic.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(subType)
                .build();
        // The request data is registered under reqId before the packet is sent.
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        // Registers request and response parsers for this reqId with the log helper. Only the
        // static, statistics and dyna senders do this.
        QuotePacketLogHelper.getInstance().putPacketParser(reqId, Service.RequestStatic.PARSER, Service.ResponseStatic.PARSER);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Same flow as sendStaticRequest, keyed on the statistics response ID.
     */
    public static void sendStatisticRequest(String market, String instrument, Service.SubType subType) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics);
        Service.RequestStatistics data = Service.RequestStatistics.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(subType)
                .build();
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        QuotePacketLogHelper.getInstance().putPacketParser(reqId, Service.RequestStatistics.PARSER, Service.ResponseStatistics.PARSER);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Same flow as sendStaticRequest, keyed on the dyna response ID.
     */
    public static void sendDynaRequest(String market, String instrument, Service.SubType subType) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspDyna;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna);
        Service.RequestDyna data = Service.RequestDyna.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(subType)
                .build();
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        QuotePacketLogHelper.getInstance().putPacketParser(reqId, Service.RequestDyna.PARSER, Service.ResponseDyna.PARSER);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Keyed on market and rule type, because this request carries no instrument. No parsers are
     * registered with QuotePacketLogHelper.
     */
    public static void sendSysAlarmRequest(Sysalarm.EnumRuleType ruleType, String market, Service.SubType subType) {
        String key = market + ruleType + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspSysAlarm;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm);
        Service.RequestSysAlarm data = Service.RequestSysAlarm.newBuilder()
                .setMarket(market)
                .setRuleType(ruleType)
                .setSub(subType)
                .build();
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    public static void sendFundFlowRequest(String market, String instrument, Service.SubType subType) {
        // Fund flow is always requested from the sector market
        market = "AHZSECTOR";
        // The key uses the replaced market, so it matches sendStockFundFlowRequest for the same
        // instrument only when that caller also passes "AHZSECTOR".
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspFundFlow;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqFundFlow);
        Service.RequestFundFlow data = Service.RequestFundFlow.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(subType)
                .build();
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Same as sendFundFlowRequest but keeps the caller's market in both the key and the request.
     */
    public static void sendStockFundFlowRequest(String market, String instrument, Service.SubType subType) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspFundFlow;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqFundFlow);
        Service.RequestFundFlow data = Service.RequestFundFlow.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(subType)
                .build();
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Same flow as the other senders, keyed on the base-price response ID, with no log-helper
     * parsers.
     */
    public static void sendBasePrice(String market, String instrument, Service.SubType subType) {
        String key = market + instrument + YryMsgIDProto.EnumMsgID.Msg_Quotation_RspBasePrice;
        long reqId = QuotePacketManager.getInstance().getRequestId(key);
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(reqId, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqBasePrice);
        Service.RequestBasePrice data = Service.RequestBasePrice.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(subType)
                .build();
        QuotePacketManager.getInstance().putRequestInfo(reqId, data);
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        QuoteProxy.getInstance().sendPacket(baseMsg);
    }

    /**
     * Builds a paged instrument-list request with reqId 0 and no registration in
     * QuotePacketManager. sceneIndex goes into the industry field and sceneIndexField into the
     * sort field, with desc mapped to orderBy 1 and ascending to 0. sceneIndex, not market, is
     * what is passed as the QuoteAPI market argument.
     */
    public static Observable<Service.ResponseInstrumentList> getInstrumentList(
            String market, String sceneIndex, String sceneIndexField,
            int startId, int endId, boolean desc) {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList);
        Service.RequestInstrumentList data = Service.RequestInstrumentList.newBuilder()
                .setMarket(market)
                .setIndustry(sceneIndex)
                .setSub(Service.SubType.SubNone)
                .setStartID(startId)
                .setEndID(endId)
                .setSortField(sceneIndexField)
                .setOrderBy(desc ? 1 : 0)
                .build();

        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        return ApiFactory.getQuoteAPI().getInstrumentList(baseMsg, sceneIndex);
    }

    /**
     * One-shot dyna query with reqId 0 and SubNone. The instrument travels only in the body, and
     * the fixed 5000 goes to the QuoteAPI timeout argument.
     */
    public static Observable<Service.ResponseDyna> getDyna(String market, String instrument) {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna);
        Service.RequestDyna data = Service.RequestDyna.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(Service.SubType.SubNone)
                .build();

        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        return ApiFactory.getQuoteAPI().getDyna(baseMsg, market, 5000);
    }

    /**
     * Mirrors getDyna for statistics, with the same reqId 0, SubNone and fixed 5000 timeout
     * argument.
     */
    public static Observable<Service.ResponseStatistics> getStatistics(String market, String instrument) {
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(0, YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics);
        Service.RequestStatistics data = Service.RequestStatistics.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(Service.SubType.SubNone)
                .build();
        YryBaseProto.BaseBody baseBody = YryBaseProto.BaseBody.newBuilder()
                .setMsgData(data.toByteString())
                .build();
        YryBaseProto.BaseMsg baseMsg = ProtocolBufferUtils.getBaseMsg(baseHead, baseBody);
        return ApiFactory.getQuoteAPI().getStatistics(baseMsg, market, 5000);
    }

    /**
     * Called by onTcpTokenInValid once a token refetch has delivered a result.
     */
    public interface OnGetTokenListener {
        void onGetToken();
    }
}
