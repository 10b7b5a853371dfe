/*
 * Declares three RxJava 1 Retrofit calls for user tasks, each keyed by userId and wrapped in
 * Result.
 */
package com.belromex.library.provider;

import com.nortevio.data.CollectCoinBean;
import com.nortevio.data.MissionBean;
import com.nortevio.data.Result;
import com.nortevio.data.SignBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MissionApi {
    /**
     * sign is the only write here, and it sends userId as a form field instead of a query value.
     */
    @FormUrlEncoded
    @POST("usertask/sign/finish")
    Observable<Result<SignBean>> sign(@Field("userId") String userId);

    @GET("usertask/task/list")
    Observable<Result<List<MissionBean>>> getMissionList(@Query("userId") String userId);

    @GET("usertask/collect/detail")
    Observable<Result<CollectCoinBean>> queryCoinStatus(@Query("userId") String userId);
}
