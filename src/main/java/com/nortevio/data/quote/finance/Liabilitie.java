/*
 * Holds one decoded record of report metadata and figures keyed by names such as TAssets and
 * TLiab, and has no behaviour of its own. Gson fills each field from the JSON key named in its
 * @SerializedName annotation. The Java field names can change freely, but the annotation strings
 * must match the incoming keys exactly. Every value is a String except FiscalPeriod and
 * IndustryType, which are ints. Many of the metadata keys repeat those in Profit, while InfoSource
 * and AnnoId appear only here.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and then sets fields by
 * reflection, so a key missing from the JSON leaves its String field null and its int field 0. The
 * fields are public and mutable, so any code holding an instance can change them after decoding,
 * and nothing keeps the values consistent with each other.
 */
public class Liabilitie {

    /**
     * Every JSON key here begins with a capital letter while every field begins in lower case, so
     * under Gson's default identity naming the annotation is the only link between them; removing
     * one leaves that field unset without any error. ActPubtime, PublishDate, EndDate and
     * EndDateRep are raw text, and no date parsing or validation happens here.
     */
    @SerializedName("ActPubtime")
    public String actPubtime;

    @SerializedName("MergedFlag")
    public String mergedFlag;

    @SerializedName("CurrencyCd")
    public String currencyCd;

    /**
     * Only this record type carries InfoSource; Profit has no field for it, and Gson silently
     * drops a JSON key that matches no field.
     */
    @SerializedName("InfoSource")
    public String infoSource;

    @SerializedName("EndDate")
    public String endDate;

    @SerializedName("EndDateRep")
    public String endDateRep;

    @SerializedName("PublishDate")
    public String publishDate;

    @SerializedName("IndustryCategory")
    public String industryCategory;

    /**
     * Gson reads a JSON number or a numeric string such as "4" into this int. A JSON null leaves
     * it at 0, while a value that is not a whole number, such as "4.5" or "Q4", makes the whole
     * decode throw instead of skipping this field. A 0 here therefore cannot be told apart from an
     * absent key.
     */
    @SerializedName("FiscalPeriod")
    public int fiscalPeriod;

    @SerializedName("ReportType")
    public String reportType;

    /**
     * Follows the same int rules as FiscalPeriod: a missing or null value gives 0, and non-integer
     * text aborts decoding of the record.
     */
    @SerializedName("IndustryType")
    public int industryType;

    /**
     * The key is spelled exactly as the JSON supplies it. Changing the annotation string to any
     * other spelling would leave this field null for every record, while renaming the Java field
     * has no effect on decoding.
     */
    @SerializedName("AccoutingStandards")
    public String accoutingStandards;

    /**
     * Each figure is a String so that Gson accepts either a JSON number or quoted text. A number
     * such as 1250000.5 is stored as the text "1250000.5" with no floating-point rounding, and
     * empty or non-numeric text is kept as given. Callers parse these themselves and must handle
     * null, which means the key was absent or null.
     */
    @SerializedName("CashCEquiv")
    public String cashCEquiv;

    @SerializedName("TradingFl")
    public String tradingFl;

    @SerializedName("Ncaa")
    public String ncaa;

    @SerializedName("SoldForRepurFa")
    public String soldForRepurFa;

    @SerializedName("DeposInOthBfi")
    public String deposInOthBfi;

    @SerializedName("NotesReceiv")
    public String notesReceiv;

    @SerializedName("Ae")
    public String ae;

    @SerializedName("LeaseLiab")
    public String leaseLiab;

    @SerializedName("LiabHeldForSale")
    public String liabHeldForSale;

    @SerializedName("AnnoId")
    public String annoId;

    @SerializedName("Ap")
    public String ap;

    @SerializedName("AccruedExp")
    public String accruedExp;

    @SerializedName("Caa")
    public String caa;

    @SerializedName("IntReceiv")
    public String intReceiv;

    @SerializedName("OthNca")
    public String othNca;

    @SerializedName("Lee")
    public String lee;

    @SerializedName("ReserUnePrem")
    public String reserUnePrem;

    @SerializedName("LtReceiv")
    public String ltReceiv;

    @SerializedName("Aa")
    public String aa;

    @SerializedName("Depos")
    public String depos;

    @SerializedName("OrdinRiskReser")
    public String ordinRiskReser;

    @SerializedName("OthLiab")
    public String othLiab;

    @SerializedName("ConstMaterials")
    public String constMaterials;

    @SerializedName("TransacRiskReser")
    public String transacRiskReser;

    @SerializedName("InvestAsReceiv")
    public String investAsReceiv;

    @SerializedName("Cae")
    public String cae;

    @SerializedName("TShEquity")
    public String tShEquity;

    @SerializedName("PolicyDivPayable")
    public String policyDivPayable;

    @SerializedName("OthAssets")
    public String othAssets;

    @SerializedName("OthCompreIncome")
    public String othCompreIncome;

