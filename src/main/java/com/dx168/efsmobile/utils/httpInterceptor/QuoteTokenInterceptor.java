/*
 * Adds a quote token header to requests bound for two quote hosts, and recovers once from an
 * expired token. The hosts are read from ServerDomain in the constructor into a static array
 * shared by all instances, and each new instance overwrites it. intercept sends the request with
 * the current QuoteRequestHelper.httpToken. If the response JSON carries Code 1000 or 5, it logs
 * in again synchronously, saves the new token and sends the request once more. Any other outcome
 * returns the first response.
 */
package com.dx168.efsmobile.utils.httpInterceptor;

import android.net.Uri;
import android.util.Log;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.ServerDomain;
import com.belromex.library.provider.serverConfig.ServerDomainType;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 仅判断返回错误码是否为1000或5，是则刷新token并重发请求
 */

public class QuoteTokenInterceptor implements Interceptor {

    private final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = "QuoteTokenInterceptor";

    /**
     * Slot 0 holds the valued-info host and slot 1 the quote-index host.
     */
    private static String[] targetHosts = new String[2];

    public QuoteTokenInterceptor() {
        try {
            String valuedInfoUrl = ServerDomain.get(ServerDomainType.VALUED_INFO);
            String quoteIndexUrl = ServerDomain.get(ServerDomainType.QUOTE_INDEX);
            targetHosts[0] = Uri.parse(valuedInfoUrl).getHost();
            targetHosts[1] = Uri.parse(quoteIndexUrl).getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        // Matching is a substring test on the whole URL. Requests to any other host pass through
        // without a token header.
        if (!url.contains(targetHosts[0]) && !url.contains(targetHosts[1])) {
            return chain.proceed(chain.request());
        }

        //目标行情接口
        Request.Builder tokenRequestBuilder = chain.request().newBuilder();
        // Removing first keeps exactly one token header even if the caller already set one.
        tokenRequestBuilder.removeHeader("token");
        tokenRequestBuilder.addHeader("token", QuoteRequestHelper.httpToken);
        Response response = chain.proceed(tokenRequestBuilder.build());

        if (isTokenInvalid(response)) {//判断token是否失效
            Log.w(TAG, "intercept: token invalid!");
            //刷新token并保存
            boolean refreshSucc = refreshQuoteToken();

            // If the refresh fails, the first response with the invalid-token code is returned.
            // The retried response is never checked again, so there is at most one retry per call.
            if (refreshSucc) {
                Request newRequest = chain.request().newBuilder()
                        .removeHeader("token")//去掉旧token的头
                        .addHeader("token", QuoteRequestHelper.httpToken)//添加最新token的头
                        .build();
                Log.d(TAG, "==> send new resquest");
                return chain.proceed(newRequest);//重新组建请求发送出去
            }
        }

        return response;
    }

    /**
     * 检查token是否有效，根据返回的错误码判断。
     */
    private boolean isTokenInvalid(Response response) {
        try {
            ResponseBody clonedResponseBody = response.body();
            Charset charset = UTF8;
            MediaType contentType = clonedResponseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // 先把整个响应体读入缓冲区，再从副本中读取
            clonedResponseBody.source().request(Long.MAX_VALUE);
            String result = clonedResponseBody.source().buffer().clone().readString(charset);
            JSONObject object = new JSONObject(result);
            // A non-JSON body or a missing "Code" throws, is caught, and is treated as a valid
            // token.
            int code = object.getInt("Code");
            if (code == 1000
                    || code == 5) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 刷新token，并且自动保存
     */
    private boolean refreshQuoteToken() throws IOException {
        Log.d(TAG, ">>> refreshUserToken");

        RequestBody requestBody = QuoteRequestHelper.getRequestBody();
        // execute() blocks on the interceptor's thread. A network failure here throws IOException
        // out of intercept.
        Result<QuoteAuthData> result = ApiFactory.getQuoteQasApi().syncLogin(requestBody).execute().body();
        // Success needs a successful result with at least one auth entry. An empty authDatas list
        // counts as failure.
        if (result != null && result.isSuccess() && result.data != null && result.data.authDatas != null && result.data.authDatas
                .size() > 0) {
            Log.v(TAG, "<<< refresh: success");
            QuoteRequestHelper.saveToken(result);
            return true;
        }

        Log.v(TAG, "<<< refresh: failure");
        return false;
    }
}
