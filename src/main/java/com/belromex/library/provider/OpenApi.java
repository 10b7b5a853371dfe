/*
 * Declares two Retrofit calls that both send the same fixed signsecret header. One looks up an
 * adviser match with phoneMd5 in the URL path; the other sends an SMS captcha request whose object
 * is posted as the body.
 */
package com.belromex.library.provider;

import com.nortevio.data.AdviserMatchResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.SmsTokenResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OpenApi {
    /**
     * Returns an io.reactivex Observable while sendSmsCaptcha returns an rx.Observable, so this
     * interface needs both RxJava call adapters. The Path value is URL-encoded before
     * substitution.
     */
    @GET("android/openApi/v1.0/webox/resource/client/phone/{phoneMd5}")
    @Headers("signsecret:a")
    Observable<CommonResult<AdviserMatchResult>> adviserMatchQuery(
            @Path("phoneMd5") String phoneMd5,
            @Query("serverId") int serverId,
            @Query("reffer") String reffer,
            @Query("activityId") String activityId,
            @Query("version") String version);

    @POST("android/openApi/v1.0/message/sms/send")
    @Headers("signsecret:a")
    rx.Observable<SmsTokenResult> sendSmsCaptcha(
            @Body Object getSmsCaptchaQoBean);
}
