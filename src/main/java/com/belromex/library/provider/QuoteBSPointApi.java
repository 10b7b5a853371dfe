/*
 * Declares one RxJava 2 Retrofit call that posts any request object as the body and returns a list
 * of DailyBSPointData in Result.
 */
package com.belromex.library.provider;

import com.nortevio.data.Result;
import com.nortevio.data.quote.DailyBSPointData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuoteBSPointApi {
    @POST("quoteapi/v1/memsort/bsRank")
    Observable<Result<List<DailyBSPointData>>> queryBSPoint(@Body Object requestObject);
}
