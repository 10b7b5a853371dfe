/*
 * Receives the outcome of a quote request. On success it gets the trade data, alarm list, status
 * and sub type for a contract code. On failure it gets the error and message. Both carry the line
 * type.
 */
package com.nortevio.chart.interfaces;

import com.nortevio.chart.entity.QuoteTradeData;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm;

import java.util.List;

public interface IExtraResponseListener {

    void processSuccessResponse(List<QuoteTradeData> tradeDatas, List<Sysalarm.SysAlarm> alarms, Inststatus.TypeInstStatus status, Service.SubType subType, String contractCode, String lineType);

    void processErrorResponse(Throwable error, String errorMsg, String lineType);

}
