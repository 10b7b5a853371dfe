/*
 * Lets Weex pages send HTTP requests through OkHttp and reach native data sources. fetch and
 * fetchParams turn an options map (url, method, param, header) into a Request. GET sends the
 * params as query parameters, other methods send a JSON or form body, and a token header from the
 * routed ApiProvider is added when asked for. buildOkHttpClient then sends the request
 * asynchronously and reports one result object per request to the JS callback. fetchNative maps an
 * API name to an ApiEnum case and answers from the user helper, the provider or a direct RxJava
 * call.
 */
package com.obnoria.weex.module;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortevio.tools.UserHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.obnoria.weex.bridge.ApiEnum;
import com.obnoria.weex.providers.ApiProvider;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.RetrofitFactory;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class RequestModule extends WXModule {

    public static final String TAG = "RequestModule";
    public static final String GET = "get";
    public static final String POST = "post";
    /**
     * Media type for every non-form body, including the empty body sent when param is neither a
     * String nor a JSONObject.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Variant whose explicit header map is added as given and always followed by the provider
     * token; the header entry inside options is then ignored.
     */
    @JSMethod
    public void fetchParams(Map<String, Object> options, Map<String, String> header, final JSCallback callback) {
        fetch(options, header, callback);
    }

    @JSMethod
    public void fetch(Map<String, Object> options, final JSCallback callback) {
        fetch(options, null, callback);
    }

    /**
     * A missing or empty url returns without invoking the callback, so the page gets no reply. A
     * missing method defaults to GET, and comparisons ignore case, so "Post" takes the POST
     * branch.
     */
    private void fetch(final Map<String, Object> optionsJSO, Map<String, String> headers, final JSCallback callback) {
        final String url = (String) optionsJSO.get("url");
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url为空！");
            return;
        }

        String method = (String) optionsJSO.get("method");
        if (TextUtils.isEmpty(method)) {
            method = GET;
        }
        // For GET, param should be a map; for bodies, a String or JSONObject. Any other type gives
        // an empty JSON body.
        Object paramsJSO = optionsJSO.get("param");

        Request.Builder builder = new Request.Builder();
        if (GET.equalsIgnoreCase(method)) {
            // A throwaway build parses the url so that buildHttpUrl appends to any query already
            // present; for example, url a?x=1 with param {y:2} becomes a?x=1&y=2.
            HttpUrl httpUrl = buildHttpUrl(builder.url(url).build(), paramsJSO);
            builder.url(httpUrl).get();
        } else if (POST.equalsIgnoreCase(method)) {
            RequestBody requestBody = buildRequestBody(paramsJSO);
            builder.url(url).post(requestBody);
        } else {
            // Other verbs are upper-cased; for example, "put" becomes PUT with a body built from
            // param, while "head" becomes HEAD with a null body because OkHttp allows no body
            // there.
            String upper = method.toUpperCase(Locale.US);
            builder.url(url).method(upper, HttpMethod.permitsRequestBody(upper) ? buildRequestBody(paramsJSO) : null);
        }

        //额外添加头
        if (headers != null) {
            // headers is non-null only when the call comes through fetchParams.
            buildHeader(headers, builder);
        } else {
            buildHeaderInParams(optionsJSO, builder);
        }


        buildOkHttpClient(builder.build(), callback);
    }

    private void buildHeader(Map<String, String> headers, Request.Builder builder) {
        for (Map.Entry<String,String> entry : headers.entrySet()){
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        ApiProvider requestProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        // header() replaces, so a token supplied in the headers map is overwritten by the
        // provider's value.
        builder.header("token", requestProvider.dataQuoteToken());
    }

    private void buildHeaderInParams(Map<String, Object> optionsJSO, Request.Builder builder) {
        try {
            Object header = optionsJSO.get("header");
            // The token is added only when options.header is a fastjson object whose needHttpToken
            // reads as the string "1". Any exception is caught so that the request still goes out
            // without the token.
            if (header instanceof JSONObject && ((JSONObject) header).containsKey("needHttpToken") && "1".equals(((JSONObject) header).getString("needHttpToken"))) {
                ApiProvider requestProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
                builder.header("token", requestProvider.dataQuoteToken());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private HttpUrl buildHttpUrl(Request request, Object params) {
        HttpUrl.Builder builder = request.url().newBuilder();
        // Non-map params add nothing. JSON arrays and objects become one parameter holding their
        // JSON text, so ids=[1,2] is sent as the encoded text [1,2]. Other values use toString, so
        // a null value throws.
        if (params instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) params).entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                String valueString;
                if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    valueString = jsonArray.toJSONString();
                } else if (value instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) value;
                    valueString = jsonObject.toJSONString();
                } else {
                    valueString = value.toString();
                }
                builder.addQueryParameter(key, valueString);
            }
        }
        return builder.build();
    }

    private RequestBody buildRequestBody(Object params) {
        // Form encoding applies when isFormUrlEncode says so. Otherwise a String is sent as it is,
        // a JSONObject as its JSON text, and anything else as an empty JSON body.
        if (isFormUrlEncode(params)){
            return foUrlEncodeBody(params);
        }else {
            String param = "";
            if (params instanceof  String){
                param = (String) params;
            }else if (params instanceof JSONObject){
                param = ((JSONObject) params).toJSONString();
            }
            RequestBody requestBody = RequestBody.create(JSON, param);
            return requestBody;
        }
    }

    private RequestBody foUrlEncodeBody(Object params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Every entry becomes a form field, serializerType included; values are turned into text
        // with +"", so a null value is sent as "null".
        for (Map.Entry<String,Object> entry : ((JSONObject)params).entrySet()){
            try {
                Object object = entry.getValue();
                builder.add(entry.getKey(), entry.getValue()+"");
            }catch (Exception e){
                e.printStackTrace();
                Log.d("okhttp","serializerTypeException"+e.getMessage());
            }
        }
        return builder.build();
    }

    private boolean isFormUrlEncode(Object params) {
        if (params instanceof JSONObject){
            JSONObject p = (JSONObject)params;
            if (p.get("serializerType") instanceof String){
                String type = p.getString("serializerType");
                // Any serializerType string containing "1", such as "1" or "10", selects form
                // encoding; non-string values never do.
                if (!TextUtils.isEmpty(type) && type.contains("1")){
                    return true;
                }
            }
        }
        return false;
    }

    private void buildOkHttpClient(Request request, final JSCallback callback) {
        // Starts from the app's shared builder, so whatever is configured on it applies here too,
        // and the instrumentation wrapper produces the client.
        OkHttpClient.Builder builder = RetrofitFactory.getOkHttpClientBuilder();

        OkHttpClient client = builder instanceof OkHttpClient.Builder ?
                NBSOkHttp3Instrumentation.builderInit(builder) :
                builder.build();

        // enqueue runs these callbacks on OkHttp's background threads, and each path below invokes
        // the JS callback once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "weex request failure: url -> " + call.request().url().toString() + "error -> " + e);
                JSONObject result = new JSONObject();
                // Network failures report errorCode -1 with the exception message.
                result.put("errorCode", -1);
                result.put("errorMsg", e.getMessage());
                callback.invoke(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // Only status 200 with a body counts as success; 201 or 204, for example, go to
                // the else branch with errorCode set to the HTTP status. Any exception while
                // reading or parsing the body as a fastjson object reports errorCode -1.
                if (response.code() == 200 && body != null) {
                    try {
                        String json = body.string();
                        JSONObject result = JSONObject.parseObject(json);
                        callback.invoke(result);
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: json 解析错误 json:" + body.toString());
                        JSONObject result = new JSONObject();
                        result.put("errorCode", -1);
                        result.put("errorMsg", "json 解析错误");
                        callback.invoke(result);
                    }
                } else {
                    Log.e(TAG, "onResponse: code:" + response.code() + "msg: " + response.message());
                    JSONObject result = new JSONObject();
                    result.put("errorCode", response.code());
                    result.put("errorMsg", response.message());
                    callback.invoke(result);
                }
            }
        });
    }

    @JSMethod
    public void getCommonParams(final JSCallback callback){
        // Delegates entirely to the provider, which decides when the callback fires.
        ApiProvider requestProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation();
        requestProvider.getCommonParams(callback);
    }

    @JSMethod
    public void fetchNative(String anApi, Map<String, Object> param, final JSCallback callback) {

        // An unknown name logs and returns without calling back.
        ApiEnum api = ApiEnum.getApiByName(anApi);
        if (api == null) {
            Log.e(TAG, "无法找到 api，检查apiName拼写");
            return;
        }

        // This lookup passes the instance's context, unlike the other provider lookups here.
        ApiProvider requestProvider = (ApiProvider) ARouter.getInstance().build("/yskj/weex/request").navigation(mWXSDKInstance.getContext());
        Object json;
        switch (api) {
            case HAS_BUY_COURSE:
                // Answered synchronously from local user state.
                json = UserHelper.getInstance().hasBoughtCourse();
                callback.invoke(json);
                break;
            case LACK_HOMEWORK:
                json = UserHelper.getInstance().getLackHomework();
                callback.invoke(json);
                break;
            case STOCK_SCHOOL:
                requestProvider.getStockSchool(item -> callback.invoke(item));
                break;
            case BANNER_MINE:
                requestProvider.getBannerMine(list -> callback.invoke(list));
                break;
            case SUGGEST:
                // invokeAndKeepAlive keeps the callback usable, so the provider may deliver more
                // than once.
                requestProvider.getNewsSuggest(param, data -> callback.invokeAndKeepAlive(data));

                break;
            case SIGN_IN:
                // A true state closes the callback with invoke, while false keeps it alive so that
                // a later true can still reach the page.
                requestProvider.getSignInState(b -> {
                    if (b){
                        callback.invoke(true);
                    }else {
                        callback.invokeAndKeepAlive(false);
                    }
                });
                break;
            case HOT_DISCUSS:
                // The page defaults to 1 with a fixed size of 15. param must be non-null here, and
                // pageNum must be an Integer, because the cast unboxes it.
                int page = 1;
                int pageSize = 15;
                if (param.containsKey("pageNum")){
                    page = (int)param.get("pageNum");
                }
                // Errors are swallowed, so on failure the page hears nothing; on success only the
                // result's data field is passed back.
                ApiFactory.getInfoApi().getHotTrackInfo(UserHelper.getInstance().getUserInfo().getUsername(),page,pageSize)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(listResult -> callback.invoke(listResult.data), throwable -> {
                        });
                break;
            case VIDEO_LIST:
                UserHelper userHelper = UserHelper.getInstance();
                String showTime = (String) param.get("showTime");
                int backwardLength = (int) param.get("backward");
                // Uses the RxJava 1 schedulers imported above, unlike HOT_DISCUSS, which names the
                // RxJava 2 ones in full. param must hold a showTime String and an Integer
                // backward, which is sent as text.
                ApiFactory.getHomeCardsApi().getVideoList(107,"262", String.valueOf(userHelper.getUserInfo().getUserType()),
                        userHelper.getToken(), showTime,backwardLength+"","303")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(videoList -> callback.invoke(videoList), throwable -> {
                        });
                break;
            case SEVEN_24:
                requestProvider.get7x24(param, list -> callback.invoke(list));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
    }
}
