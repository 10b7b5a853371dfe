/*
 * Declares one RxJava 1 Retrofit call that posts a parameter map as the body and returns a
 * RelateBlock in Result.
 */
package com.belromex.library.provider;

import com.nortevio.data.Result;
import com.nortevio.data.quote.RelateBlock;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface QuoteBaseApi {

    @POST("sectorrelation/querysectorlist/")
    Observable<Result<RelateBlock>> getRelateBlock(@Body HashMap<String, Object> params);
}
