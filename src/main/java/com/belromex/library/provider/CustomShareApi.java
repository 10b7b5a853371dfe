/*
 * Manages a user's cloud watchlist and its push settings, and every call carries username and
 * serverId. Watchlist changes are form-encoded POSTs and reads are GETs. Push settings are changed
 * with POSTs whose values travel as query parameters, with no body. Results come back in
 * CustomResult, untyped for the watchlist writes.
 */
package com.belromex.library.provider;

import com.nortevio.data.AbnormalSettingBean;
import com.nortevio.data.CloudCustomBean;
import com.nortevio.data.CustomResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * flushCustom, sortCustom and addListCustom declare stockCodes as Object, not as an Iterable, so
 * Retrofit sends it as one form field converted by its string converter rather than as repeated
 * fields. deleteCustom takes a String the caller must assemble. setPushFlag and setSqjzPushFlag
 * post to the same path and differ only in which query name carries the int flag.
 */
public interface CustomShareApi {

    /**
     * 查询自选股
     */
    @GET("api/1/optional/query")
    Observable<CustomResult<List<CloudCustomBean>>> queryCustom(
            @Query("username") String username, @Query("serverId") String serverId);

    /**
     * 添加自选
     */
    @FormUrlEncoded
    @POST("api/1/optional/add")
    Observable<CustomResult> addCustom(
            @Field("username") String username, @Field("stockCode") String stockCode, @Field("stockName") String stockName, @Field("stockType") String stockType,
            @Field("marketType") String marketType, @Field("serverId") String serverId);

    /**
     * 删除自选
     */
    @FormUrlEncoded
    @POST("api/1/optional/delete")
    Observable<CustomResult> deleteCustom(
            @Field("username") String username, @Field("stockCodes") String stockCodes, @Field("serverId") String serverId);

    /**
     * 同步自选
     */
    @FormUrlEncoded
    @POST("api/1/optional/flush")
    Observable<CustomResult> flushCustom(
            @Field("username") String username, @Field("stockCodes") Object stockCodes, @Field("serverId") String serverId);

    /**
     * 排序
     */
    @FormUrlEncoded
    @POST("api/1/optional/sort")
    Observable<CustomResult> sortCustom(
            @Field("username") String username, @Field("stockCodes") Object stockCodes, @Field("serverId") String serverId);

    /**
     * 批量添加自选
     */
    @FormUrlEncoded
    @POST("api/1/optional/addBatch")
    Observable<CustomResult> addListCustom(
            @Field("username") String username, @Field("stockCodes") Object stockCodes, @Field("serverId") String serverId);

    /**
     * 更新推送项
     */
    @POST("api/1/push/setPushType")
    Observable<CustomResult<Void>> setPushType(
            @Query("serverId") String serverId, @Query("username") String username,@Query("pushTypes") String pushTypes);

    /**
     * 更新推送开关
     */
    @POST("api/1/push/setPushFlag")
    Observable<CustomResult<Void>> setPushFlag(
            @Query("serverId") String serverId, @Query("username") String username,@Query("pushFlag") int pushFlag);

    /**
     * 更新 sqjz 推送开关
     */
    @POST("api/1/push/setPushFlag")
    Observable<CustomResult<Void>> setSqjzPushFlag(
            @Query("serverId") String serverId, @Query("username") String username,@Query("sqjzPushFlag") int sqjzPushFlag);

    /**
     * 获取异动提醒设置
     */
    @GET("api/1/push/getPushInfo")
    Observable<CustomResult<AbnormalSettingBean>> getPushInfo(
            @Query("serverId") String serverId, @Query("username") String username);
}
