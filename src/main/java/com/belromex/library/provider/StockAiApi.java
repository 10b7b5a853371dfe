/*
 * Declares two Retrofit GET calls returning RxJava 1 Observables, one for stock data by codes and
 * one for a column unlock.
 */
package com.belromex.library.provider;

import com.nortevio.data.CustomResult;
import com.nortevio.data.gp.StockAiData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface StockAiApi {

    @GET("api/1/stock/info")
    rx.Observable<CustomResult<List<StockAiData>>> getStockAiDatas(
            @Query("appId") String appId, @Query("codes") String stockCodes);

    /**
     * The query names are what the server sees: stockCodes goes out as columnCode and imgCaptcha
     * as password.
     */
    @GET("api/1/userColumn/unlock")
    rx.Observable<CustomResult> unlock(
            @Query("columnCode") String stockCodes, @Query("password") String imgCaptcha);
}
