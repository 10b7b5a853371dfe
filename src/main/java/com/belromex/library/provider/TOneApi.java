/*
 * Declares one Retrofit POST that sends a caller-built body and returns an RxJava 1 Observable of
 * a list of AiResult.
 */
package com.belromex.library.provider;

import com.nortevio.data.trade.AiResult;
import com.nortevio.data.trade.Result;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface TOneApi {

    @POST("stock/goldStockT1")
    rx.Observable<Result<List<AiResult>>> queryGoldStockT1(@Body Object body);
}
