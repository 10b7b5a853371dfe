/*
 * Fetches whatever URL is passed per call, with @Streaming so the response body is not buffered in
 * memory.
 */
package com.belromex.library.provider;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadApi {

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
