/*
 * Gson target mirroring one statement object key by key: each field is bound by its
 * @SerializedName string, so a Java field can be renamed freely but the annotation must match the
 * incoming key exactly, case included. Almost every value is a String, which lets Gson keep a JSON
 * number's literal text and leaves null when the key is absent, so callers parse before any
 * arithmetic. Only industryType and fiscalPeriod are int, defaulting to 0.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class CashFlow {
    /**
     * The Spec keys form their own group beside the A-prefixed keys below; each is a separate JSON
     * key, so filling one never fills another.
     */
    @SerializedName("SpecCif")
    public String specCif;
    @SerializedName("SpecCof")
    public String specCof;
    @SerializedName("SpecOcif")
    public String specOcif;
    @SerializedName("SpecOcof")
    public String specOcof;
    @SerializedName("SpecFcif")
    public String specFcif;
    @SerializedName("SpecFcof")
    public String specFcof;
    @SerializedName("Aocif")
    public String aocif;
    @SerializedName("Aocof")
    public String aocof;
    @SerializedName("Acif")
    public String acif;
    @SerializedName("Acof")
    public String acof;
    /**
     * Ace and Acei are distinct keys, as are OthEffectCe and OthEffectCei further down; a
     * one-letter slip in an annotation silently moves a value into the wrong field.
     */
    @SerializedName("Ace")
    public String ace;
    @SerializedName("Acei")
    public String acei;
    @SerializedName("Anocf")
    public String anocf;
    @SerializedName("Anicf")
    public String anicf;
    @SerializedName("Anfcf")
    public String anfcf;
    @SerializedName("Afcif")
    public String afcif;
    @SerializedName("Afcof")
    public String afcof;
    /**
     * EndDate, ReportType, PublishDate and CurrencyCd are kept as raw text like the figures;
     * EndDateRep and ActPubtime further down are separate keys and are never filled from these.
     */
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("ReportType")
    public String reportType;
    @SerializedName("PublishDate")
    public String publishDate;
    @SerializedName("CurrencyCd")
    public String currencyCd;
    @SerializedName("IndustryCategory")
    public String industryCategory;
    /**
     * As an int, a missing key leaves 0, which reads the same as a real 0, and a fractional or
     * non-numeric value makes Gson throw and fail the whole parse; fiscalPeriod below behaves the
     * same.
     */
    @SerializedName("IndustryType")
    public int industryType;
    @SerializedName("NCfOperateA")
    public String nCfOperateA;
    @SerializedName("CInfFrOperateA")
    public String cInfFrOperateA;
    @SerializedName("COutfOperateA")
    public String cOutfOperateA;
    @SerializedName("CPaidGS")
    public String cPaidGS;
    @SerializedName("DivProfSubsMinoS")
    public String divProfSubsMinoS;
    @SerializedName("CFrSaleGS")
    public String cFrSaleGS;
    @SerializedName("CFrCapContr")
    public String cFrCapContr;
    @SerializedName("CFrMinoSSubs")
    public String cFrMinoSSubs;
    @SerializedName("OrigContrCIndem")
    public String origContrCIndem;
    @SerializedName("NCapIncrRepur")
    public String nCapIncrRepur;
    @SerializedName("CFrBorr")
    public String cFrBorr;
    @SerializedName("CFrIssueBond")
    public String cFrIssueBond;
    @SerializedName("CPaidForDebts")
    public String cPaidForDebts;
    @SerializedName("NIncrPledgeLoan")
    public String nIncrPledgeLoan;
    @SerializedName("CPaidDivProfInt")
    public String cPaidDivProfInt;
    @SerializedName("PremFrOrigContr")
    public String premFrOrigContr;
    @SerializedName("CFrOthFinanA")
    public String cFrOthFinanA;
    @SerializedName("CInfFrFinanA")
    public String cInfFrFinanA;
    @SerializedName("CPaidForOthOpA")
    public String cPaidForOthOpA;
    @SerializedName("COutfFrFinanA")
    public String cOutfFrFinanA;
    @SerializedName("CPaidToForEmpl")
    public String cPaidToForEmpl;
    @SerializedName("CPaidForTaxes")
    public String cPaidForTaxes;
    @SerializedName("NIncDisburOfLa")
    public String nIncDisburOfLa;
    /**
     * The annotation keeps the key spelled AccoutingStandards; Gson matches letter for letter, so
     * changing that spelling would stop this field from filling.
     */
    @SerializedName("AccoutingStandards")
    public String accoutingStandards;
    @SerializedName("NReinsurPrem")
    public String nReinsurPrem;
    @SerializedName("ActPubtime")
    public String actPubtime;
    @SerializedName("FiscalPeriod")
    public int fiscalPeriod;
    @SerializedName("EndDateRep")
    public String endDateRep;
    @SerializedName("MergedFlag")
    public String mergedFlag;
    @SerializedName("NIncrLoansToOthFi")
    public String nIncrLoansToOthFi;
    /**
     * NIncrLoansToOthFi and NDecrLoanToOthFi differ in more than one place (Incr/Decr,
     * Loans/Loan); copy each key exactly when adding similar fields.
     */
    @SerializedName("NDecrLoanToOthFi")
    public String nDecrLoanToOthFi;
    @SerializedName("NDeposIncrCFi")
    public String nDeposIncrCFi;
    @SerializedName("NDecrInDisburOfLa")
    public String nDecrInDisburOfLa;
    @SerializedName("NIncDispTradFa")
    public String nIncDispTradFa;
    @SerializedName("NIncBorrOthFi")
    public String nIncBorrOthFi;
    @SerializedName("NIncFrBorr")
    public String nIncFrBorr;
    @SerializedName("NIncrBorrFrCb")
    public String nIncrBorrFrCb;
    @SerializedName("NIncDispFaFs")
    public String nIncDispFaFs;
    @SerializedName("NIncPhDeposInv")
    public String nIncPhDeposInv;
    @SerializedName("OthEffectCe")
    public String othEffectCe;
    @SerializedName("NDeposDecrFrFi")
    public String nDeposDecrFrFi;
    @SerializedName("NetIncrDeposInFi")
    public String netIncrDeposInFi;
    @SerializedName("NetDecrInDeposInFi")
    public String netDecrInDeposInFi;
    @SerializedName("RefundOfTax")
    public String refundOfTax;
    @SerializedName("OthEffectCei")
    public String othEffectCei;
    @SerializedName("NDecrBorrFrCb")
    public String nDecrBorrFrCb;
    @SerializedName("NCfFrInvestA")
    public String nCfFrInvestA;
    @SerializedName("CFrOthInvestA")
    public String cFrOthInvestA;
    @SerializedName("CInfFrInvestA")
    public String cInfFrInvestA;
    @SerializedName("COutfFrInvestA")
    public String cOutfFrInvestA;
    @SerializedName("NChangeInCash")
    public String nChangeInCash;
    @SerializedName("IfcCashIncr")
    public String ifcCashIncr;
    @SerializedName("GainInvest")
    public String gainInvest;
    @SerializedName("DispFixAssetsOth")
    public String dispFixAssetsOth;
    @SerializedName("PurFixAssetsOth")
    public String purFixAssetsOth;
    /**
     * NCeBegBal and NCeEndBal are read independently; nothing here checks them against
     * NChangeInCash or any other figure.
     */
    @SerializedName("NCeBegBal")
    public String nCeBegBal;
    @SerializedName("ForexEffects")
    public String forexEffects;
    @SerializedName("NCeEndBal")
    public String nCeEndBal;
    @SerializedName("NCfFrFinanA")
    public String nCfFrFinanA;
    @SerializedName("CPaidInvest")
    public String cPaidInvest;
    @SerializedName("NDispSubsOthBizC")
    public String nDispSubsOthBizC;
    @SerializedName("CPaidIfc")
    public String cPaidIfc;
    @SerializedName("ProcSellInvest")
    public String procSellInvest;
    @SerializedName("CPaidPolDiv")
    public String cPaidPolDiv;
    @SerializedName("CFrOthOperateA")
    public String cFrOthOperateA;
    @SerializedName("CPaidOthInvestA")
    public String cPaidOthInvestA;
    @SerializedName("CPaidOthFinanA")
    public String cPaidOthFinanA;
    /**
     * Gson skips any JSON key that has no matching annotation here rather than rejecting the
     * object.
     */
    @SerializedName("NCPaidAcquis")
    public String nCPaidAcquis;
}
