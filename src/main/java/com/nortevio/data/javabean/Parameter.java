/*
 * Request bodies for the quote and app APIs. Each is a Parameter subclass whose public fields
 * become JSON keys. Callers fill the fields and call toJson, which the base class implements once
 * for every subclass by serializing the runtime object with the shared Gson from GsonUtil.
 * @SerializedName fixes a field's key, and unannotated fields follow that Gson's naming policy.
 */
package com.nortevio.data.javabean;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class Parameter implements Jsonable {
    /**
     * Serializes this, so Gson walks the concrete subclass's fields and not only Parameter's. When
     * a Gson instance is present, the call goes through NBSGsonInstrumentation.toJson(gson, this).
     */
    @Override
    public String toJson() {
        Gson gson = GsonUtil.getGson();
        if (!(gson instanceof Gson)) {
            return gson.toJson(this);
        }
        return NBSGsonInstrumentation.toJson(gson, this);
    }

    /**
     * Identifies one instrument by sending contractCode as InstrumentID and market as ExchangeID,
     * the same key pair used by several bodies below.
     */
    public static class QuoteF10RequestBody extends Parameter {
        @SerializedName("InstrumentID")
        public String contractCode;
        @SerializedName("ExchangeID")
        public String market;
    }

    /**
     * None of these fields is annotated, so their keys come from the naming policy; an unset limit
     * goes out as 0.
     */
    public static class QuoteNewsRequestBody extends Parameter {
        public int limit;
        public String stock;
        public String marketId;
    }

    public static class ReportAppsInstalItemRequestBody extends Parameter {
        public String appId = "";
        public int isInstall;
    }

    /**
     * Each element of appList is written inline by Gson's reflection, not through its own toJson;
     * channel and ysUserId start as empty strings rather than null.
     */
    public static class ReportAppsInstalRequestBody extends Parameter {
        public List<Parameter.ReportAppsInstalItemRequestBody> appList;
        public String channel = "";
        public String ysUserId = "";
    }

    //走势对比、指数、外汇、期货
    public static class TrendVsRequestBody extends Parameter {
        /**
         * InstList is unannotated, so its key comes from the naming policy; it holds one
         * TrendVsItemRequestBody per instrument.
         */
        public List<Parameter.TrendVsItemRequestBody> InstList;
    }
    public static class TrendVsItemRequestBody extends Parameter {
        @SerializedName("InstrumentID")
        public String contractCode;
        @SerializedName("ExchangeID")
        public String market;
    }
    //个股、黄金BS
    public static class StockEqulityRequestBody extends Parameter {
        @SerializedName("InstrumentID")
        public String contractCode;
        @SerializedName("ExchangeID")
        public String market;
        @SerializedName("Saleflag")
        public int saleflag;
    }

    //财务指标
    public static class FinancialIndexRequestBody extends Parameter {
        /**
         * instCode and marketId use the same InstrumentID and ExchangeID keys that other bodies
         * map from contractCode and market.
         */
        @SerializedName("InstrumentID")
        public String instCode;
        @SerializedName("ExchangeID")
        public String marketId;
        @SerializedName("SortType")
        public int sortType;
        @SerializedName("FinaceType")
        public int financeType;
    }

    public static class FuturekRequestBody extends Parameter {
        /**
         * Unless the caller overrides them, the defaults send Market "szsh" and Limit 100.
         */
        @SerializedName("Market")
        public String market = "szsh";
        @SerializedName("Limit")
        public int limit = 100;
    }

    public static class QuoteQasLogin extends Parameter{
        @SerializedName("Token")
        public String token;
        @SerializedName("AppType")
        public String appType;
        @SerializedName("AppVer")
        public String appVer;
        @SerializedName("OrgCode")
        public String orgCode;
        @SerializedName("AppName")
        public String appName;

        @SerializedName("Tag")
        public String tag;
    }

    public static class GoldBsRequestBody extends Parameter {
        @SerializedName("InstrumentID")
        public String contractCode;
        @SerializedName("ExchangeID")
        public String market;
        /**
         * BeginTime and EndTime are raw longs passed through unchanged; both are 0 if not set.
         */
        @SerializedName("BeginTime")
        public long beginTime;
        @SerializedName("EndTime")
        public long endTime;
    }

    //8次盘中区间胜率
    public static class GoldBsMaxProfitSpaceRequestBody extends Parameter {
        @SerializedName("InstrumentID")
        public String contractCode;
        @SerializedName("ExchangeID")
        public String market;
    }

    //形态选股
    public static class MorphologyRequestBody extends Parameter {
        public String FormType;
    }

    public static class FinanceV2 extends Parameter {
        @SerializedName("InstrumentID")
        public String contractCode;
        @SerializedName("ExchangeID")
        public String market;
        /**
         * These three values are strings, so they are written quoted even when they hold digits.
         */
        @SerializedName("ReportType")
        public String reportType;
        @SerializedName("StatisticsType")
        public String statisticsType;
        @SerializedName("MergedFlag")
        public String mergedFlag;
    }


    //估值测试
    public static class BSPointRequestBody extends Parameter {
        @SerializedName("Days")
        public int days;
        @SerializedName("Sort")
        public int sort;
        @SerializedName("TopN")
        public int topN;
        @SerializedName("TopNType")
        public int topNType;
    }

    /**
     * Chat message body; topicPkId is a long, and every field takes its key from the naming
     * policy.
     */
    public static class MessageInsert extends Parameter {
        public String serverId;
        public String userName;
        public String headImg;
        public String nickName;
        public String content;
        public int positionType;
        public long topicPkId;
    }

    /**
     * 排行榜
     */
    public static class StockRankParameter extends Parameter {
        /**
         * RankType, Start and Lmt have no initializer and go out as 0 unless set; Ver and MarketId
         * are set to 0 explicitly.
         */
        @SerializedName("RankType")
        public int RankType;
        @SerializedName("Start")
        public int Start;
        @SerializedName("Lmt")
        public int Lmt;
        @SerializedName("Ver")
        public int Ver = 0;
        @SerializedName("MarketId")
        public int MarketId = 0;//type_all
        @SerializedName("allAEi")
        public int allAEi;
    }


    public static class StockPlateRangeParameter extends Parameter {
        /**
         * The Java field PlateEi is sent under the key PlateRankEi; the defaults give 1000001, Ver
         * 0, Start 0 and Lmt 20.
         */
        @SerializedName("PlateRankEi")
        public int PlateEi = 1000001;//地域
        @SerializedName("PlateType")
        public int PlateType;
        @SerializedName("RankType")
        public int RankType;
        @SerializedName("Ver")
        public int Ver = 0;
        @SerializedName("Start")
        public int Start = 0;
        @SerializedName("Lmt")
        public int Lmt = 20;
    }


    public static class StockInPlateRangeParameter extends Parameter {
        /**
         * Shares the Ver, Start and Lmt defaults of StockPlateRangeParameter, but here PlateEi is
         * sent under PlateEi and has no default.
         */
        @SerializedName("PlateEi")
        public int PlateEi;
        @SerializedName("RankType")
        public int RankType;
        @SerializedName("Ver")
        public int Ver = 0;
        @SerializedName("Start")
        public int Start = 0;
        @SerializedName("Lmt")
        public int Lmt = 20;
    }

    public static class RFCountParameter extends Parameter{
        /**
         * rfType is a long sent under RFType, the same type as BaseQuoteBean.rfType.
         */
        @SerializedName("RFType")
        public long rfType;
    }
}
