/*
 * Holds one decoded record of report metadata and figures keyed by names such as Revenue and
 * NIncome, again with no methods. It repeats most of the metadata keys of Liabilitie, without
 * InfoSource and AnnoId, and then lists its figures, each mapped by its @SerializedName key. All
 * values are Strings except the int FiscalPeriod and IndustryType. The same Gson rules apply:
 * absent keys give null or 0, and unknown keys are ignored.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

/**
 * Instances come from the implicit no-argument constructor, after which Gson sets fields by
 * reflection. No code runs per field, and no value is validated beyond the String and int
 * conversions.
 */
public class Profit {

    @SerializedName("ActPubtime")
    public String actPubtime;

    @SerializedName("MergedFlag")
    public String mergedFlag;

    @SerializedName("CurrencyCd")
    public String currencyCd;

    @SerializedName("EndDate")
    public String endDate;

    @SerializedName("EndDateRep")
    public String endDateRep;

    @SerializedName("PublishDate")
    public String publishDate;

    @SerializedName("IndustryCategory")
    public String industryCategory;

    /**
     * As in Liabilitie, a whole number or numeric string fills this int, and a JSON null or
     * missing key leaves 0. Text such as "Q4" makes Gson throw for the entire record.
     */
    @SerializedName("FiscalPeriod")
    public int fiscalPeriod;

    @SerializedName("ReportType")
    public String reportType;

    @SerializedName("IndustryType")
    public int industryType;

    /**
     * This key uses the same spelling as its counterpart in Liabilitie; both annotations must stay
     * identical to the incoming key for the value to decode.
     */
    @SerializedName("AccoutingStandards")
    public String accoutingStandards;

    @SerializedName("CommisIncome")
    public String commisIncome;

    /**
     * AJInvestIncome maps to aJInvestIncome only through the annotation, because the two differ in
     * case and Gson's default naming compares keys case-sensitively.
     */
    @SerializedName("AJInvestIncome")
    public String aJInvestIncome;

    @SerializedName("ComprIncAttrP")
    public String comprIncAttrP;

    @SerializedName("NTrustIncome")
    public String nTrustIncome;

    @SerializedName("AssetsDispGain")
    public String assetsDispGain;

    @SerializedName("Aor")
    public String aor;

    @SerializedName("Cogs")
    public String cogs;

    @SerializedName("MinorityGain")
    public String minorityGain;

    @SerializedName("SellExp")
    public String sellExp;

    @SerializedName("NUndwrtSecIncome")
    public String nUndwrtSecIncome;

    @SerializedName("TProfit")
    public String tProfit;

    @SerializedName("GrossPremWrit")
    public String grossPremWrit;

    /**
     * Per-share figures stay Strings like the other amounts, so a JSON number such as 0.1 is kept
     * as the text "0.1" rather than a binary double. Converting it with BigDecimal preserves that
     * exact text value.
     */
    @SerializedName("DilutedEps")
    public String dilutedEps;

    @SerializedName("OthEffectOp")
    public String othEffectOp;

    @SerializedName("ReinsCostRefund")
    public String reinsCostRefund;

    @SerializedName("IntExpFinanExp")
    public String intExpFinanExp;

    @SerializedName("OperateProfit")
    public String operateProfit;

    @SerializedName("AeEffectNpp")
    public String aeEffectNpp;

    @SerializedName("NCompensPayout")
    public String nCompensPayout;

    @SerializedName("InvestIncome")
    public String investIncome;

    @SerializedName("Reinsur")
    public String reinsur;

    @SerializedName("ReserInsurLiab")
    public String reserInsurLiab;

    @SerializedName("OthOperRev")
    public String othOperRev;

    @SerializedName("OthEffectPci")
    public String othEffectPci;

    @SerializedName("GenlAdminExp")
    public String genlAdminExp;

    @SerializedName("IncomeTax")
    public String incomeTax;

    @SerializedName("ReinsurExp")
    public String reinsurExp;

