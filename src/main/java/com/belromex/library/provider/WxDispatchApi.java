/*
 * Declares two Retrofit GET calls returning RxJava 1 Observables: one takes no parameters and
 * yields WxIdResult, the other sends bid and yields a string.
 */
package com.belromex.library.provider;

import com.nortevio.data.CustomResult;
import com.nortevio.data.WxIdResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WxDispatchApi {

    @GET("api/2/android/qq/dispatch.json")
    rx.Observable<WxIdResult> queryWxId();

    @GET("api/1/android/qq/dispatchOne.json")
    rx.Observable<CustomResult<String>> getTGQrCode(@Query("bid") String bid);
}
