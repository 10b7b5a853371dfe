/*
 * Groups four quote queries that each POST a caller-built body and return an RxJava 1 Observable
 * of QuoteResult holding a call-specific payload.
 */
package com.belromex.library.provider;

import com.nortevio.data.javabean.QuoteResult;
import com.nortevio.data.javabean.quote.AllStockRankRsult;
import com.nortevio.data.javabean.quote.PlateRankResult;
import com.nortevio.data.javabean.quote.RFCount;
import com.nortevio.data.javabean.quote.StockInPlateRankResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface StockCommonApi {

    /**
     * The Object body is serialized by the converter the Retrofit instance was built with, so its
     * fields must match what each endpoint reads.
     */
    @POST("curhq/QueryPlateRank")
    rx.Observable<QuoteResult<PlateRankResult>> queryPlateRank(@Body Object body);

    @POST("curhq/QueryInPlateRank")
    rx.Observable<QuoteResult<StockInPlateRankResult>> queryStockInPlateRank(@Body Object body);

    @POST("curhq/QueryRFCount")
    rx.Observable<QuoteResult<RFCount>> queryRFCount(@Body Object body);

    @POST("curhq/QueryStockRank")
    rx.Observable<QuoteResult<AllStockRankRsult>> queryStockRank(@Body Object body);
}
