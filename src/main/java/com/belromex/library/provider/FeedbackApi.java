/*
 * Declares the Retrofit calls for submitting user feedback and uploading a feedback image, both
 * returning RxJava 1 Observables. sendFeedback posts twenty string fields as a URL-encoded form.
 * uploadFeedbackImg posts a multipart body in which four named parts describe the attached file
 * and a fifth part carries the file itself.
 */
package com.belromex.library.provider;

import com.nortevio.data.javabean.FeedBackResult;
import com.nortevio.data.javabean.UploadResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface FeedbackApi {
    /**
     * FormUrlEncoded makes each Field a name=value pair in the body. Retrofit leaves out a field
     * whose value is null, so an unknown value such as qq or email can be passed as null instead
     * of an empty string.
     */
    @FormUrlEncoded
    @POST("api/1/customer/feedback")
    Observable<FeedBackResult> sendFeedback(@Field("platform") String platform,
                                            @Field("user") String user,
                                            @Field("user_status") String user_status,
                                            @Field("phone") String phone,
                                            @Field("email") String email,
                                            @Field("qq") String qq,
                                            @Field("app") String app,
                                            @Field("version") String version,
                                            @Field("time") String time,
                                            @Field("identify") String identify,
                                            @Field("type") String type,
                                            @Field("attachment") String attachment,
                                            @Field("content") String content,
                                            @Field("title") String title,
                                            @Field("ip") String ip,
                                            @Field("net") String net,
                                            @Field("company") String company,
                                            @Field("checksum") String checksum,
                                            @Field("os") String os,
                                            @Field("os_version") String os_version);

    /**
     * The four named parts take RequestBody values, which the caller must build with a media type.
     * The unnamed MultipartBody.Part must already carry its own part name and filename, because
     * Retrofit adds none for that parameter type.
     */
    @Multipart
    @POST("api/1/customer/feedback/attachment")
    Observable<UploadResult> uploadFeedbackImg(@Part("filesize") RequestBody filesize,
                                               @Part("filename") RequestBody filename,
                                               @Part("checksum") RequestBody checksum,
                                               @Part("crc") RequestBody crc,
                                               @Part MultipartBody.Part file);
}
