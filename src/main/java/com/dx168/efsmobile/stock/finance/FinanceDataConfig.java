/*
 * Builds the fixed row layouts for three financial statements: the income statement, the balance
 * sheet and the cash flow statement. Each comes in four variants, for general companies, banks,
 * insurers and securities firms. Every method creates a new ArrayList, appends FinanceData rows in
 * the order they are to be shown, and returns it. No state is shared between methods or between
 * calls, so they can be called in any order. Each row pairs a camelCase identifier (empty on
 * heading rows) with a Chinese caption and a small number: 0 on most line items, 1 on section
 * headings and main totals, and 2 only on the opening assets heading of the balance-sheet lists.
 */
package com.dx168.efsmobile.stock.finance;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields and only static factory methods, so nothing needs setting up before a call. The
 * twelve methods form a grid of three statements times four business types; a caller picks the one
 * matching the statement and company type it wants to show.
 */
public class FinanceDataConfig {

    /**
     * Income-statement layout for general companies. It opens with a total-revenue group and a
     * total-cost group, each a 1 row followed by its 0 components, then runs down through
     * operating profit, total profit, net profit, earnings per share and comprehensive income. The
     * order of the add calls is the order of the returned rows.
     */
    public static List<FinanceData> getProfitIndustry() {

        // A new list and new rows are made on every call, so whatever a caller does to the
        // returned list or its rows cannot reach a later call.
        List<FinanceData> dataList = new ArrayList<>();

        // Index 0 is total revenue with 1 and index 1 is operating revenue with 0, so
        // getProfitIndustry().get(0) is the tRevenue row and get(1) is the revenue row. When
        // inserting new items under a headline row, keep the headline-with-1, items-with-0
        // pattern.
        dataList.add(new FinanceData("tRevenue", "营业总收入", 1));
        dataList.add(new FinanceData("revenue", "营业收入", 0));
        // Total cost opens the second group with 1; every row after it down to othGain carries 0
        // and breaks that cost or the surrounding results down.
        dataList.add(new FinanceData("tCogs", "营业总成本", 1));
        dataList.add(new FinanceData("cogs", "营业成本", 0));
        // Interest and commission expense and the insurance rows after them (surrender payments,
        // net claims, reserve provisions, policy dividends, reinsurance costs) are part of the
        // general-company layout too. This list therefore carries financial-business lines
        // alongside the ordinary cost lines.
        dataList.add(new FinanceData("intExp", "利息支出", 0));
        dataList.add(new FinanceData("commisExp", "手续费及佣金支出", 0));
        dataList.add(new FinanceData("premRefund", "退保金", 0));
        dataList.add(new FinanceData("nCompensPayout", "赔付支出净额", 0));
        dataList.add(new FinanceData("reserInsurContr", "提取保险合同准备金净额", 0));
        dataList.add(new FinanceData("policyDivPayt", "保单红利支出", 0));
        dataList.add(new FinanceData("reinsurExp", "分保费用", 0));
        // Business taxes and surcharges, selling, administrative and financial expenses and
        // impairment losses complete the ordinary cost breakdown under tCogs.
        dataList.add(new FinanceData("bizTaxSurchg", "营业税金及附加", 0));
        dataList.add(new FinanceData("sellExp", "销售费用", 0));
        dataList.add(new FinanceData("adminExp", "管理费用", 0));
        dataList.add(new FinanceData("finanExp", "财务费用", 0));
        dataList.add(new FinanceData("assetsImpairLoss", "资产减值损失", 0));
        // A caption ending in (损失以“-”号填列) says a loss is entered with a minus sign. The row is one
        // signed line, not a separate gain row and loss row, so only one identifier is needed for
        // it.
        dataList.add(new FinanceData("fValueChgGain", "公允价值变动收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("investIncome", "投资收益(损失以“-”号填列)", 0));
        // The 其中 prefix (of which) marks a breakdown of the row directly above. This row must stay
        // right under investIncome for its caption to read correctly; the same holds in the other
        // three income-statement methods.
        dataList.add(new FinanceData("aJInvestIncome", "其中:对联营企业和合营企业的投资收益", 0));
        dataList.add(new FinanceData("forexGain", "汇兑收益(损失以“-”号填列)", 0));
        // Asset-disposal gains and other gains appear in all four income-statement variants,
        // placed after the investment and exchange rows.
        dataList.add(new FinanceData("assetsDispGain", "资产处置收益", 0));
        dataList.add(new FinanceData("othGain", "其他收益", 0));
        // Operating profit is added with 0, like the item rows around it. The bank, insurance and
        // securities layouts add it with 0 as well.
        dataList.add(new FinanceData("operateProfit", "营业利润(亏损以“-”号填列)", 0));
        // Non-operating income and expense sit between operating profit and total profit.
        dataList.add(new FinanceData("noperateIncome", "营业外收入", 0));
        dataList.add(new FinanceData("noperateExp", "营业外支出", 0));
        // The non-current-asset disposal loss row appears only in this general-company income
        // statement; the three financial-business variants go straight from noperateExp to
        // tProfit.
        dataList.add(new FinanceData("ncaDisploss", "非流动资产处置损失", 0));
        // Total profit and net profit are the headline rows with 1 that follow the revenue and
        // cost groups, with income tax between them carrying 0.
        dataList.add(new FinanceData("tProfit", "利润总额(亏损总额以“-”号填列)", 1));
        dataList.add(new FinanceData("incomeTax", "所得税费用", 0));
        dataList.add(new FinanceData("nIncome", "净利润(净亏损以“-”号填列)", 1));
        // Going-concern and discontinued-operation net profit split net profit by whether
        // operations continue. They follow nIncome directly with 0.
        dataList.add(new FinanceData("goingConcernNi", "持续经营净利润", 0));
        dataList.add(new FinanceData("quitConcernNi", "终止经营净利润", 0));
        // Parent-attributable net profit and minority-shareholder gain split the same net profit
        // by owner and also carry 0.
        dataList.add(new FinanceData("nIncomeAttrP", "归属于母公司所有者(或股东)的净利润", 0));
        dataList.add(new FinanceData("minorityGain", "少数股东损益", 0));
        // Earnings per share is a heading only. Its identifier is empty, so it names no single
        // field, and the basic and diluted rows after it hold the per-share lines. The same
        // empty-identifier heading sits at the same place in all four income-statement methods.
        dataList.add(new FinanceData("", "每股收益", 1));
        dataList.add(new FinanceData("basicEps", "基本每股收益", 0));
        dataList.add(new FinanceData("dilutedEps", "稀释每股收益", 0));
        // Other comprehensive income comes before its total. The two attribution rows after
        // tComprIncome split that total between parent owners and minority shareholders.
        dataList.add(new FinanceData("othComprIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("tComprIncome", "综合收益总额", 1));
        dataList.add(new FinanceData("comprIncAttrP", "归属于母公司所有者(或股东)的综合收益总额", 0));
        dataList.add(new FinanceData("comprIncAttrMS", "归属于少数股东的综合收益总额", 0));

        // The caller gets the rows in insertion order. Nothing is sorted or filtered here, so
        // reordering the add calls reorders the statement on screen.
        return dataList;
    }

    /**
     * Bank income-statement layout. It has no total-revenue and total-cost pair: operating revenue
     * heads the list with 1 and is built from net interest and net commission income, and
     * operating expenses use the cogs identifier with 1.
     */
    public static List<FinanceData> getProfitBank() {

        List<FinanceData> dataList = new ArrayList<>();

        // revenue carries 1 here but 0 in getProfitIndustry. The same identifier can have a
        // different number depending on which variant built the row, so anything keyed on
        // identifier alone cannot assume one number for it.
        dataList.add(new FinanceData("revenue", "营业收入", 1));
        // Net interest income is followed by its two inputs, interest income and interest expense.
        // The commission rows below repeat the same net-then-parts shape.
        dataList.add(new FinanceData("nIntIncome", "利息净收入", 0));
        dataList.add(new FinanceData("intIncome", "利息收入", 0));
        dataList.add(new FinanceData("intExp", "利息支出", 0));
        dataList.add(new FinanceData("nCommisIncome", "手续费及佣金净收入", 0));
        dataList.add(new FinanceData("commisIncome", "手续费及佣金收入", 0));
        dataList.add(new FinanceData("commisExp", "手续费及佣金支出", 0));
        // The investment, fair-value, exchange, disposal and other-gain rows are the same
        // identifiers and captions as in the industry layout, though fair-value change comes after
        // investment income here.
        dataList.add(new FinanceData("investIncome", "投资收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("aJInvestIncome", "其中:对联营企业和合营企业的投资收益", 0));
        dataList.add(new FinanceData("fValueChgGain", "公允价值变动收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("forexGain", "汇兑收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("assetsDispGain", "资产处置收益", 0));
        dataList.add(new FinanceData("othGain", "其他收益", 0));
        dataList.add(new FinanceData("othOperRev", "其他业务收入", 0));
        // cogs is captioned 营业支出 (operating expenses) with 1 in the bank, insurance and securities
        // lists, while getProfitIndustry captions it 营业成本 with 0. The same identifier thus yields
        // a different caption and number per variant.
        dataList.add(new FinanceData("cogs", "营业支出", 1));
        dataList.add(new FinanceData("bizTaxSurchg", "营业税金及附加", 0));
        // The bank layout has one business-and-management expense row, genlAdminExp, in place of
        // the separate sellExp and adminExp rows of the industry layout.
        dataList.add(new FinanceData("genlAdminExp", "业务及管理费", 0));
        dataList.add(new FinanceData("assetsImpairLoss", "资产减值损失", 0));
        dataList.add(new FinanceData("othOperCosts", "其他业务成本", 0));
        // From operating profit down, the identifiers and captions match the industry layout,
        // except that ncaDisploss is absent.
        dataList.add(new FinanceData("operateProfit", "营业利润(亏损以“-”号填列)", 0));
        dataList.add(new FinanceData("noperateIncome", "营业外收入", 0));
        dataList.add(new FinanceData("noperateExp", "营业外支出", 0));
        dataList.add(new FinanceData("tProfit", "利润总额(亏损总额以“-”号填列)", 1));
        dataList.add(new FinanceData("incomeTax", "所得税费用", 0));
        dataList.add(new FinanceData("nIncome", "净利润(净亏损以“-”号填列)", 1));
        dataList.add(new FinanceData("goingConcernNi", "持续经营净利润", 0));
        dataList.add(new FinanceData("quitConcernNi", "终止经营净利润", 0));
        dataList.add(new FinanceData("nIncomeAttrP", "归属于母公司所有者(或股东)的净利润", 0));
        dataList.add(new FinanceData("minorityGain", "少数股东损益", 0));
        dataList.add(new FinanceData("", "每股收益", 1));
        dataList.add(new FinanceData("basicEps", "基本每股收益", 0));
        dataList.add(new FinanceData("dilutedEps", "稀释每股收益", 1));
        dataList.add(new FinanceData("othComprIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("tComprIncome", "综合收益总额", 1));
        dataList.add(new FinanceData("comprIncAttrP", "归属于母公司所有者(或股东)的综合收益总额", 0));
        dataList.add(new FinanceData("comprIncAttrMS", "归属于少数股东的综合收益总额", 0));

        return dataList;
    }


    /**
     * Insurance income-statement layout. Revenue is built from earned premiums and investment
     * results. The operating-expense group lists claims, reserve provisions, their recoveries and
     * reinsurance costs before the shared tail from operating profit to comprehensive income.
     */
    public static List<FinanceData> getProfitInsurance() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("revenue", "营业收入", 1));
        // Earned premiums comes first, then the premium-written row, the reinsurance premium
        // received within it, the ceded premium deducted, and the unearned-premium reserve
        // provision.
        dataList.add(new FinanceData("premEarned", "已赚保费", 0));
        dataList.add(new FinanceData("grossPremWrit", "保险业务收入", 0));
        dataList.add(new FinanceData("reinsIncome", "其中:分保费收入", 0));
        // The 减 prefix (less) is part of the caption only. The row is added with 0 like any other
        // item, so nothing here negates or subtracts a value.
        dataList.add(new FinanceData("reinsur", "减:分出保费", 0));
        dataList.add(new FinanceData("unePremReser", "提取未到期责任准备金", 0));
        dataList.add(new FinanceData("fValueChgGain", "公允价值变动收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("investIncome", "投资收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("aJInvestIncome", "其中:对联营企业和合营企业的投资收益", 0));
        dataList.add(new FinanceData("forexGain", "汇兑收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("assetsDispGain", "资产处置收益", 0));
        dataList.add(new FinanceData("othGain", "其他收益", 0));
        dataList.add(new FinanceData("othOperRev", "其他业务收入", 0));
        // Operating expenses heads the cost group with 1 and is followed by surrender payments,
        // then gross claims and insurance reserves each with a 摊回 (recovered) row after it.
        dataList.add(new FinanceData("cogs", "营业支出", 1));
        dataList.add(new FinanceData("premRefund", "退保金", 0));
        dataList.add(new FinanceData("compensPayout", "赔付支出", 0));
        // compensPayoutRefu and insurLiabReserRefu are the recovery rows for the gross rows
        // directly above them. Keep each right after its gross row so the 减 caption reads against
        // the right line.
        dataList.add(new FinanceData("compensPayoutRefu", "减:摊回赔付支出", 0));
        dataList.add(new FinanceData("reserInsurLiab", "提取保险责任准备金", 0));
        dataList.add(new FinanceData("insurLiabReserRefu", "减:摊回保险责任准备金", 0));
        dataList.add(new FinanceData("policyDivPayt", "保单红利支出", 0));
        dataList.add(new FinanceData("reinsurExp", "分保费用", 0));
        dataList.add(new FinanceData("bizTaxSurchg", "营业税金及附加", 0));
        dataList.add(new FinanceData("commisExp", "手续费及佣金支出", 0));
        dataList.add(new FinanceData("genlAdminExp", "业务及管理费", 0));
        // reinsCostRefund is the recovery of reinsurance costs and carries 0 like the other
        // deductions in this group.
        dataList.add(new FinanceData("reinsCostRefund", "减:摊回分保费用", 0));
        dataList.add(new FinanceData("othOperCosts", "其他业务成本", 0));
        dataList.add(new FinanceData("assetsImpairLoss", "资产减值损失", 0));
        dataList.add(new FinanceData("operateProfit", "营业利润(亏损以“-”号填列)", 0));
        dataList.add(new FinanceData("noperateIncome", "营业外收入", 0));
        dataList.add(new FinanceData("noperateExp", "营业外支出", 0));
        dataList.add(new FinanceData("tProfit", "利润总额(亏损总额以“-”号填列)", 1));
        dataList.add(new FinanceData("incomeTax", "所得税费用", 0));
        dataList.add(new FinanceData("nIncome", "净利润(净亏损以“-”号填列)", 1));
        dataList.add(new FinanceData("goingConcernNi", "持续经营净利润", 0));
        dataList.add(new FinanceData("quitConcernNi", "终止经营净利润", 0));
        dataList.add(new FinanceData("nIncomeAttrP", "归属于母公司所有者(或股东)的净利润", 0));
        dataList.add(new FinanceData("minorityGain", "少数股东损益", 0));
        dataList.add(new FinanceData("", "每股收益", 1));
        dataList.add(new FinanceData("basicEps", "基本每股收益", 0));
        dataList.add(new FinanceData("dilutedEps", "稀释每股收益", 0));
        dataList.add(new FinanceData("othComprIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("tComprIncome", "综合收益总额", 1));
        dataList.add(new FinanceData("comprIncAttrP", "归属于母公司所有者(或股东)的综合收益总额", 0));
        dataList.add(new FinanceData("comprIncAttrMS", "归属于少数股东的综合收益总额", 0));

        return dataList;
    }


    /**
     * Securities-firm income-statement layout. Operating revenue is led by net fee and commission
     * income, broken down into brokerage, underwriting and asset-management net income, then net
     * interest and investment results.
     */
    public static List<FinanceData> getProfitSecurity() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("revenue", "营业收入", 1));
        dataList.add(new FinanceData("nCommisIncome", "手续费及佣金净收入", 0));
        // Only the first of these three breakdown rows carries the 其中 prefix; the next two
        // continue the same breakdown of nCommisIncome. Keep the three together directly beneath
        // it.
        dataList.add(new FinanceData("nSecTaIncome", "其中:代理买卖证券业务净收入", 0));
        dataList.add(new FinanceData("nUndwrtSecIncome", "证券承销业务净收入", 0));
        dataList.add(new FinanceData("nTrustIncome", "委托客户资产管理业务净收入", 0));
        dataList.add(new FinanceData("nIntIncome", "利息净收入", 0));
        dataList.add(new FinanceData("investIncome", "投资收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("aJInvestIncome", "其中:对联营企业和合营企业的投资收益", 0));
        dataList.add(new FinanceData("fValueChgGain", "公允价值变动收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("forexGain", "汇兑收益(损失以“-”号填列)", 0));
        dataList.add(new FinanceData("assetsDispGain", "资产处置收益", 0));
        dataList.add(new FinanceData("othGain", "其他收益", 0));
        dataList.add(new FinanceData("othOperRev", "其他业务收入", 0));
        // From operating expenses on, the cost rows are the same as the bank layout's: taxes and
        // surcharges, business and management expenses, impairment losses and other operating
        // costs.
        dataList.add(new FinanceData("cogs", "营业支出", 1));
        dataList.add(new FinanceData("bizTaxSurchg", "营业税金及附加", 0));
        dataList.add(new FinanceData("genlAdminExp", "业务及管理费", 0));
        dataList.add(new FinanceData("assetsImpairLoss", "资产减值损失", 0));
        dataList.add(new FinanceData("othOperCosts", "其他业务成本", 0));
        dataList.add(new FinanceData("operateProfit", "营业利润(亏损以“-”号填列)", 0));
        dataList.add(new FinanceData("noperateIncome", "营业外收入", 0));
        dataList.add(new FinanceData("noperateExp", "营业外支出", 0));
        dataList.add(new FinanceData("tProfit", "利润总额(亏损总额以“-”号填列)", 1));
        dataList.add(new FinanceData("incomeTax", "所得税费用", 0));
        dataList.add(new FinanceData("nIncome", "净利润(净亏损以“-”号填列)", 1));
        dataList.add(new FinanceData("goingConcernNi", "持续经营净利润", 0));
        dataList.add(new FinanceData("quitConcernNi", "终止经营净利润", 0));
        dataList.add(new FinanceData("nIncomeAttrP", "归属于母公司所有者(或股东)的净利润", 0));
        dataList.add(new FinanceData("minorityGain", "少数股东损益", 0));
        dataList.add(new FinanceData("", "每股收益", 1));
        dataList.add(new FinanceData("basicEps", "基本每股收益", 0));
        dataList.add(new FinanceData("dilutedEps", "稀释每股收益", 0));
        dataList.add(new FinanceData("othComprIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("tComprIncome", "综合收益总额", 1));
        dataList.add(new FinanceData("comprIncAttrP", "归属于母公司所有者(或股东)的综合收益总额", 0));
        dataList.add(new FinanceData("comprIncAttrMS", "归属于少数股东的综合收益总额", 0));

        return dataList;
    }


    /**
     * General-company balance-sheet layout, the only balance-sheet variant split into current and
     * non-current sections for both assets and liabilities. Each section opens with an
     * empty-identifier heading with 1 and closes with a total row with 1. The asset, liability,
     * equity and combined totals then close the list.
     */
    public static List<FinanceData> getLiabilitieIndustry() {

        List<FinanceData> dataList = new ArrayList<>();

        // Assets heading with the number 2. The value 2 is used nowhere else in this file but as
        // the first row of the four balance-sheet methods, which sets this row apart from the
        // section headings that use 1.
        dataList.add(new FinanceData("", "资产", 2));
        // Current-assets heading, with an empty identifier and 1 like the other section headings
        // in this method.
        dataList.add(new FinanceData("", "流动资产", 1));
        // The current-asset items run from cash to other current assets. Financial-business items
        // such as settlement reserves, premiums receivable and reinsurance receivables sit among
        // them.
        dataList.add(new FinanceData("cashCEquiv", "货币资金", 0));
        dataList.add(new FinanceData("settProv", "结算备付金", 0));
        dataList.add(new FinanceData("loanToOthBankFi", "拆出资金", 0));
        dataList.add(new FinanceData("tradingFa", "交易性金融资产", 0));
        dataList.add(new FinanceData("derivAssets", "衍生金融资产", 0));
        dataList.add(new FinanceData("notesReceiv", "应收票据", 0));
        dataList.add(new FinanceData("ar", "应收账款", 0));
        dataList.add(new FinanceData("prepayment", "预付款项", 0));
        dataList.add(new FinanceData("premiumReceiv", "应收保费", 0));
        dataList.add(new FinanceData("reinsurReceiv", "应收分保账款", 0));
        dataList.add(new FinanceData("reinsurReserReceiv", "应收分保合同准备金", 0));
        dataList.add(new FinanceData("intReceiv", "应收利息", 0));
        dataList.add(new FinanceData("divReceiv", "应收股利", 0));
        dataList.add(new FinanceData("othReceiv", "其他应收款", 0));
        dataList.add(new FinanceData("purResaleFa", "买入返售金融资产", 0));
        dataList.add(new FinanceData("assetsHeldForSale", "划分为持有待售的资产", 0));
        dataList.add(new FinanceData("inventories", "存货", 0));
        dataList.add(new FinanceData("ncaWithin1y", "一年内到期的非流动资产", 0));
        dataList.add(new FinanceData("othCa", "其他流动资产", 0));
        // The current-assets total closes the section opened at the 流动资产 heading, and the
        // non-current heading follows at once.
        dataList.add(new FinanceData("tCa", "流动资产合计", 1));
        dataList.add(new FinanceData("", "非流动资产", 1));
        dataList.add(new FinanceData("disburLa", "发放委托贷款及垫款", 0));
        dataList.add(new FinanceData("availForSaleFa", "可供出售金融资产", 0));
        dataList.add(new FinanceData("htmInvest", "持有至到期投资", 0));
        dataList.add(new FinanceData("ltReceiv", "长期应收款", 0));
        dataList.add(new FinanceData("ltEquityInvest", "长期股权投资", 0));
        dataList.add(new FinanceData("investRealEstate", "投资性房地产", 0));
        dataList.add(new FinanceData("fixedAssets", "固定资产", 0));
        dataList.add(new FinanceData("cip", "在建工程", 0));
        dataList.add(new FinanceData("constMaterials", "工程物资", 0));
        dataList.add(new FinanceData("fixedAssetsDisp", "固定资产清理", 0));
        dataList.add(new FinanceData("producBiolAssets", "生产性生物资产", 0));
        dataList.add(new FinanceData("oilAndGasAssets", "油气资产", 0));
        dataList.add(new FinanceData("intanAssets", "无形资产", 0));
        dataList.add(new FinanceData("rD", "研发支出", 0));
        dataList.add(new FinanceData("goodwill", "商誉", 0));
        dataList.add(new FinanceData("ltAmorExp", "长期待摊费用", 0));
        dataList.add(new FinanceData("deferTaxAssets", "递延所得税资产", 0));
        dataList.add(new FinanceData("othNca", "其他非流动资产", 0));
        // The non-current total is followed by total assets, which ends the asset side.
        dataList.add(new FinanceData("tNca", "非流动资产合计", 1));
        dataList.add(new FinanceData("tAssets", "资产总计", 1));
        // Liabilities begin straight with the current-liabilities heading; this variant has no
        // separate 负债 heading above it.
        dataList.add(new FinanceData("", "流动负债", 1));
        dataList.add(new FinanceData("stBorr", "短期借款", 0));
        dataList.add(new FinanceData("cbBorr", "向中央银行借款", 0));
        dataList.add(new FinanceData("depos", "吸收存款", 0));
        dataList.add(new FinanceData("loanFrOthBankFi", "拆入资金", 0));
        dataList.add(new FinanceData("tradingFl", "交易性金融负债", 0));
        dataList.add(new FinanceData("derivLiab", "衍生金融负债", 0));
        dataList.add(new FinanceData("notesPayable", "应付票据", 0));
        dataList.add(new FinanceData("ap", "应付账款", 0));
        dataList.add(new FinanceData("advanceReceipts", "预收款项", 0));
        dataList.add(new FinanceData("soldForRepurFa", "卖出回购金融资产款", 0));
        dataList.add(new FinanceData("commisPayable", "应付手续费及佣金", 0));
        dataList.add(new FinanceData("payrollPayable", "应付职工薪酬", 0));
        dataList.add(new FinanceData("taxesPayable", "应交税费", 0));
        dataList.add(new FinanceData("intPayable", "应付利息", 0));
        dataList.add(new FinanceData("divPayable", "应付股利", 0));
        dataList.add(new FinanceData("othPayable", "其他应付款", 0));
        dataList.add(new FinanceData("reinsurPayable", "应付分保账款", 0));
        dataList.add(new FinanceData("insurReser", "保险合同准备金", 0));
        dataList.add(new FinanceData("fundsSecTradAgen", "代理买卖证券款", 0));
        dataList.add(new FinanceData("fundsSecUndwAgen", "代理承销证券款", 0));
        dataList.add(new FinanceData("liabHeldForSale", "划分为持有待售的负债", 0));
        dataList.add(new FinanceData("nclWithin1y", "一年内到期的非流动负债", 0));
        dataList.add(new FinanceData("accruedExp", "预提费用", 0));
        dataList.add(new FinanceData("othCl", "其他流动负债", 0));
        // The current-liabilities total is followed at once by the non-current-liabilities
        // heading, mirroring the split on the asset side.
        dataList.add(new FinanceData("tCl", "流动负债合计", 1));
        dataList.add(new FinanceData("", "非流动负债", 1));
        dataList.add(new FinanceData("ltBorr", "长期借款", 0));
        dataList.add(new FinanceData("bondPayable", "应付债券", 0));
        // Preferred stock and perpetual bonds appear twice, once under bonds payable and once
        // under other equity instruments. The captions 其中:优先股 and 永续债 are identical in both
        // places, so only the L and E suffixes on the identifiers keep the two pairs apart; a
        // lookup by identifier must use the suffixed form.
        dataList.add(new FinanceData("preferredStockL", "其中:优先股", 0));
        // perpetualBondL has no 其中 prefix, although it continues the breakdown begun on the row
        // above. Keep both rows directly under bondPayable.
        dataList.add(new FinanceData("perpetualBondL", "永续债", 0));
        dataList.add(new FinanceData("ltPayable", "长期应付款", 0));
        dataList.add(new FinanceData("ltPayrollPayable", "长期应付职工薪酬", 0));
        dataList.add(new FinanceData("specificPayables", "专项应付款", 0));
        dataList.add(new FinanceData("estimatedLiab", "预计负债", 0));
        dataList.add(new FinanceData("deferRevenue", "递延收益", 0));
        dataList.add(new FinanceData("deferTaxLiab", "递延所得税负债", 0));
        dataList.add(new FinanceData("othNcl", "其他非流动负债", 0));
        dataList.add(new FinanceData("tNcl", "非流动负债合计", 1));
        // Total liabilities follows the non-current total, and then the owners'-equity heading
        // opens the last section.
        dataList.add(new FinanceData("tLiab", "负债合计", 1));
        dataList.add(new FinanceData("", "所有者权益", 1));
        dataList.add(new FinanceData("paidInCapital", "实收资本(或股本)", 0));
        dataList.add(new FinanceData("othEquityInstr", "其他权益工具", 0));
        // These are the equity-side twins of preferredStockL and perpetualBondL, breaking down
        // othEquityInstr just above.
        dataList.add(new FinanceData("preferredStockE", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondE", "永续债", 0));
        dataList.add(new FinanceData("capitalReser", "资本公积", 0));
        // Treasury shares carry the 减 caption prefix but, like the other deductions, are added
        // with 0 and no sign change.
        dataList.add(new FinanceData("treasuryShare", "减:库存股", 0));
        dataList.add(new FinanceData("othCompreIncome", "其他综合收益", 0));
        // The special reserve row appears only in this general-company balance sheet; the
        // insurance, securities and bank lists go from othCompreIncome to surplusReser.
        dataList.add(new FinanceData("specialReser", "专项储备", 0));
        dataList.add(new FinanceData("surplusReser", "盈余公积", 0));
        dataList.add(new FinanceData("ordinRiskReser", "一般风险准备", 0));
        dataList.add(new FinanceData("retainedEarnings", "未分配利润", 0));
        dataList.add(new FinanceData("forexDiffer", "外币报表折算差额", 0));
        // Parent-owner equity total carries 1. Minority interest sits between it and the overall
        // equity total with 0, and the combined liabilities-and-equity total ends the list.
        dataList.add(new FinanceData("tEquityAttrP", "归属于母公司所有者权益合计", 1));
        dataList.add(new FinanceData("minorityInt", "少数股东权益", 0));
        dataList.add(new FinanceData("tShEquity", "所有者权益(或股东权益)合计", 1));
        dataList.add(new FinanceData("tLiabEquity", "负债和所有者权益(或股东权益)总计", 1));

        // As with every method here, the list goes back unsorted, so its order is the display
        // order.
        return dataList;
    }


    /**
     * Insurance balance-sheet layout. It has no current/non-current split: the assets heading is
     * followed directly by asset items, and a single 负债 heading with 1 introduces liabilities. The
     * equity rows then follow tLiab with no heading row of their own.
     */
    public static List<FinanceData> getLiabilitieInsurance() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "资产", 2));
        // Insurer-specific assets appear in this run: subrogation receivables, reinsurers' shares
        // of reserves, policy pledge loans, fixed-term deposits, capital guarantee deposits and
        // separate-account assets.
        dataList.add(new FinanceData("cashCEquiv", "货币资金", 0));
        dataList.add(new FinanceData("loanToOthBankFi", "拆出资金", 0));
        dataList.add(new FinanceData("tradingFa", "交易性金融资产", 0));
        dataList.add(new FinanceData("derivAssets", "衍生金融资产", 0));
        dataList.add(new FinanceData("purResaleFa", "买入返售金融资产", 0));
        dataList.add(new FinanceData("intReceiv", "应收利息", 0));
        dataList.add(new FinanceData("premiumReceiv", "应收保费", 0));
        dataList.add(new FinanceData("subrogRecoReceiv", "应收代位追偿款", 0));
        dataList.add(new FinanceData("reinsurReceiv", "应收分保账款", 0));
        // These four rows are the reinsurers' shares of unearned-premium, outstanding-claims, life
        // and long-term health reserves. They mirror the four reserve rows on the liability side
        // further down.
        dataList.add(new FinanceData("rrReinsUnePrem", "应收分保未到期责任准备金", 0));
        dataList.add(new FinanceData("rrReinsOutstdCla", "应收分保未决赔款准备金", 0));
        dataList.add(new FinanceData("rrReinsLinsLiab", "应收分保寿险责任准备金", 0));
        dataList.add(new FinanceData("rrReinsLthinsLiab", "应收分保长期健康险责任准备金", 0));
        dataList.add(new FinanceData("phPledgeLoans", "保户质押贷款", 0));
        dataList.add(new FinanceData("fixedTermDepos", "定期存款", 0));
        dataList.add(new FinanceData("availForSaleFa", "可供出售金融资产", 0));
        dataList.add(new FinanceData("htmInvest", "持有至到期投资", 0));
        dataList.add(new FinanceData("ltEquityInvest", "长期股权投资", 0));
        dataList.add(new FinanceData("refundCapDepos", "存出资本保证金", 0));
        dataList.add(new FinanceData("investRealEstate", "投资性房地产", 0));
        dataList.add(new FinanceData("fixedAssets", "固定资产", 0));
        dataList.add(new FinanceData("intanAssets", "无形资产", 0));
        dataList.add(new FinanceData("indepAccAssets", "独立账户资产", 0));
        dataList.add(new FinanceData("deferTaxAssets", "递延所得税资产", 0));
        dataList.add(new FinanceData("othAssets", "其他资产", 0));
        // Total assets closes the asset side with 1, and the liability heading follows directly,
        // since there is no section total between them.
        dataList.add(new FinanceData("tAssets", "资产总计", 1));
        // A single liabilities heading with 1. Short-term and long-term borrowing are listed in
        // one run beneath it, ending at tLiab.
        dataList.add(new FinanceData("", "负债", 1));
        dataList.add(new FinanceData("stBorr", "短期借款", 0));
        dataList.add(new FinanceData("loanFrOthBankFi", "拆入资金", 0));
        dataList.add(new FinanceData("tradingFl", "交易性金融负债", 0));
        dataList.add(new FinanceData("derivLiab", "衍生金融负债", 0));
        dataList.add(new FinanceData("soldForRepurFa", "卖出回购金融资产款", 0));
        dataList.add(new FinanceData("premReceivAdva", "预收保费", 0));
        dataList.add(new FinanceData("commisPayable", "应付手续费及佣金", 0));
        dataList.add(new FinanceData("reinsurPayable", "应付分保账款", 0));
        dataList.add(new FinanceData("payrollPayable", "应付职工薪酬", 0));
        dataList.add(new FinanceData("taxesPayable", "应交税费", 0));
        dataList.add(new FinanceData("indemAccPayable", "应付赔付款", 0));
        dataList.add(new FinanceData("policyDivPayable", "应付保单红利", 0));
        // Policyholder deposits and the four insurance reserve rows that follow are the
        // liability-side counterparts of the reinsurers' share rows among the assets.
        dataList.add(new FinanceData("phInvest", "保户储金及投资款", 0));
        dataList.add(new FinanceData("reserUnePrem", "未到期责任准备金", 0));
        dataList.add(new FinanceData("reserOutstdClaims", "未决赔款准备金", 0));
        dataList.add(new FinanceData("reserLinsLiab", "寿险责任准备金", 0));
        dataList.add(new FinanceData("reserLthinsLiab", "长期健康险责任准备金", 0));
        dataList.add(new FinanceData("ltBorr", "长期借款", 0));
        dataList.add(new FinanceData("bondPayable", "应付债券", 0));
        // The L-suffixed preferred-stock and perpetual-bond rows break down bondPayable, as in the
        // general-company layout.
        dataList.add(new FinanceData("preferredStockL", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondL", "永续债", 0));
        dataList.add(new FinanceData("indeptAccLiab", "独立账户负债", 0));
        dataList.add(new FinanceData("deferTaxLiab", "递延所得税负债", 0));
        dataList.add(new FinanceData("othLiab", "其他负债", 0));
        dataList.add(new FinanceData("tLiab", "负债合计", 1));
        // Equity items start straight after total liabilities, without an empty-identifier heading
        // row.
        dataList.add(new FinanceData("paidInCapital", "实收资本(或股本)", 0));
        dataList.add(new FinanceData("othEquityInstr", "其他权益工具", 0));
        dataList.add(new FinanceData("preferredStockE", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondE", "永续债", 0));
        dataList.add(new FinanceData("capitalReser", "资本公积", 0));
        dataList.add(new FinanceData("treasuryShare", "减:库存股", 0));
        dataList.add(new FinanceData("othCompreIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("surplusReser", "盈余公积", 0));
        dataList.add(new FinanceData("ordinRiskReser", "一般风险准备", 0));
        dataList.add(new FinanceData("retainedEarnings", "未分配利润", 0));
        dataList.add(new FinanceData("forexDiffer", "外币报表折算差额", 0));
        dataList.add(new FinanceData("tEquityAttrP", "归属于母公司所有者权益合计", 1));
        dataList.add(new FinanceData("minorityInt", "少数股东权益", 0));
        dataList.add(new FinanceData("tShEquity", "所有者权益(或股东权益)合计", 1));
        dataList.add(new FinanceData("tLiabEquity", "负债和所有者权益(或股东权益)总计", 1));

        return dataList;
    }


    /**
     * Securities-firm balance-sheet layout: one assets run, a 负债 heading, and, unlike the
     * insurance and bank layouts, an equity heading row before paidInCapital.
     */
    public static List<FinanceData> getLiabilitieSecurity() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "资产", 2));
        dataList.add(new FinanceData("cashCEquiv", "货币资金", 0));
        // Client deposits and client settlement reserves are 其中 breakdowns of the cash and
        // settlement-reserve rows directly above them. Each pair must stay adjacent for the
        // captions to read correctly.
        dataList.add(new FinanceData("clientDepos", "其中:客户资金存款", 0));
        dataList.add(new FinanceData("settProv", "结算备付金", 0));
        dataList.add(new FinanceData("clientProv", "其中:客户备付金", 0));
        dataList.add(new FinanceData("loanToOthBankFi", "拆出资金", 0));
        dataList.add(new FinanceData("tradingFa", "交易性金融资产", 0));
        dataList.add(new FinanceData("derivAssets", "衍生金融资产", 0));
        dataList.add(new FinanceData("purResaleFa", "买入返售金融资产", 0));
        dataList.add(new FinanceData("intReceiv", "应收利息", 0));
        // Refundable deposits appear only in this variant among the balance sheets.
        dataList.add(new FinanceData("refundDepos", "存出保证金", 0));
        dataList.add(new FinanceData("availForSaleFa", "可供出售金融资产", 0));
        dataList.add(new FinanceData("htmInvest", "持有至到期投资", 0));
        dataList.add(new FinanceData("ltEquityInvest", "长期股权投资", 0));
        dataList.add(new FinanceData("investRealEstate", "投资性房地产", 0));
        dataList.add(new FinanceData("fixedAssets", "固定资产", 0));
        dataList.add(new FinanceData("intanAssets", "无形资产", 0));
        // Trading seat fees are a 其中 breakdown of intangible assets and must stay directly under
        // intanAssets.
        dataList.add(new FinanceData("transacSeatFee", "其中:交易席位费", 0));
        dataList.add(new FinanceData("deferTaxAssets", "递延所得税资产", 0));
        dataList.add(new FinanceData("othAssets", "其他资产", 0));
        dataList.add(new FinanceData("tAssets", "资产总计", 1));
        dataList.add(new FinanceData("", "负债", 1));
        dataList.add(new FinanceData("stBorr", "短期借款", 0));
        // Pledged borrowings break down short-term borrowing and so stay under stBorr.
        dataList.add(new FinanceData("pledgeBorr", "其中:质押借款", 0));
        dataList.add(new FinanceData("loanFrOthBankFi", "拆入资金", 0));
        dataList.add(new FinanceData("tradingFl", "交易性金融负债", 0));
        dataList.add(new FinanceData("derivLiab", "衍生金融负债", 0));
        dataList.add(new FinanceData("soldForRepurFa", "卖出回购金融资产款", 0));
        // The agency securities trading and underwriting payables are shared with the
        // general-company balance sheet but absent from the insurance and bank ones.
        dataList.add(new FinanceData("fundsSecTradAgen", "代理买卖证券款", 0));
        dataList.add(new FinanceData("fundsSecUndwAgen", "代理承销证券款", 0));
        dataList.add(new FinanceData("payrollPayable", "应付职工薪酬", 0));
        dataList.add(new FinanceData("taxesPayable", "应交税费", 0));
        dataList.add(new FinanceData("intPayable", "应付利息", 0));
        dataList.add(new FinanceData("estimatedLiab", "预计负债", 0));
        dataList.add(new FinanceData("ltBorr", "长期借款", 0));
        dataList.add(new FinanceData("bondPayable", "应付债券", 0));
        dataList.add(new FinanceData("preferredStockL", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondL", "永续债", 0));
        dataList.add(new FinanceData("deferTaxLiab", "递延所得税负债", 0));
        dataList.add(new FinanceData("othLiab", "其他负债", 0));
        dataList.add(new FinanceData("tLiab", "负债合计", 1));
        // The equity heading with 1 gives this variant three labelled blocks: assets, liabilities
        // and equity.
        dataList.add(new FinanceData("", "所有者权益(或股东权益)", 1));
        dataList.add(new FinanceData("paidInCapital", "实收资本(或股本)", 0));
        dataList.add(new FinanceData("othEquityInstr", "其他权益工具", 0));
        dataList.add(new FinanceData("preferredStockE", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondE", "永续债", 0));
        dataList.add(new FinanceData("capitalReser", "资本公积", 0));
        dataList.add(new FinanceData("treasuryShare", "减:库存股", 0));
        dataList.add(new FinanceData("othCompreIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("surplusReser", "盈余公积", 0));
        dataList.add(new FinanceData("ordinRiskReser", "一般风险准备", 0));
        // The trading risk reserve is the one equity item found only in this variant. It sits
        // between the general risk reserve and retained earnings.
        dataList.add(new FinanceData("transacRiskReser", "交易风险准备", 0));
        dataList.add(new FinanceData("retainedEarnings", "未分配利润", 0));
        dataList.add(new FinanceData("forexDiffer", "外币报表折算差额", 0));
        dataList.add(new FinanceData("tEquityAttrP", "归属于母公司所有者权益合计", 1));
        dataList.add(new FinanceData("minorityInt", "少数股东权益", 0));
        dataList.add(new FinanceData("tShEquity", "所有者权益(或股东权益)合计", 1));
        dataList.add(new FinanceData("tLiabEquity", "负债和所有者权益(或股东权益)总计", 1));

        return dataList;
    }


    /**
     * Bank balance-sheet layout. Assets start with cash and central-bank balances and interbank
     * deposits. Liabilities, opened by a 负债 heading, start with central-bank borrowing and
     * deposits from other institutions. Equity rows follow tLiab without a heading.
     */
    public static List<FinanceData> getLiabilitieBank() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "资产", 2));
        // cReserCb takes the place of the cashCEquiv row used as the first asset item by the other
        // three balance-sheet variants.
        dataList.add(new FinanceData("cReserCb", "现金及存放中央银行款项", 0));
        dataList.add(new FinanceData("deposInOthBfi", "存放同业款项", 0));
        // Precious metals, interbank deposits placed, finance-lease receivables and
        // receivable-type investments appear only in this bank balance sheet.
        dataList.add(new FinanceData("preciMetals", "贵金属", 0));
        dataList.add(new FinanceData("loanToOthBankFi", "拆出资金", 0));
        dataList.add(new FinanceData("tradingFa", "交易性金融资产", 0));
        dataList.add(new FinanceData("derivAssets", "衍生金融资产", 0));
        dataList.add(new FinanceData("purResaleFa", "买入返售金融资产", 0));
        dataList.add(new FinanceData("intReceiv", "应收利息", 0));
        dataList.add(new FinanceData("disburLa", "发放委托贷款及垫款", 0));
        dataList.add(new FinanceData("finanLeaseReceiv", "应收融资租赁款", 0));
        dataList.add(new FinanceData("availForSaleFa", "可供出售金融资产", 0));
        dataList.add(new FinanceData("htmInvest", "持有至到期投资", 0));
        dataList.add(new FinanceData("investAsReceiv", "应收款项类投资", 0));
        dataList.add(new FinanceData("ltEquityInvest", "长期股权投资", 0));
        dataList.add(new FinanceData("investRealEstate", "投资性房地产", 0));
        dataList.add(new FinanceData("fixedAssets", "固定资产", 0));
        dataList.add(new FinanceData("cip", "在建工程", 0));
        dataList.add(new FinanceData("intanAssets", "无形资产", 0));
        dataList.add(new FinanceData("goodwill", "商誉", 0));
        dataList.add(new FinanceData("deferTaxAssets", "递延所得税资产", 0));
        dataList.add(new FinanceData("othAssets", "其他资产", 0));
        dataList.add(new FinanceData("tAssets", "资产总计", 1));
        dataList.add(new FinanceData("", "负债", 1));
        // Liabilities open with central-bank borrowing. There is no stBorr or ltBorr row anywhere
        // in this bank list.
        dataList.add(new FinanceData("cbBorr", "向中央银行借款", 0));
        dataList.add(new FinanceData("deposFrOthBfi", "同业及其他金融机构存放款项", 0));
        dataList.add(new FinanceData("loanFrOthBankFi", "拆入资金", 0));
        dataList.add(new FinanceData("tradingFl", "交易性金融负债", 0));
        dataList.add(new FinanceData("derivLiab", "衍生金融负债", 0));
        dataList.add(new FinanceData("soldForRepurFa", "卖出回购金融资产款", 0));
        // Customer deposits sit after the repurchase row in the middle of the liability run.
        dataList.add(new FinanceData("depos", "吸收存款", 0));
        dataList.add(new FinanceData("payrollPayable", "应付职工薪酬", 0));
        dataList.add(new FinanceData("taxesPayable", "应交税费", 0));
        dataList.add(new FinanceData("intPayable", "应付利息", 0));
        dataList.add(new FinanceData("estimatedLiab", "预计负债", 0));
        // bondPayable is followed by its L-suffixed breakdown rows, as in the other balance-sheet
        // variants.
        dataList.add(new FinanceData("bondPayable", "应付债券", 0));
        dataList.add(new FinanceData("preferredStockL", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondL", "永续债", 0));
        dataList.add(new FinanceData("deferTaxLiab", "递延所得税负债", 0));
        dataList.add(new FinanceData("othLiab", "其他负债", 0));
        dataList.add(new FinanceData("tLiab", "负债合计", 1));
        dataList.add(new FinanceData("paidInCapital", "实收资本(或股本)", 0));
        dataList.add(new FinanceData("othEquityInstr", "其他权益工具", 0));
        dataList.add(new FinanceData("preferredStockE", "其中:优先股", 0));
        dataList.add(new FinanceData("perpetualBondE", "永续债", 0));
        dataList.add(new FinanceData("capitalReser", "资本公积", 0));
        dataList.add(new FinanceData("treasuryShare", "减:库存股", 0));
        dataList.add(new FinanceData("othCompreIncome", "其他综合收益", 0));
        dataList.add(new FinanceData("surplusReser", "盈余公积", 0));
        dataList.add(new FinanceData("ordinRiskReser", "一般风险准备", 0));
        dataList.add(new FinanceData("retainedEarnings", "未分配利润", 0));
        dataList.add(new FinanceData("forexDiffer", "外币报表折算差额", 0));
        dataList.add(new FinanceData("tEquityAttrP", "归属于母公司所有者权益合计", 1));
        dataList.add(new FinanceData("minorityInt", "少数股东权益", 0));
        dataList.add(new FinanceData("tShEquity", "所有者权益(或股东权益)合计", 1));
        // The combined liabilities-and-equity total with 1 is the last row, matching the other
        // three balance-sheet methods.
        dataList.add(new FinanceData("tLiabEquity", "负债和所有者权益(或股东权益)总计", 1));

        return dataList;
    }


    /**
     * General-company cash-flow layout in three activity sections: operating, investing and
     * financing. Each section has an empty-identifier heading, an inflow subtotal, an outflow
     * subtotal and a net figure, all with 1. The exchange-rate effect and the change and balance
     * rows for cash follow.
     */
    public static List<FinanceData> getCashFlowIndustry() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "经营活动产生的现金流量", 1));
        // Operating inflows list sales receipts first, then financial-business inflows such as
        // deposit increases, central-bank and interbank borrowing, premiums, policyholder deposits
        // and repo funding, then tax refunds and other receipts.
        dataList.add(new FinanceData("cFrSaleGS", "销售商品、提供劳务收到的现金", 0));
        dataList.add(new FinanceData("nDeposIncrCFi", "客户存款和同业存放款项净增加额", 0));
        dataList.add(new FinanceData("nIncrBorrFrCb", "向中央银行借款净增加额", 0));
        dataList.add(new FinanceData("nIncBorrOthFi", "向其他金融机构拆入资金净增加额", 0));
        dataList.add(new FinanceData("premFrOrigContr", "收到原保险合同保费取得的现金", 0));
        dataList.add(new FinanceData("nReinsurPrem", "收到再保险业务现金净额", 0));
        dataList.add(new FinanceData("nIncPhDeposInv", "保户储金及投资款净增加额", 0));
        dataList.add(new FinanceData("nIncDispTradFa", "处置交易性金融资产净增加额", 0));
        dataList.add(new FinanceData("ifcCashIncr", "收取利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("nIncFrBorr", "拆入资金净增加额", 0));
        dataList.add(new FinanceData("nCapIncrRepur", "回购业务资金净增加额", 0));
        dataList.add(new FinanceData("refundOfTax", "收到的税费返还", 0));
        dataList.add(new FinanceData("cFrOthOperateA", "收到其他与经营活动有关的现金", 0));
        // The inflow subtotal closes the receipts run. The payment rows listed next lead up to the
        // outflow subtotal.
        dataList.add(new FinanceData("cInfFrOperateA", "经营活动现金流入小计", 1));
        // Goods-and-services payments appear among operating outflows only in this general-company
        // variant.
        dataList.add(new FinanceData("cPaidGS", "购买商品、接受劳务支付的现金", 0));
        dataList.add(new FinanceData("nIncDisburOfLa", "客户贷款及垫款净增加额", 0));
        dataList.add(new FinanceData("netIncrDeposInFi", "存放中央银行和同业款项净增加额", 0));
        dataList.add(new FinanceData("origContrCIndem", "支付原保险合同赔付款项的现金", 0));
        dataList.add(new FinanceData("cPaidIfc", "支付利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("cPaidPolDiv", "支付保单红利的现金", 0));
        dataList.add(new FinanceData("cPaidToForEmpl", "支付给职工以及为职工支付的现金", 0));
        dataList.add(new FinanceData("cPaidForTaxes", "支付的各项税费", 0));
        dataList.add(new FinanceData("cPaidForOthOpA", "支付其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfOperateA", "经营活动现金流出小计", 1));
        // Net operating cash flow ends the section. The pattern of heading, items, inflow
        // subtotal, items, outflow subtotal and net figure repeats for investing and financing in
        // all four cash-flow methods.
        dataList.add(new FinanceData("nCfOperateA", "经营活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "投资活动产生的现金流量", 1));
        dataList.add(new FinanceData("procSellInvest", "收回投资收到的现金", 0));
        dataList.add(new FinanceData("gainInvest", "取得投资收益收到的现金", 0));
        dataList.add(new FinanceData("dispFixAssetsOth", "处置固定资产、无形资产和其他长期资产收回的现金净额", 0));
        dataList.add(new FinanceData("nDispSubsOthBizC", "处置子公司及其他营业单位收到的现金净额", 0));
        dataList.add(new FinanceData("cFrOthInvestA", "收到其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrInvestA", "投资活动现金流入小计", 1));
        dataList.add(new FinanceData("purFixAssetsOth", "购建固定资产、无形资产和其他长期资产支付的现金", 0));
        dataList.add(new FinanceData("cPaidInvest", "投资支付的现金", 0));
        // The pledge-loan increase sits among investing outflows here and in the insurance
        // variant, but not in the securities or bank ones.
        dataList.add(new FinanceData("nIncrPledgeLoan", "质押贷款净增加额", 0));
        dataList.add(new FinanceData("nCPaidAcquis", "取得子公司及其他营业单位支付的现金净额", 0));
        dataList.add(new FinanceData("cPaidOthInvestA", "支付其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrInvestA", "投资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrInvestA", "投资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "筹资活动产生的现金流量", 1));
        dataList.add(new FinanceData("cFrCapContr", "吸收投资收到的现金", 0));
        // A 其中 breakdown of capital contributions received; keep it directly under cFrCapContr.
        dataList.add(new FinanceData("cFrMinoSSubs", "其中:子公司吸收少数股东投资收到的现金", 0));
        dataList.add(new FinanceData("cFrBorr", "取得借款收到的现金", 0));
        dataList.add(new FinanceData("cFrIssueBond", "发行债券收到的现金", 0));
        dataList.add(new FinanceData("cFrOthFinanA", "收到其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrFinanA", "筹资活动现金流入小计", 1));
        dataList.add(new FinanceData("cPaidForDebts", "偿还债务支付的现金", 0));
        dataList.add(new FinanceData("cPaidDivProfInt", "分配股利、利润或偿付利息支付的现金", 0));
        // A 其中 breakdown of dividends and interest paid; keep it directly under cPaidDivProfInt.
        dataList.add(new FinanceData("divProfSubsMinoS", "其中:子公司支付给少数股东的股利、利润", 0));
        dataList.add(new FinanceData("cPaidOthFinanA", "支付其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrFinanA", "筹资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrFinanA", "筹资活动产生的现金流量净额", 1));
        // The exchange-rate effect carries 0 and sits outside the three sections, between the
        // financing net figure and the net change in cash.
        dataList.add(new FinanceData("forexEffects", "汇率变动对现金及现金等价物的影响", 0));
        dataList.add(new FinanceData("nChangeInCash", "现金及现金等价物净增加额", 1));
        // The 加 prefix (add) is part of the caption only and no arithmetic happens here. The
        // opening balance is added with 0 between the net change and the closing balance, both
        // with 1.
        dataList.add(new FinanceData("nCeBegBal", "加:期初现金及现金等价物余额", 0));
        dataList.add(new FinanceData("nCeEndBal", "期末现金及现金等价物余额", 1));

        return dataList;
    }


    /**
     * Insurance cash-flow layout. The operating rows drop the sales, goods-payment,
     * interbank-borrowing, trading-asset and repo lines of the general-company list and keep the
     * deposit, premium, reinsurance and policyholder lines. The investing and financing sections
     * match the general-company list row for row.
     */
    public static List<FinanceData> getCashFlowInsurance() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "经营活动产生的现金流量", 1));
        dataList.add(new FinanceData("nDeposIncrCFi", "客户存款和同业存放款项净增加额", 0));
        dataList.add(new FinanceData("nIncrBorrFrCb", "向中央银行借款净增加额", 0));
        dataList.add(new FinanceData("premFrOrigContr", "收到原保险合同保费取得的现金", 0));
        dataList.add(new FinanceData("nReinsurPrem", "收到再保险业务现金净额", 0));
        dataList.add(new FinanceData("nIncPhDeposInv", "保户储金及投资款净增加额", 0));
        dataList.add(new FinanceData("ifcCashIncr", "收取利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("refundOfTax", "收到的税费返还", 0));
        dataList.add(new FinanceData("cFrOthOperateA", "收到其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrOperateA", "经营活动现金流入小计", 1));
        // The operating outflows open with loan and deposit increases, then claims, fee,
        // policy-dividend, staff, tax and other payments.
        dataList.add(new FinanceData("nIncDisburOfLa", "客户贷款及垫款净增加额", 0));
        dataList.add(new FinanceData("netIncrDeposInFi", "存放中央银行和同业款项净增加额", 0));
        dataList.add(new FinanceData("origContrCIndem", "支付原保险合同赔付款项的现金", 0));
        dataList.add(new FinanceData("cPaidIfc", "支付利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("cPaidPolDiv", "支付保单红利的现金", 0));
        dataList.add(new FinanceData("cPaidToForEmpl", "支付给职工以及为职工支付的现金", 0));
        dataList.add(new FinanceData("cPaidForTaxes", "支付的各项税费", 0));
        dataList.add(new FinanceData("cPaidForOthOpA", "支付其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfOperateA", "经营活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfOperateA", "经营活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "投资活动产生的现金流量", 1));
        dataList.add(new FinanceData("procSellInvest", "收回投资收到的现金", 0));
        dataList.add(new FinanceData("gainInvest", "取得投资收益收到的现金", 0));
        dataList.add(new FinanceData("dispFixAssetsOth", "处置固定资产、无形资产和其他长期资产收回的现金净额", 0));
        dataList.add(new FinanceData("nDispSubsOthBizC", "处置子公司及其他营业单位收到的现金净额", 0));
        dataList.add(new FinanceData("cFrOthInvestA", "收到其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrInvestA", "投资活动现金流入小计", 1));
        dataList.add(new FinanceData("purFixAssetsOth", "购建固定资产、无形资产和其他长期资产支付的现金", 0));
        dataList.add(new FinanceData("cPaidInvest", "投资支付的现金", 0));
        dataList.add(new FinanceData("nIncrPledgeLoan", "质押贷款净增加额", 0));
        dataList.add(new FinanceData("nCPaidAcquis", "取得子公司及其他营业单位支付的现金净额", 0));
        dataList.add(new FinanceData("cPaidOthInvestA", "支付其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrInvestA", "投资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrInvestA", "投资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "筹资活动产生的现金流量", 1));
        dataList.add(new FinanceData("cFrCapContr", "吸收投资收到的现金", 0));
        dataList.add(new FinanceData("cFrMinoSSubs", "其中:子公司吸收少数股东投资收到的现金", 0));
        dataList.add(new FinanceData("cFrBorr", "取得借款收到的现金", 0));
        dataList.add(new FinanceData("cFrIssueBond", "发行债券收到的现金", 0));
        dataList.add(new FinanceData("cFrOthFinanA", "收到其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrFinanA", "筹资活动现金流入小计", 1));
        dataList.add(new FinanceData("cPaidForDebts", "偿还债务支付的现金", 0));
        dataList.add(new FinanceData("cPaidDivProfInt", "分配股利、利润或偿付利息支付的现金", 0));
        dataList.add(new FinanceData("divProfSubsMinoS", "其中:子公司支付给少数股东的股利、利润", 0));
        dataList.add(new FinanceData("cPaidOthFinanA", "支付其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrFinanA", "筹资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrFinanA", "筹资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("forexEffects", "汇率变动对现金及现金等价物的影响", 0));
        dataList.add(new FinanceData("nChangeInCash", "现金及现金等价物净增加额", 1));
        dataList.add(new FinanceData("nCeBegBal", "加:期初现金及现金等价物余额", 0));
        dataList.add(new FinanceData("nCeEndBal", "期末现金及现金等价物余额", 1));

        return dataList;
    }


    /**
     * Securities cash-flow layout. The operating rows centre on interbank borrowing, disposals of
     * trading and available-for-sale assets, fees and repo funding. In the investing outflows
     * cPaidInvest comes before purFixAssetsOth, the reverse of the general-company and insurance
     * lists, and there is no pledge-loan row.
     */
    public static List<FinanceData> getCashFlowSecurity() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "经营活动产生的现金流量", 1));
        dataList.add(new FinanceData("nIncBorrOthFi", "向其他金融机构拆入资金净增加额", 0));
        dataList.add(new FinanceData("nIncDispTradFa", "处置交易性金融资产净增加额", 0));
        // The available-for-sale disposal row appears only in this securities cash-flow list.
        dataList.add(new FinanceData("nIncDispFaFs", "处置可供出售金融资产净增加额", 0));
        dataList.add(new FinanceData("ifcCashIncr", "收取利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("nIncFrBorr", "拆入资金净增加额", 0));
        dataList.add(new FinanceData("nCapIncrRepur", "回购业务资金净增加额", 0));
        dataList.add(new FinanceData("refundOfTax", "收到的税费返还", 0));
        dataList.add(new FinanceData("cFrOthOperateA", "收到其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrOperateA", "经营活动现金流入小计", 1));
        // The operating outflows here are just fees, staff, taxes and other payments; there are no
        // goods, loan or claim payments.
        dataList.add(new FinanceData("cPaidIfc", "支付利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("cPaidToForEmpl", "支付给职工以及为职工支付的现金", 0));
        dataList.add(new FinanceData("cPaidForTaxes", "支付的各项税费", 0));
        dataList.add(new FinanceData("cPaidForOthOpA", "支付其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfOperateA", "经营活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfOperateA", "经营活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "投资活动产生的现金流量", 1));
        dataList.add(new FinanceData("procSellInvest", "收回投资收到的现金", 0));
        dataList.add(new FinanceData("gainInvest", "取得投资收益收到的现金", 0));
        dataList.add(new FinanceData("dispFixAssetsOth", "处置固定资产、无形资产和其他长期资产收回的现金净额", 0));
        dataList.add(new FinanceData("nDispSubsOthBizC", "处置子公司及其他营业单位收到的现金净额", 0));
        dataList.add(new FinanceData("cFrOthInvestA", "收到其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrInvestA", "投资活动现金流入小计", 1));
        dataList.add(new FinanceData("cPaidInvest", "投资支付的现金", 0));
        dataList.add(new FinanceData("purFixAssetsOth", "购建固定资产、无形资产和其他长期资产支付的现金", 0));
        dataList.add(new FinanceData("nCPaidAcquis", "取得子公司及其他营业单位支付的现金净额", 0));
        dataList.add(new FinanceData("cPaidOthInvestA", "支付其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrInvestA", "投资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrInvestA", "投资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "筹资活动产生的现金流量", 1));
        dataList.add(new FinanceData("cFrCapContr", "吸收投资收到的现金", 0));
        dataList.add(new FinanceData("cFrMinoSSubs", "其中:子公司吸收少数股东投资收到的现金", 0));
        dataList.add(new FinanceData("cFrBorr", "取得借款收到的现金", 0));
        dataList.add(new FinanceData("cFrIssueBond", "发行债券收到的现金", 0));
        dataList.add(new FinanceData("cFrOthFinanA", "收到其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrFinanA", "筹资活动现金流入小计", 1));
        dataList.add(new FinanceData("cPaidForDebts", "偿还债务支付的现金", 0));
        dataList.add(new FinanceData("cPaidDivProfInt", "分配股利、利润或偿付利息支付的现金", 0));
        dataList.add(new FinanceData("divProfSubsMinoS", "其中:子公司支付给少数股东的股利、利润", 0));
        dataList.add(new FinanceData("cPaidOthFinanA", "支付其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrFinanA", "筹资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrFinanA", "筹资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("forexEffects", "汇率变动对现金及现金等价物的影响", 0));
        dataList.add(new FinanceData("nChangeInCash", "现金及现金等价物净增加额", 1));
        dataList.add(new FinanceData("nCeBegBal", "加:期初现金及现金等价物余额", 0));
        dataList.add(new FinanceData("nCeEndBal", "期末现金及现金等价物余额", 1));

        return dataList;
    }


    /**
     * Bank cash-flow layout. The operating inflows and outflows pair each balance movement with
     * its opposite: a net decrease in loans and placements or a net increase in deposits and
     * borrowing is listed as an inflow, and the reverse movements as outflows. Investing matches
     * the securities order, and financing has no cFrBorr row.
     */
    public static List<FinanceData> getCashFlowBank() {

        List<FinanceData> dataList = new ArrayList<>();

        dataList.add(new FinanceData("", "经营活动产生的现金流量", 1));
        dataList.add(new FinanceData("nDeposIncrCFi", "客户存款和同业存放款项净增加额", 0));
        dataList.add(new FinanceData("nIncrBorrFrCb", "向中央银行借款净增加额", 0));
        dataList.add(new FinanceData("nIncBorrOthFi", "向其他金融机构拆入资金净增加额", 0));
        // Pairing, traced: nDecrInDisburOfLa here (loans decreased) matches nIncDisburOfLa among
        // the outflows (loans increased). Likewise netDecrInDeposInFi pairs with netIncrDeposInFi,
        // and nDecrLoanToOthFi with nIncrLoansToOthFi.
        dataList.add(new FinanceData("nDecrInDisburOfLa", "发放贷款及垫款净减少额", 0));
        dataList.add(new FinanceData("netDecrInDeposInFi", "存放中央银行和同业款项净减少额", 0));
        dataList.add(new FinanceData("nDecrLoanToOthFi", "向其他金融机构拆出资金净减少额", 0));
        dataList.add(new FinanceData("ifcCashIncr", "收取利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("cFrOthOperateA", "收到其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrOperateA", "经营活动现金流入小计", 1));
        // Outflow counterparts of the three funding inflows above: nDeposDecrFrFi for
        // nDeposIncrCFi, nDecrBorrFrCb for nIncrBorrFrCb, and nDecrBorrFrOthFi for nIncBorrOthFi.
        dataList.add(new FinanceData("nDeposDecrFrFi", "客户存款和同业存放款项净减少额", 0));
        dataList.add(new FinanceData("nDecrBorrFrCb", "向中央银行借款净减少额", 0));
        dataList.add(new FinanceData("nDecrBorrFrOthFi", "向其他金融机构拆入资金净减少额", 0));
        dataList.add(new FinanceData("nIncDisburOfLa", "客户贷款及垫款净增加额", 0));
        dataList.add(new FinanceData("netIncrDeposInFi", "存放中央银行和同业款项净增加额", 0));
        dataList.add(new FinanceData("nIncrLoansToOthFi", "向其他金融机构拆出资金净增加额", 0));
        dataList.add(new FinanceData("cPaidIfc", "支付利息、手续费及佣金的现金", 0));
        dataList.add(new FinanceData("cPaidToForEmpl", "支付给职工以及为职工支付的现金", 0));
        dataList.add(new FinanceData("cPaidForTaxes", "支付的各项税费", 0));
        dataList.add(new FinanceData("cPaidForOthOpA", "支付其他与经营活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfOperateA", "经营活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfOperateA", "经营活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "投资活动产生的现金流量", 1));
        dataList.add(new FinanceData("procSellInvest", "收回投资收到的现金", 0));
        dataList.add(new FinanceData("gainInvest", "取得投资收益收到的现金", 0));
        dataList.add(new FinanceData("dispFixAssetsOth", "处置固定资产、无形资产和其他长期资产收回的现金净额", 0));
        dataList.add(new FinanceData("nDispSubsOthBizC", "处置子公司及其他营业单位收到的现金净额", 0));
        dataList.add(new FinanceData("cFrOthInvestA", "收到其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrInvestA", "投资活动现金流入小计", 1));
        // As in the securities list, cPaidInvest comes before purFixAssetsOth and no pledge-loan
        // row follows.
        dataList.add(new FinanceData("cPaidInvest", "投资支付的现金", 0));
        dataList.add(new FinanceData("purFixAssetsOth", "购建固定资产、无形资产和其他长期资产支付的现金", 0));
        dataList.add(new FinanceData("nCPaidAcquis", "取得子公司及其他营业单位支付的现金净额", 0));
        dataList.add(new FinanceData("cPaidOthInvestA", "支付其他与投资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrInvestA", "投资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrInvestA", "投资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("", "筹资活动产生的现金流量", 1));
        dataList.add(new FinanceData("cFrCapContr", "吸收投资收到的现金", 0));
        dataList.add(new FinanceData("cFrMinoSSubs", "其中:子公司吸收少数股东投资收到的现金", 0));
        // The financing inflows skip the borrowing-receipts row that the other three cash-flow
        // variants have, going from capital contributions straight to bond issuance.
        dataList.add(new FinanceData("cFrIssueBond", "发行债券收到的现金", 0));
        dataList.add(new FinanceData("cFrOthFinanA", "收到其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cInfFrFinanA", "筹资活动现金流入小计", 1));
        dataList.add(new FinanceData("cPaidForDebts", "偿还债务支付的现金", 0));
        dataList.add(new FinanceData("cPaidDivProfInt", "分配股利、利润或偿付利息支付的现金", 0));
        dataList.add(new FinanceData("divProfSubsMinoS", "其中:子公司支付给少数股东的股利、利润", 0));
        dataList.add(new FinanceData("cPaidOthFinanA", "支付其他与筹资活动有关的现金", 0));
        dataList.add(new FinanceData("cOutfFrFinanA", "筹资活动现金流出小计", 1));
        dataList.add(new FinanceData("nCfFrFinanA", "筹资活动产生的现金流量净额", 1));
        dataList.add(new FinanceData("forexEffects", "汇率变动对现金及现金等价物的影响", 0));
        dataList.add(new FinanceData("nChangeInCash", "现金及现金等价物净增加额", 1));
        dataList.add(new FinanceData("nCeBegBal", "加:期初现金及现金等价物余额", 0));
        // The closing cash balance with 1 ends all four cash-flow methods, after the
        // opening-balance row with 0.
        dataList.add(new FinanceData("nCeEndBal", "期末现金及现金等价物余额", 1));

        // A fresh list on every call, in the same order as the add calls above.
        return dataList;
    }
}
