/*
 * Declares two RxJava 1 Retrofit calls that report client events as URL-encoded forms and receive
 * an AnswerResult. Both send ysUserId, uniqueId, mac, androidId, serverId, appName, appId, channel
 * and pfiled. jumpMiniCallBack adds ip, while ttCallback adds sid and reffer.
 */
package com.belromex.library.provider;

import com.nortevio.data.AnswerResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeStarApi {
    /**
     * serverId is an int and is always sent; any String field left null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/1/spread/tnews/android/jump/applet")
    Observable<AnswerResult> jumpMiniCallBack(
            @Field("ysUserId") String ysUserId,
            @Field("uniqueId") String uniqueId,
            @Field("mac") String mac,
            @Field("androidId") String androidId,
            @Field("serverId") int serverId,
            @Field("appName") String appName,
            @Field("appId") String appId,
            @Field("channel") String channel,
            @Field("ip") String ip,
            @Field("pfiled") String pfiled
    );

    /**
     * The keys reffer and pfiled are sent exactly as spelled, so renaming them changes the request
     * the server receives.
     */
    @FormUrlEncoded
    @POST("api/1/spread/tnews/android/local/click")
    Observable<AnswerResult> ttCallback(
            @Field("ysUserId") String ysUserId,
            @Field("uniqueId") String uniqueId,
            @Field("mac") String mac,
            @Field("androidId") String androidId,
            @Field("serverId") int serverId,
            @Field("appName") String appName,
            @Field("appId") String appId,
            @Field("channel") String channel,
            @Field("sid") String sid,
            @Field("reffer") String reffer,
            @Field("pfiled") String pfiled
    );
}
