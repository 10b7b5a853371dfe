/*
 * Declares two POST calls whose request bodies are untyped Objects, left to Retrofit's converter
 * to serialize.
 */
package com.belromex.library.provider;

import com.nortevio.data.FuturekResult;
import com.nortevio.data.QuoteInfoResult;
import com.nortevio.data.trade.AiResult;
import com.nortevio.data.trade.RankQueryResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AiApi {

    @POST("siasys/selstock/qryisvrank")
    Observable<RankQueryResult<List<AiResult>>> queryAiChosen(@Body Object body);

    /**
     * Returns an RxJava 2 Observable, unlike queryAiChosen, so the Retrofit that builds this
     * interface needs call adapters for both.
     */
    @POST("siasys/sksys/yrsimkltopn")
    io.reactivex.Observable<QuoteInfoResult<FuturekResult>> queryFuturek(@Body Object body);

}
