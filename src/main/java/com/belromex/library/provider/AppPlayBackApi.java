/*
 * Video playback calls returning RxJava 2 Observables, looked up by video id, plus a follower-info
 * query.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.CustomResult;
import com.nortevio.data.LikeBean;
import com.nortevio.data.applive.AppVideoInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppPlayBackApi {
    @GET("api/v1/video/history/getRoomHistoryVideoById")
    Observable<CustomResult<AppVideoInfo>> getPlayBackVideoInfo(@Query("id") String id);

    /**
     * The query name is username in lowercase, even though the Java parameter is userName.
     */
    @GET("api/1/teacher/fansInfo")
    Observable<CommonResult<Object>> queryAttentionInfo(@Query("channel") String channel, @Query("item") String item, @Query("username") String userName);

    /**
     * A GET to likeCount/get that only reads the count; the POST to increase it is getLikeCount
     * below.
     */
    @GET("api/v1/video/likeCount/get")
    Observable<CustomResult<LikeBean>> uploadLikeCount(@Query("id") String id, @Query("type") String type);

    /**
     * POSTs the body to likeCount/increase.
     */
    @POST("api/v1/video/likeCount/increase")
    Observable<CustomResult<LikeBean>> getLikeCount(@Body Object body);
}
