/*
 * Declares the Retrofit POST calls for a stock's F10 data and its financial statements, each
 * returning an RxJava 2 Observable. All F10 calls except equity send a QuoteF10RequestBody. All
 * statement calls except index send Parameter.FinanceV2, so one built body can serve the summary,
 * indicators, profit, liabilities and cash flow. The nested enums supply the string values for
 * statement period, merge mode and statistic type; their getValue returns the constant's name, not
 * its label.
 */
package com.belromex.library.provider;

import com.nortevio.data.QuoteFinancialIndexResult;
import com.nortevio.data.QuoteInfoResult;
import com.nortevio.data.gp.QuoteF10;
import com.nortevio.data.gp.QuoteF10Fhsp;
import com.nortevio.data.gp.QuoteF10StockerStock;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.quote.ExecutiveInfo;
import com.nortevio.data.quote.finance.AssetsIndi;
import com.nortevio.data.quote.finance.CashFlow;
import com.nortevio.data.quote.finance.FinanceV2Bean;
import com.nortevio.data.quote.finance.Liabilitie;
import com.nortevio.data.quote.finance.Profit;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * F10 and financial statements of one stock. Like ValuedInfoApi, the paths resolve from the host
 * root, and the token header is added by QuoteTokenInterceptor.
 */
public interface QuoteInfoApi {

    @POST("/infoapi/v2/f10/company")
    Observable<QuoteInfoResult<QuoteF10.QuoteF10CompanyInfo>> queryStockCompany(@Body Parameter.QuoteF10RequestBody body);

    /**
     * Equity is the only F10 call with its own body type, StockEqulityRequestBody.
     */
    @POST("/infoapi/v2/f10/equity")
    Observable<QuoteInfoResult<QuoteF10StockerStock>> queryStockEqulity(@Body Parameter.StockEqulityRequestBody body);

    @POST("/infoapi/v2/f10/share")
    Observable<QuoteInfoResult<List<QuoteF10Fhsp>>> queryStockShare(@Body Parameter.QuoteF10RequestBody body);

    @POST("/infoapi/v2/f10/executives")
    Observable<QuoteInfoResult<List<ExecutiveInfo>>> queryCompanyExecutives(@Body Parameter.QuoteF10RequestBody body);

    @POST("/infoapi/v2/f10/keyindicate")
    Observable<QuoteInfoResult<List<QuoteF10.KeyIndicate>>> queryStockKeyIndicate(@Body Parameter.QuoteF10RequestBody body);

    @POST("/infoapi/v2/finance/summary")
    Observable<QuoteInfoResult<FinanceV2Bean>> queryFinanceV2(@Body Parameter.FinanceV2 body);

    /**
     * Index sends its own body type and gets a QuoteFinancialIndexResult directly, not data
     * wrapped in QuoteInfoResult.
     */
    @POST("/infoapi/v2/finance/index")
    Observable<QuoteFinancialIndexResult> queryFinancialIndex(@Body Parameter.FinancialIndexRequestBody body);

    @POST("/infoapi/v2/finance/indi")
    Observable<QuoteInfoResult<List<AssetsIndi>>> queryAssetsIndi(@Body Parameter.FinanceV2 body);

    @POST("/infoapi/v2/finance/profit")
    Observable<QuoteInfoResult<List<Profit>>> queryAssetsProfit(@Body Parameter.FinanceV2 body);

    @POST("/infoapi/v2/finance/liabilities")
    Observable<QuoteInfoResult<List<Liabilitie>>> queryAssetsLiabilitie(@Body Parameter.FinanceV2 body);

    @POST("/infoapi/v2/finance/cashflow")
    Observable<QuoteInfoResult<List<CashFlow>>> queryAssetsCashFlow(@Body Parameter.FinanceV2 body);

    /**
     * The statement period asked for, and the name each period shows after the year.
     */
    enum ReportType {
        ALL(""), Q1("一季报"), S1("中报"), Q3("三季报"), A("年报");

        private final String desc;

        ReportType(String desc) {
            this.desc = desc;
        }

        /**
         * Returns the constant's name, so Q3 sends "Q3"; the Chinese label is only reachable
         * through getDesc.
         */
        public String getValue() {
            return name();
        }

        /**
         * "" for a value that names no period.
         */
        public static String getDesc(String value) {
            // Compares against constant names exactly and case-sensitively. "Q3" gives Q3's label,
            // while "q3" or null fall through to the same fallback as an unknown name.
            for (ReportType type : values()) {
                if (type.name().equals(value)) return type.desc;
            }
            return "";
        }
    }

    /**
     * Figures accumulated over the reporting period, or of the single quarter.
     */
    enum MergedFlag {
        /**
         * Values are sent as the names REPORTING or ONE_QUARTER.
         */
        REPORTING, ONE_QUARTER;

        public String getValue() {
            return name();
        }
    }

    /**
     * The only statistic type; getValue yields "ORIGIN_YOY".
     */
    enum StatisticType {
        ORIGIN_YOY;

        public String getValue() {
            return name();
        }
    }
}
