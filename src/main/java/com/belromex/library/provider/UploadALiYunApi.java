/*
 * Uploads files through two Retrofit multipart endpoints, returning a list of strings for a batch
 * and one string for a single file.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UploadALiYunApi {

    @POST("api/1/upload/uploadFileBatch")
    rx.Observable<CommonResult<List<String>>> uploadFileBatch(@Body MultipartBody images);

    @Multipart
    @POST("api/1/upload/uploadFileFolder")
    rx.Observable<CommonResult<String>> uploadFileFolder(@Part MultipartBody.Part file, @Part("folder") RequestBody folder);
}
