/*
 * Declares one RxJava 2 Retrofit call that queries a payment status and receives a Boolean inside
 * CommonResult.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PayApi {

    /**
     * All four values are Strings, so any left null is dropped from the query rather than sent
     * empty.
     */
    @GET("koApi/v1.0/pay-trade/spread/pay/status/")
    Observable<CommonResult<Boolean>> queryPayStatus(@Query("merchantCode") String merchantCode,
                                                     @Query("serverId") String serverId,
                                                     @Query("phone") String phone,
                                                     @Query("productNo") String productNo);
}
