/*
 * Turns call arguments into request objects, with one static method per request type. Each method
 * makes a fresh nested type from Parameter, copies its arguments into that object's public fields
 * and returns it. Nothing is shared between calls, so the methods can run in any order and any
 * number of times. The earlier builders return the base Parameter type, while the later ones
 * return the concrete body type. Arguments are copied as given, with no range or null checks, and
 * a field that a builder does not take keeps whatever the body class itself sets.
 */
package com.nortevio.data.javabean.helper;

import com.nortevio.data.javabean.Parameter;

import java.util.List;

public class PostParamBuilder {

    public static Parameter buildRFCountParameter(long rfType) {
        Parameter.RFCountParameter request = new Parameter.RFCountParameter();
        request.rfType = rfType;
        return request;
    }

    /**
     * Three-argument overload: RankType is not assigned here, unlike in the four-argument version
     * below, so the request carries the class's own value for it.
     */
    public static Parameter buildPlateRankParameter(int plateType, int start, int limit) {
        Parameter.StockPlateRangeParameter request = new Parameter.StockPlateRangeParameter();
        request.PlateType = plateType;
        request.Start = start;
        request.Lmt = limit;
        return request;
    }

    public static Parameter buildPlateRankParameter(int plateType, int rankType, int start, int limit) {
        Parameter.StockPlateRangeParameter request = new Parameter.StockPlateRangeParameter();
        request.PlateType = plateType;
        request.RankType = rankType;
        request.Start = start;
        request.Lmt = limit;
        return request;
    }

    /**
     * InPlateEi is stored in PlateEi, and start and limit become Start and Lmt, as in the plate
     * builders above.
     */
    public static Parameter buildInPlateRankParameter(int InPlateEi, int rankType, int start, int limit) {
        Parameter.StockInPlateRangeParameter request = new Parameter.StockInPlateRangeParameter();
        request.PlateEi = InPlateEi;
        request.RankType = rankType;
        request.Start = start;
        request.Lmt = limit;
        return request;
    }

    /**
     * aAlltypeEi is stored in allAEi and rankyType in RankType. MarketId is not assigned, and that
     * is what separates this overload from the five-argument one below.
     */
    public static Parameter buildStockRankParameter(int aAlltypeEi, int rankyType, int start, int lmt) {
        Parameter.StockRankParameter request = new Parameter.StockRankParameter();
        request.allAEi = aAlltypeEi;
        request.RankType = rankyType;
        request.Start = start;
        request.Lmt = lmt;
        return request;
    }

    //股票排行接口，带市场ID
    public static Parameter buildStockRankParameter(int aAlltypeEi, int rankyType, int start, int lmt,int marketId) {
        Parameter.StockRankParameter request = new Parameter.StockRankParameter();
        request.allAEi = aAlltypeEi;
        request.RankType = rankyType;
        request.Start = start;
        request.Lmt = lmt;
        // This assignment is the only step that differs from the four-argument overload.
        request.MarketId = marketId;
        return request;
    }

    /**
     * 获取商品相关个股资讯
     */
    public static Parameter.QuoteNewsRequestBody buildQuoteNewsRequestBody(String whichMarket, String future) {
        Parameter.QuoteNewsRequestBody request = new Parameter.QuoteNewsRequestBody();
        // Mind the argument order: the first argument, whichMarket, goes to marketId and the
        // second, future, goes to stock. The page size is fixed at 20 rather than taken from the
        // caller.
        request.stock = future;
        request.limit = 20;
        request.marketId = whichMarket;
        return request;
    }


    /**
     * 获取商品F10信息
     */
    public static Parameter.QuoteF10RequestBody buildQuoteInfoRequestBody(String whichMarket, String instCode) {
        Parameter.QuoteF10RequestBody request = new Parameter.QuoteF10RequestBody();
        request.market = whichMarket;
        request.contractCode = instCode;
        return request;
    }

    /**
     * 获取股票的F10信息，同上函数，saleflag 固定为 -1
     */
    public static Parameter.StockEqulityRequestBody buildStockEqulityRequestBody(String whichMarket, String instCode) {
        Parameter.StockEqulityRequestBody request = new Parameter.StockEqulityRequestBody();
        request.market = whichMarket;
        request.contractCode = instCode;
        request.saleflag = -1;
        return request;
    }

