package com.belromex.library.provider;

import com.nortevio.data.Result;
import com.nortevio.data.quote.QuoteAuthData;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The HTTP token of the quote services. syncLogin is the blocking form used inside an
 * interceptor.
 */
public interface QuoteQasApi {

    @POST("api/1/qas/login")
    Observable<Result<QuoteAuthData>> login(@Body RequestBody body);

    @POST("api/1/qas/login")
    Call<Result<QuoteAuthData>> syncLogin(@Body RequestBody body);
}
