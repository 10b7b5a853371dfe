package com.belromex.library.provider;

import com.nortevio.data.FamousTeacherOptionalResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 名师自选
 */

public interface FamousTeacherOptionalApi {
    /**
     * 获取名师自选
     *
     * @param serverId
     * @return
     */
    @GET("api/1/optional/stock/recommend/")
    Observable<FamousTeacherOptionalResult> getFamousTeacherOptionals( @Query("serverId") String serverId, @Query(value = "type") String type);
}
