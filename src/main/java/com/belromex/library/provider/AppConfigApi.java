/*
 * Reads remote dictionary data: every call passes merchantCode, serverId and channel plus a key
 * naming the entry. Results arrive in BaseResult, except dictKey, which uses Result.
 */
package com.belromex.library.provider;

import com.nortevio.data.BaseResult;
import com.nortevio.data.DictKeyBean;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.NewUpdateResult;
import com.nortevio.data.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppConfigApi {
    /**
     * Returns only a Long for the entry named by contentKey, not its content.
     */
    @GET("v1.0/bizdict/dictBatch/dict/getVersion")
    Observable<BaseResult<Long>> queryDictVersion(
            @Query("merchantCode") String merchantCode, @Query("serverId") String serverId, @Query("channel") String channel, @Query("contentKey") String contentKey
    );

    /**
     * Same path as queryUpdate: contentKey picks the entry, and the declared return type decides
     * how the JSON is parsed, here as GlobalSetting.
     */
    @GET("v1.0/bizdict/dictBatch/dict/getContent")
    Observable<BaseResult<GlobalSetting>> queryDictJson(
            @Query("merchantCode") String merchantCode, @Query("serverId") String serverId, @Query("channel") String channel, @Query("contentKey") String contentKey
    );

    /**
     * The newest app version (UpdateManager): the content of its own key, sent as queryDictJson.
     */
    @GET("v1.0/bizdict/dictBatch/dict/getContent")
    Observable<BaseResult<NewUpdateResult>> queryUpdate(
            @Query("merchantCode") String merchantCode, @Query("serverId") String serverId, @Query("channel") String channel, @Query("contentKey") String contentKey
    );

    /**
     * Sends the key under the query name dictKey rather than contentKey, to a separate path.
     */
    @GET("v1.0/bizdict/dict/key")
    Observable<Result<DictKeyBean>> dictKey(
            @Query("merchantCode") String merchantCode, @Query("serverId") String serverId, @Query("channel") String channel, @Query("dictKey") String dictKey
    );

}
