/*
 * Describes the account endpoints: logins by password, SMS code, token, flash token and unionid,
 * plus phone binding, privacy consent, profile edits, logout and cancellation. Each method returns
 * an RxJava 1 Observable that sends its request only on subscription. The response is wrapped in
 * UserResult, with UserInfo for calls that yield a user. Every method sends serverId, but its type
 * varies: int values are always sent, while String values that are null are dropped by Retrofit.
 */
package com.belromex.library.provider;

import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface UserCenterApi {

    /**
     * serverId is a String here, so a null argument leaves the field out instead of sending a
     * number.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/wx/bindPhone")
    rx.Observable<UserResult<UserInfo>> bindPhone(@Field("unionid") String unionid, @Field("phone") String phone,
                                                  @Field("captcha") String captcha, @Field("smsToken") String smsToken,
                                                  @Field("serverId") String serverId, @Field("reffer") String reffer,
                                                  @Field("activityId") String activityId, @Field("brokerCode") String brokerCode,
                                                  @Field("deviceNumber") String deviceNumber);

    /**
     * Returns a raw UserResult with no UserInfo type argument.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/cancel")
    rx.Observable<UserResult> cancel(@Field("userName") String userName, @Field("serverId") int serverId);

    /**
     * Token and serverId travel as RequestBody parts named by the annotation. The file part
     * carries its own name, because Retrofit forbids a name on a MultipartBody.Part parameter.
     */
    @Multipart
    @POST("api/1/user/android/headImage/change")
    rx.Observable<UserResult<UserInfo>> changeHeadImg(@Part("token") RequestBody token,
                                                      @Part("serverId") RequestBody serverId, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("api/1/user/android/nickname/change")
    rx.Observable<UserResult<UserInfo>> changeNickName(@Field("token") String token,
                                                       @Field("nickname") String nickname, @Field("serverId") int serverId);

    /**
     * Sends a fixed signsecret header along with the form; the same header appears on login,
     * logout, register, tokenLogin and wxLogin, six methods in all. The parameter bif is sent as
     * field bid.
     */
    @FormUrlEncoded
    @POST("api/3/user/android/flash/login")
    @Headers("signsecret:a")
    rx.Observable<UserResult<UserInfo>> flashLoginV2(@Field("appId") String appId, @Field("token") String token,
                                           @Field("serverId") int serverId, @Field("appVersion") String appVersion,
                                           @Field("reffer") String reffer, @Field("activityId") String activityId,
                                           @Field("idfa") String idfa, @Field("prefixFlag") String prefixFlag,
                                           @Field("bid") String bif, @Field("deviceNumber") String deviceNumber);

    /**
     * The parameter verison goes out as field version; loginStr and password are sent in the form
     * body.
     */
    @FormUrlEncoded
    @POST("api/4/user/android/app/login")
    @Headers("signsecret:a")
    rx.Observable<UserResult<UserInfo>> login(@Field("loginStr") String loginStr, @Field("password") String password,
                                              @Field("serverId") int serverId, @Field("reffer") String reffer,
                                              @Field("activityId") String activityId, @Field("prefixFlag") String prefixFlag,
                                              @Field("version") String verison, @Field("deviceNumber") String deviceNumber);

    /**
     * Unlike wxLogin, scene and serverId are Strings here, so null values are omitted rather than
     * sent as numbers.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/wx/bind")
    rx.Observable<UserResult<UserInfo>> loginAndBindWx(@Field("unionid") String unionid, @Field("phone") String phone,
                                                       @Field("username") String username, @Field("nickname") String nickname,
                                                       @Field("headimgurl") String headimgurl, @Field("openid") String openid,
                                                       @Field("serverId") String serverId, @Field("reffer") String reffer,
                                                       @Field("activityId") String activityId, @Field("scene") String scene,
                                                       @Field("deviceNumber") String deviceNumber);

    /**
     * Identifies the session by phone and ctxsUserName rather than by a token.
     */
    @FormUrlEncoded
    @POST("api/3/user/android/login/out")
    @Headers("signsecret:a")
    rx.Observable<UserResult> logout(@Field("phone") String phone,
                                     @Field("ctxsUserName") String ctxsUserName, @Field("serverId") String serverId);

    /**
     * Sends phone and deviceNumber with an int serverId that is always present.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/agree/privacy")
    rx.Observable<UserResult> privacy(@Field("phone") String phone, @Field("deviceNumber") String deviceNumber,
                                      @Field("serverId") int serverId);

    /**
     * Despite the method name, this posts to the SMS login path, sending phone, captcha and
     * smsToken along with reffer, activityId, brokerCode and deviceNumber.
     */
    @FormUrlEncoded
    @POST("api/3/user/android/sms/login")
    @Headers("signsecret:a")
    rx.Observable<UserResult<UserInfo>> register(@Field("phone") String phone, @Field("captcha") String captcha,
                                                 @Field("smsToken") String smsToken, @Field("serverId") int serverId,
                                                 @Field("reffer") String reffer, @Field("activityId") String activityId,
                                                 @Field("brokerCode") String brokerCode, @Field("prefixFlag") String prefixFlag,
                                                 @Field("version") String version, @Field("deviceNumber") String deviceNumber);

    /**
     * Because this is a GET, the token and the other values are appended to the URL as query
     * parameters rather than sent in a body.
     */
    @GET("api/2/user/android/token/login")
    @Headers("signsecret:a")
    rx.Observable<UserResult<UserInfo>> tokenLogin(@Query("token") String token, @Query("serverId") int serverId,
                                                   @Query("reffer") String reffer, @Query("activityId") String activityId,
                                                   @Query("version") String version);

    /**
     * scene is an int here, so it is always sent; loginAndBindWx sends it as a String.
     */
    @FormUrlEncoded
    @POST("api/2/user/android/wx/login")
    @Headers("signsecret:a")
    rx.Observable<UserResult<UserInfo>> wxLogin(@Field("unionid") String unionid, @Field("serverId") int serverId,
                                                @Field("reffer") String reffer, @Field("activityId") String activityId,
                                                @Field("nickname") String nickname, @Field("headimgurl") String headimgurl,
                                                @Field("scene") int scene, @Field("deviceNumber") String deviceNumber);
}
