/*
 * Declares four RxJava 1 Retrofit calls under the api/admin/1 path: a protocol version lookup, a
 * form POST that triggers a push, the last comment time for one stock, and paged secretary replies
 * for a user. Three answer with CommonResult, while subscribePush returns SimpleResult.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.ProtocolInfo;
import com.nortevio.data.SecretaryResponseInfo;
import com.nortevio.data.SimpleResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds requests from the annotations, not from method names. The misspelled
 * getSecretcryResponse can therefore be renamed in Java without changing the request.
 */
public interface InfoArticleApi {
    //获取协议版本信息
    @GET("api/admin/1/channel/protocol/getVersionInfo")
    Observable<CommonResult<List<ProtocolInfo>>> getProtocolVersion(
            @Query("serverId") String serverId);


    /**
     * 公众号关注后推送消息
     */
    @FormUrlEncoded
    @POST("api/admin/1/wechat/subscribe/push")
    Observable<SimpleResult> subscribePush(
            @Field("openId") String openId,
            @Field("channelId") String channelId,
            @Field("templateId") String templateId,
            @Field("scene") String scene,
            @Field("userName") String userName);

    //获取该股票上次评论的时间
    @GET("api/admin/1/stock/comment/lastTime")
    Observable<CommonResult<Long>> getLastStockCommentTime(@Query("market") String market,
                                                           @Query("stockCode") String stockCode);

    //查询秘书回复
    @GET("api/admin/1/stock/user/question/list")
    Observable<CommonResult<List<SecretaryResponseInfo>>> getSecretcryResponse(@Query("userName") String userName,
                                                                               @Query("pageNo") int pageNo,
                                                                               @Query("pageSize") int pageSize);
}
