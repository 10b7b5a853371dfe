/*
 * Reports the outcome of a K-line request with its exchange, line type, query type and responding
 * service. Success adds the kline code; failure adds the error and message.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;

public interface IResponseListener {

    void processSuccessResponse(String exchange, String klineCode, LineType lineType, QueryType type, KlineServiceType responseService);

    void processErrorResponse(Throwable error, String errorMsg, String exchange, LineType lineType, QueryType queryType, KlineServiceType responseService);
}
