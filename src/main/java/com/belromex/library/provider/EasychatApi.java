/*
 * Declares one RxJava 1 Retrofit call that fetches chat configuration using token and unionid
 * query values.
 */
package com.belromex.library.provider;

import com.nortevio.data.yg.ChatConfigInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface EasychatApi {
    @GET("api/1/user/android/get/huanxin/info")
    Observable<ChatConfigInfo> getChatConfig(@Query("token") String token, @Query("unionid") String unionid);
}