    @SerializedName("TradingFa")
    public String tradingFa;

    @SerializedName("IntanAssets")
    public String intanAssets;

    @SerializedName("IndeptAccLiab")
    public String indeptAccLiab;

    @SerializedName("NrAr")
    public String nrAr;

    @SerializedName("TLiabEquity")
    public String tLiabEquity;

    @SerializedName("Le")
    public String le;

    @SerializedName("PreciMetals")
    public String preciMetals;

    @SerializedName("MinorityInt")
    public String minorityInt;

    @SerializedName("Cip")
    public String cip;

    /**
     * TLiab, like TAssets, TCa, TCl, TNca, TNcl and TLiabEquity, is decoded as an independent
     * value. Nothing in this class derives any field from others or checks sums between them, so
     * values whose parts do not add up are kept exactly as received.
     */
    @SerializedName("TLiab")
    public String tLiab;

    @SerializedName("LoanFrOthBankFi")
    public String loanFrOthBankFi;

    @SerializedName("IndemAccPayable")
    public String indemAccPayable;

    @SerializedName("TradingAmortizeFa")
    public String tradingAmortizeFa;

    @SerializedName("Cle")
    public String cle;

    @SerializedName("CbBorr")
    public String cbBorr;

    @SerializedName("PerpetualBondL")
    public String perpetualBondL;

    @SerializedName("IntPayable")
    public String intPayable;

    @SerializedName("RrReinsOutstdCla")
    public String rrReinsOutstdCla;

    @SerializedName("ContLiab")
    public String contLiab;

    @SerializedName("DebtInvest")
    public String debtInvest;

    @SerializedName("AssetsNc")
    public String assetsNc;

    @SerializedName("LtPayableTotal")
    public String ltPayableTotal;

    @SerializedName("TEquityAttrP")
    public String tEquityAttrP;

    @SerializedName("NpAp")
    public String npAp;

    @SerializedName("SurplusReser")
    public String surplusReser;

    @SerializedName("ProducBiolAssets")
    public String producBiolAssets;

    @SerializedName("LtPayrollPayable")
    public String ltPayrollPayable;

    @SerializedName("Sea")
    public String sea;

    @SerializedName("PhInvest")
    public String phInvest;

    @SerializedName("OthReceiv")
    public String othReceiv;

    @SerializedName("FixedAssets")
    public String fixedAssets;

    @SerializedName("InsurReser")
    public String insurReser;

    @SerializedName("Lea")
    public String lea;

    @SerializedName("OilAndGasAssets")
    public String oilAndGasAssets;

    @SerializedName("La")
    public String la;

    @SerializedName("TreasuryShare")
    public String treasuryShare;

    @SerializedName("RetainedEarnings")
    public String retainedEarnings;

    @SerializedName("PreferredStockE")
    public String preferredStockE;

    @SerializedName("Ar")
    public String ar;

    @SerializedName("PaidInCapital")
    public String paidInCapital;

    @SerializedName("PurResaleFa")
    public String purResaleFa;

    @SerializedName("OthReceivTotal")
    public String othReceivTotal;

    @SerializedName("RefundDepos")
    public String refundDepos;

    @SerializedName("FixedAssetsTotal")
    public String fixedAssetsTotal;

    @SerializedName("Cla")
    public String cla;

    /**
     * The key TradingOthCompreIncomevFa, with its lowercase v in the middle, is matched character
     * for character, because Gson compares keys case-sensitively.
     */
    @SerializedName("TradingOthCompreIncomevFa")
    public String tradingOthCompreIncomevFa;

    @SerializedName("Ncae")
    public String ncae;

    @SerializedName("OthPayable")
    public String othPayable;

    @SerializedName("NclWithin1y")
    public String nclWithin1y;

    @SerializedName("TNcl")
    public String tNcl;

    @SerializedName("ReinsurPayable")
    public String reinsurPayable;

    @SerializedName("DeferRevenue")
    public String deferRevenue;

    @SerializedName("HtmInvest")
    public String htmInvest;

    @SerializedName("RrReinsLthinsLiab")
    public String rrReinsLthinsLiab;

    @SerializedName("DisburLa")
    public String disburLa;

    @SerializedName("StBorr")
    public String stBorr;

    @SerializedName("InvestRealEstate")
    public String investRealEstate;

    @SerializedName("ReserLinsLiab")
    public String reserLinsLiab;

    @SerializedName("RrReinsLinsLiab")
    public String rrReinsLinsLiab;

    @SerializedName("Inventories")
    public String inventories;

    @SerializedName("OthNcl")
    public String othNcl;

    @SerializedName("Ncle")
    public String ncle;

    @SerializedName("CReserCb")
    public String cReserCb;

    @SerializedName("ForexDiffer")
    public String forexDiffer;

    @SerializedName("SpecificPayables")
    public String specificPayables;

    @SerializedName("AdvanceReceipts")
    public String advanceReceipts;

