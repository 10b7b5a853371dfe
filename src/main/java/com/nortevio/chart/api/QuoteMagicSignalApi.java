/*
 * Retrofit declaration for a single GET on indexapi/ninedaypool, sent with a fixed APPID header
 * and filtered by market id and sort type.
 */
package com.nortevio.chart.api;

import com.nortevio.data.Result;
import com.nortevio.data.quote.ResultMagicSignal;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface QuoteMagicSignalApi{

    @Headers("APPID:YOUR_APP_ID")
    @GET("indexapi/ninedaypool")
    Observable<Result<ResultMagicSignal>> querySelectDetail(@Query("MarketID") String marketId, @Query("Sort") int sortType);

}
