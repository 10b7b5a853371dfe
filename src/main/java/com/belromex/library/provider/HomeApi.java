/*
 * Declares two RxJava 1 Retrofit calls: one fetching a list of VideoInfo, the other a HitCount for
 * an article id.
 */
package com.belromex.library.provider;

import com.nortevio.data.HitCount;
import com.nortevio.data.VideoInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In getVideoList some query keys differ from the Java names: accountType goes out as userType and
 * tags as tagIds.
 */
public interface HomeApi {
    /**
     * 首页视听好课数据
     *
     * @param serverId
     * @param columnIds
     * @param accountType
     * @param token
     * @param time
     * @param backward
     * @return
     */
    @GET("api/1/content/android/aggregate/getVideoList")
    Observable<List<VideoInfo>> getVideoList(@Query("serverId") int serverId, @Query("columnIds") String columnIds,
                                             @Query("userType") String accountType, @Query("token") String token,
                                             @Query("time") String time, @Query("backward") String backward, @Query("tagIds") String tags);

    /**
     * The id is a boxed Long, so passing null drops the id parameter from the URL instead of
     * sending an empty value.
     */
    @GET("api/1/content/ios/articles/id/hitCountAuto")
    Observable<HitCount> hitCount(@Query("id") Long id);
}