    public static Parameter.GoldBsRequestBody buildGoldBsRequestBody(String market, String contractCode,
                                                                     long beginTime, long endTime) {
        Parameter.GoldBsRequestBody request = new Parameter.GoldBsRequestBody();
        request.market = market;
        request.contractCode = contractCode;
        // beginTime and endTime pass through unchanged, and nothing here checks that beginTime is
        // not after endTime.
        request.beginTime = beginTime;
        request.endTime = endTime;
        return request;
    }

    public static Parameter.ReportAppsInstalRequestBody buildAppsInstallRequestBody(String channelId,
                                                                                    String ysUserId, List<Parameter.ReportAppsInstalItemRequestBody> appsInstallList) {
        Parameter.ReportAppsInstalRequestBody body = new Parameter.ReportAppsInstalRequestBody();
        body.channel = channelId;
        body.ysUserId = ysUserId;
        // The caller's list reference is stored, not copied, so changing that list before the body
        // is sent changes what the body carries. A null list is stored as null.
        body.appList = appsInstallList;
        return body;
    }

    /**
     * Uses the same FinanceV2 type as the detail builder below, but leaves reportType, mergedFlag
     * and statisticsType unassigned.
     */
    public static Parameter.FinanceV2 buildFinanceV2RequestBody(String market, String instCode) {
        Parameter.FinanceV2 parameter = new Parameter.FinanceV2();
        parameter.market = market;
        parameter.contractCode = instCode;
        return parameter;
    }

    public static Parameter.FinanceV2 buildFinanceV2DetailRequestBody(String market, String instCode,
                                                                      String reportType, String mergedFlag, String statisticsType) {
        Parameter.FinanceV2 request = new Parameter.FinanceV2();
        request.market = market;
        request.contractCode = instCode;
        request.reportType = reportType;
        request.mergedFlag = mergedFlag;
        request.statisticsType = statisticsType;
        return request;
    }

    public static Parameter.GoldBsMaxProfitSpaceRequestBody buildGoldBsMaxProfitSpaceRequestBody(String market, String instCode) {
        Parameter.GoldBsMaxProfitSpaceRequestBody body = new Parameter.GoldBsMaxProfitSpaceRequestBody();
        body.market = market;
        body.contractCode = instCode;
        return body;
    }

    public static Parameter.MorphologyRequestBody buildMorphologyRequestBody(String formType) {
        Parameter.MorphologyRequestBody request = new Parameter.MorphologyRequestBody();
        request.FormType = formType;
        return request;
    }
    public static Parameter.FinancialIndexRequestBody buildFinanceIndexRequestBody(String market, String instCode,
                                                                     int reportType, int statistics) {
        Parameter.FinancialIndexRequestBody request = new Parameter.FinancialIndexRequestBody();
        // Field names differ from the parameters here: market goes to marketId, reportType to
        // financeType and statistics to sortType. Swapping the two int arguments would compile and
        // go unnoticed.
        request.marketId = market;
        request.instCode = instCode;
        request.financeType = reportType;
        request.sortType = statistics;
        return request;
    }


    public static Parameter.FuturekRequestBody buildFuturekRequestBody(int limit) {
        Parameter.FuturekRequestBody body = new Parameter.FuturekRequestBody();
        // limit is copied as given, and zero or negative values are not rejected here.
        body.limit = limit;
        return body;
    }


    public static Parameter.BSPointRequestBody buildBSPointRequestBody(int topNType, int topN, int days, int sort) {
        // All four arguments are ints, so the order topNType, topN, days, sort matters. Each one
        // lands in the field of the same name.
        Parameter.BSPointRequestBody body = new Parameter.BSPointRequestBody();
        body.topNType= topNType;
        body.topN= topN;
        body.days= days;
        body.sort= sort;

        return body;
    }


    public static Parameter.MessageInsert buildMessageInsertBody(long topicPkId, String serverId, String userName, String nickName, String headImg, int positionType, String content) {
        // The seven arguments are copied one-to-one into a new MessageInsert, and null strings
        // pass through unchanged.
        Parameter.MessageInsert messageInsert = new Parameter.MessageInsert();
        messageInsert.topicPkId=topicPkId;
        messageInsert.serverId=serverId;
        messageInsert.userName=userName;
        messageInsert.nickName=nickName;
        messageInsert.headImg=headImg;
        messageInsert.positionType=positionType;
        messageInsert.content=content;
        return messageInsert;
    }

}
