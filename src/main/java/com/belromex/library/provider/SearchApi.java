/*
 * One POST search call that sends a SearchRequest body and yields an RxJava 2 Single holding the
 * matching products in a wrapped list.
 */
package com.belromex.library.provider;

import com.nortevio.data.SearchRequest;
import com.nortevio.data.trade.SearchResult;
import com.nortevio.data.trade.SearchWrapResult;

import java.util.ArrayList;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SearchApi {

    @POST("api/1/search/product")
    Single<SearchWrapResult<ArrayList<SearchResult>>> searchProduct(@Body SearchRequest request);
}
