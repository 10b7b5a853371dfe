/*
 * Declares one RxJava 1 Retrofit call for sector fund data, filtered by three string query values.
 */
package com.belromex.library.provider;

import com.nortevio.data.Result;
import com.nortevio.data.quote.PlateFund;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NewQuoteApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @GET("/quotes/sector")
    Observable<Result<List<PlateFund>>> getPlateFundData(@Query("sectorType") String sectorType,
                                                         @Query("sortType") String sortType,
                                                         @Query("upDownType") String upDownType);
}
