/*
 * Reads push messages and registers a device token through three Retrofit calls that return RxJava
 * 1 Observables. The paths have no leading slash, so they resolve against the base URL path.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.MessageBean;
import com.nortevio.data.Result;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface YGJryApi {

    /**
     * time is a boxed Long, so a null value is omitted from the URL, while limit and dataType are
     * ints and always sent.
     */
    @GET("api/1/push/a/message/typeInfo")
    Observable<CommonResult<List<MessageBean>>> queryMessageInfo(@Query("username") String userName,
                                                                 @Query("appId") String appId,
                                                                 @Query("time") Long time,
                                                                 @Query("limit") int limit,
                                                                 @Query("dataType") int dataType,
                                                                 @Query("serverId") String serverId
    );

    /**
     * timeJson is sent as a single form field, URL-encoded like the other fields.
     */
    @FormUrlEncoded
    @POST("api/2/push/aa/message/recent/hzcj")
    Observable<CommonResult<List<MessageBean>>> queryMessageHistory(@Field("username") String userName, @Field("appId") String appId,
                                                                    @Field("timeJson") String timeJson, @Field("serverId") String serverId);

    /**
     * serverId is a boxed Integer here, so null leaves the field out; the response type is the
     * plain Result from com.nortevio.data.
     */
    @FormUrlEncoded
    @POST("futures-jry-device/ajax/notification/saveAndroidDeviceToken.do")
    Observable<Result> saveDeviceToken(@Field("deviceToken") String deviceToken, @Field("deviceId") String deviceId,
                                       @Field("token") String token, @Field("imei") String imei,
                                       @Field("appId") String appId, @Field("serverId") Integer serverId,
                                       @Field("appVersion") String appVersion);

}
