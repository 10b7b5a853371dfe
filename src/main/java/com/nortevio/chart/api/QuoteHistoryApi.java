/*
 * Retrofit declarations for historical chart data. All three calls hit the same /v2/http path and
 * differ by the servicetype value, the query parameters and the protobuf response type they
 * decode.
 */
package com.nortevio.chart.api;

import com.alvelor.quote.Service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QuoteHistoryApi {

    /**
     * Fetches minute data for one instrument between startTime and endTime, capped by limit,
     * decoded as Service.ResponseMin.
     */
    @GET("/v2/http")
    Observable<Service.ResponseMin> queryAvg5dHistoryData(@Query("market") String market,
                                                          @Query("inst") String inst, @Query("servicetype") String serviceType,
                                                          @Query("starttime") long startTime, @Query("endtime") long endTime, @Query("limit") int limit);

    /**
     * Takes exactly the same parameters as queryAvg5dHistoryData but decodes a
     * Service.ResponseStatistics instead of minute data.
     */
    @GET("/v2/http")
    Observable<Service.ResponseStatistics> queryAvg5dPreClose(@Query("market") String market,
                                                              @Query("inst") String inst, @Query("servicetype") String serviceType,
                                                              @Query("starttime") long startTime, @Query("endtime") long endTime, @Query("limit") int limit);

    /**
     * Adds a period parameter that selects the K-line interval; the rest matches the other two
     * calls.
     */
    @GET("/v2/http")
    Observable<Service.ResponseKline> queryKlineHistoryData(@Query("market") String market,
                                                            @Query("inst") String inst, @Query("servicetype") String serviceType,
                                                            @Query("period") String period, @Query("starttime") long startTime,
                                                            @Query("endtime") long endTime, @Query("limit") int limit);
}