    @SerializedName("TCogs")
    public String tCogs;

    @SerializedName("UnePremReser")
    public String unePremReser;

    @SerializedName("IntIncomeFinanExp")
    public String intIncomeFinanExp;

    /**
     * TRevenue, TCogs, TProfit and TComprIncome are decoded independently of the fields around
     * them. This class never computes one from the others or checks that they agree.
     */
    @SerializedName("TRevenue")
    public String tRevenue;

    /**
     * The key RDExp becomes the field rDExp. As with RD in Liabilitie, dropping the annotation
     * would leave this field null.
     */
    @SerializedName("RDExp")
    public String rDExp;

    @SerializedName("AdminExp")
    public String adminExp;

    @SerializedName("Atoc")
    public String atoc;

    @SerializedName("AeEffectOp")
    public String aeEffectOp;

    @SerializedName("CompensPayoutRefu")
    public String compensPayoutRefu;

    @SerializedName("AeEffectPci")
    public String aeEffectPci;

    @SerializedName("NSecTaIncome")
    public String nSecTaIncome;

    @SerializedName("BasicEps")
    public String basicEps;

    @SerializedName("OthEffectCi")
    public String othEffectCi;

    @SerializedName("OthGain")
    public String othGain;

    @SerializedName("AeEffectTp")
    public String aeEffectTp;

    @SerializedName("Revenue")
    public String revenue;

    @SerializedName("IntIncome")
    public String intIncome;

    @SerializedName("AeEffectNp")
    public String aeEffectNp;

    @SerializedName("CreditImpairLoss")
    public String creditImpairLoss;

    @SerializedName("FValueChgGain")
    public String fValueChgGain;

    @SerializedName("NcaDisploss")
    public String ncaDisploss;

    @SerializedName("NoperateExp")
    public String noperateExp;

    @SerializedName("AssetsImpairLoss")
    public String assetsImpairLoss;

    @SerializedName("PremRefund")
    public String premRefund;

    @SerializedName("IntExp")
    public String intExp;

    @SerializedName("OthEffectNp")
    public String othEffectNp;

    @SerializedName("QuitConcernNi")
    public String quitConcernNi;

    @SerializedName("BizTaxSurchg")
    public String bizTaxSurchg;

    @SerializedName("FinanExp")
    public String finanExp;

    @SerializedName("ForexGain")
    public String forexGain;

    @SerializedName("ComprIncAttrMS")
    public String comprIncAttrMS;

    @SerializedName("TComprIncome")
    public String tComprIncome;

    @SerializedName("SpecOr")
    public String specOr;

    @SerializedName("OthEffectNpp")
    public String othEffectNpp;

    @SerializedName("InsurLiabReserRefu")
    public String insurLiabReserRefu;

    @SerializedName("OthEffectTp")
    public String othEffectTp;

    @SerializedName("PremEarned")
    public String premEarned;

    @SerializedName("NIncomeAttrP")
    public String nIncomeAttrP;

    @SerializedName("PolicyDivPayt")
    public String policyDivPayt;

    @SerializedName("NIncomeBma")
    public String nIncomeBma;

    @SerializedName("AeEffectCi")
    public String aeEffectCi;

    @SerializedName("SpecToc")
    public String specToc;

    @SerializedName("GoingConcernNi")
    public String goingConcernNi;

    @SerializedName("OthComprIncome")
    public String othComprIncome;

    @SerializedName("OthOperCosts")
    public String othOperCosts;

    @SerializedName("ReserInsurContr")
    public String reserInsurContr;

    @SerializedName("NoperateIncome")
    public String noperateIncome;

    @SerializedName("NIncome")
    public String nIncome;

    @SerializedName("CommisExp")
    public String commisExp;

    @SerializedName("CompensPayout")
    public String compensPayout;

    /**
     * Field order carries no meaning for Gson, so fields can be added after this one or moved
     * without changing decoding.
     */
    @SerializedName("NetExpHIncome")
    public String netExpHIncome;
}
