/*
 * Declares two Retrofit calls for SMS captcha work, each returning an RxJava 1 Observable of
 * SmsTokenResult that sends its request only when subscribed.
 */
package com.belromex.library.provider;

import com.nortevio.data.SmsTokenResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SmsServerApi {

    @GET("api/1/android/captcha/token")
    Observable<SmsTokenResult> getImgToken(@Query("reffer") String reffer, @Query("activityId") String activityId);

    /**
     * Sends all six values as a form-encoded POST body; Retrofit leaves out any field whose
     * argument is null.
     */
    @FormUrlEncoded
    @POST("api/1/android/captcha/sms/send")
    Observable<SmsTokenResult> sendSmsCaptcha(@Field("reffer") String reffer, @Field("activityId") String activityId,
                                              @Field("phone") String phone, @Field("token") String token,
                                              @Field("imgcaptcha") String imgCaptcha, @Field("signature") String signature);
}