    @SerializedName("SubrogRecoReceiv")
    public String subrogRecoReceiv;

    @SerializedName("FixedTermDepos")
    public String fixedTermDepos;

    @SerializedName("DeferTaxLiab")
    public String deferTaxLiab;

    @SerializedName("EstimatedLiab")
    public String estimatedLiab;

    @SerializedName("FundsSecTradAgen")
    public String fundsSecTradAgen;

    @SerializedName("PremiumReceiv")
    public String premiumReceiv;

    @SerializedName("IndepAccAssets")
    public String indepAccAssets;

    @SerializedName("AvailForSaleFa")
    public String availForSaleFa;

    @SerializedName("PayrollPayable")
    public String payrollPayable;

    @SerializedName("ReinsurReserReceiv")
    public String reinsurReserReceiv;

    @SerializedName("OthDebtInvest")
    public String othDebtInvest;

    @SerializedName("OthEffectSa")
    public String othEffectSa;

    @SerializedName("SettProv")
    public String settProv;

    @SerializedName("See")
    public String see;

    @SerializedName("DivReceiv")
    public String divReceiv;

    @SerializedName("Goodwill")
    public String goodwill;

    @SerializedName("TaxesPayable")
    public String taxesPayable;

    @SerializedName("PremReceivAdva")
    public String premReceivAdva;

    @SerializedName("BondPayable")
    public String bondPayable;

    @SerializedName("RefundCapDepos")
    public String refundCapDepos;

    @SerializedName("PerpetualBondE")
    public String perpetualBondE;

    @SerializedName("OthEffectSe")
    public String othEffectSe;

    @SerializedName("CipTotal")
    public String cipTotal;

    @SerializedName("ReserLthinsLiab")
    public String reserLthinsLiab;

    @SerializedName("LtEquityInvest")
    public String ltEquityInvest;

    @SerializedName("CommisPayable")
    public String commisPayable;

    @SerializedName("TCl")
    public String tCl;

    @SerializedName("SpecialReser")
    public String specialReser;

    @SerializedName("OthEquityInstr")
    public String othEquityInstr;

    @SerializedName("Ncla")
    public String ncla;

    @SerializedName("LtBorr")
    public String ltBorr;

    @SerializedName("LtAmorExp")
    public String ltAmorExp;

    @SerializedName("LoanToOthBankFi")
    public String loanToOthBankFi;

    @SerializedName("FinanReceiv")
    public String finanReceiv;

    @SerializedName("NotesPayable")
    public String notesPayable;

    @SerializedName("UsageAssets")
    public String usageAssets;

    @SerializedName("CommonwealBiolAssets")
    public String commonwealBiolAssets;

    @SerializedName("NcaWithin1y")
    public String ncaWithin1y;

    @SerializedName("TNca")
    public String tNca;

    @SerializedName("FinanLeaseReceiv")
    public String finanLeaseReceiv;

    @SerializedName("DeferTaxAssets")
    public String deferTaxAssets;

    @SerializedName("DivPayable")
    public String divPayable;

    @SerializedName("AssetsHeldForSale")
    public String assetsHeldForSale;

    @SerializedName("CapitalReser")
    public String capitalReser;

    @SerializedName("ContAssets")
    public String contAssets;

    @SerializedName("DeposFrOthBfi")
    public String deposFrOthBfi;

    @SerializedName("DerivAssets")
    public String derivAssets;

    @SerializedName("DerivLiab")
    public String derivLiab;

    @SerializedName("FixedAssetsDisp")
    public String fixedAssetsDisp;

    @SerializedName("FundsSecUndwAgen")
    public String fundsSecUndwAgen;

    @SerializedName("LtPayable")
    public String ltPayable;

    @SerializedName("OthCa")
    public String othCa;

    @SerializedName("OthCl")
    public String othCl;

    @SerializedName("OthEquityInstrInvest")
    public String othEquityInstrInvest;

    @SerializedName("OthPayableTotal")
    public String othPayableTotal;

    @SerializedName("PhPledgeLoans")
    public String phPledgeLoans;

    @SerializedName("PreferredStockL")
    public String preferredStockL;

    @SerializedName("Prepayment")
    public String prepayment;

    /**
     * The key RD is two capitals while the field is rD. Without the annotation, Gson's default
     * naming would look for the key rD, and this field would never be filled.
     */
    @SerializedName("RD")
    public String rD;

    @SerializedName("ReinsurReceiv")
    public String reinsurReceiv;

    @SerializedName("ReserOutstdClaims")
    public String reserOutstdClaims;

    @SerializedName("RrReinsUnePrem")
    public String rrReinsUnePrem;

    @SerializedName("TAssets")
    public String tAssets;

    /**
     * Gson ignores declaration order, so fields can be added or moved anywhere in the class
     * without changing how any existing key decodes.
     */
    @SerializedName("TCa")
    public String tCa;
}
