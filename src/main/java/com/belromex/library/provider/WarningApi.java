/*
 * Wraps five POST calls that list, read, set, delete and show the history of warnings, each taking
 * a caller-built body and returning an RxJava 1 Observable of WarningResult.
 */
package com.belromex.library.provider;

import com.nortevio.data.warning.HistoryWarning;
import com.nortevio.data.warning.QueryWarningResult;
import com.nortevio.data.warning.WarningResult;
import com.nortevio.data.warning.WarningSettings;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WarningApi {

    /**
     * Leading slashes make these paths resolve from the host root, ignoring any path in the base
     * URL.
     */
    @POST("/siasys/earlywrning/myearlywrning")
    rx.Observable<WarningResult<QueryWarningResult>> queryAllWarnings(@Body Object body);

    @POST("/siasys/earlywrning/searchelywg")
    rx.Observable<WarningResult<WarningSettings>> queryWarning(@Body Object body);

    @POST("/siasys/earlywrning/setearlywrning")
    rx.Observable<WarningResult> setWarning(@Body Object body);

    @POST("/siasys/earlywrning/delelywg")
    rx.Observable<WarningResult> deleteWarning(@Body Object body);

    @POST("/siasys/earlywrning/historyelywg")
    rx.Observable<WarningResult<HistoryWarning>> queryHistoryWarning(@Body Object body);

}
