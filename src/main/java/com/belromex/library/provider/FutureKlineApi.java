/*
 * Declares one RxJava 1 Retrofit call that posts a parameter map as the body and receives a list
 * of FutureKlineResult in a QuoteResult.
 */
package com.belromex.library.provider;

import com.nortevio.data.javabean.QuoteResult;
import com.nortevio.data.quote.FutureKlineResult;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FutureKlineApi {
    @POST("curhq/multiplefkl")
    Observable<QuoteResult<List<FutureKlineResult>>> queryFutureKlineByList(@Body HashMap<String, Object> params);
}
