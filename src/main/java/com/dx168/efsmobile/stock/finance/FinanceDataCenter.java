/*
 * Turns lists of financial report records into a display table, built as a list of rows where each
 * row is a list of cells. Row 0 holds one period label per column. convertAssetsIndi builds fixed
 * indicator sections from the parallel title and property lists below. convertProfit,
 * convertLiabilitie and convertCashFlow take their rows from a FinanceDataConfig model list,
 * chosen by the first record's industryType. Every value cell comes from a getFinanceDetailItem
 * overload, which reads a public String field by reflection from the current record and from the
 * record it is compared with. Periods are taken at even input indices, each paired with the record
 * right after it, giving at most ten columns.
 */
package com.dx168.efsmobile.stock.finance;

import com.nortevio.data.Result;
import com.nortevio.data.quote.finance.AssetsIndi;
import com.nortevio.data.quote.finance.CashFlow;
import com.nortevio.data.quote.finance.IndiCash;
import com.nortevio.data.quote.finance.IndiGrowth;
import com.nortevio.data.quote.finance.IndiLqd;
import com.nortevio.data.quote.finance.IndiPs;
import com.nortevio.data.quote.finance.IndiRtn;
import com.nortevio.data.quote.finance.IndiTrnovr;
import com.nortevio.data.quote.finance.Liabilitie;
import com.nortevio.data.quote.finance.Profit;
import com.belromex.library.provider.QuoteInfoApi;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static lists and static methods; the lists are only read here, so every call builds
 * its table from the same shared labels and field names.
 */
public class FinanceDataCenter {
    private static final String TAG = "FinanceDataCenter";
    /**
     * Labels for the per-share section. Entry 0 is the section heading and has no field, so label
     * i pairs with propertyIndiPs entry i - 1; this list has 16 entries against 15 there.
     */
    static List<String> titleIndiPs = Arrays.asList(
            "每股",
            "基本每股收益",
            "稀释每股收益",
            "摊薄每股收益",
            "每股净资产",
            "每股营业总收入",
            "每股营业收入",
            "每股营业利润",
            "每股息税前利润",
            "每股资本公积",
            "每股盈余公积",
            "每股公积金",
            "每股未分配利润",
            "每股留存收益",
            "每股经营活动产生的现金流量净额",
            "每股现金流量净额"
    );
    /**
     * Names of public String fields on IndiPs, read by reflection. A name that matches no field
     * yields the default dash value instead of failing.
     */
    static List<String> propertyIndiPs = Arrays.asList(
            "basicEps",
            "dilutedEps",
            "eps",
            "nAssetPs",
            "tRevPs",
            "revPs",
            "opPs",
            "ebitPs",
            "cReserPs",
            "sReserPs",
            "reserPs",
            "rePs",
            "tRePs",
            "nCfOperAPs",
            "nCInCashPs"
    );

    /**
     * Labels paired index for index with propertyIndiRtn, ten each. The section heading is not in
     * this list; convertAssetsIndi inserts it separately after the rows are filled.
     */
    static List<String> titleIndiRtn = Arrays.asList(
            "销售毛利率",
            "销售净利润率",
            "净资产收益率(摊薄)",
            "净资产收益率(平均)",
            "净资产收益率(加权平均)",
            "净资产收益率(扣除摊薄)",
            "净资产收益率(扣除加权平均)",
            "总资产净利率",
            "总资产报酬率",
            "投入资本回报率"
    );
    /**
     * Field names on IndiRtn, read in the same order as titleIndiRtn.
     */
    static List<String> propertyIndiRtn = Arrays.asList(
            "grossMargin",
            "npMargin",
            "roe",
            "roeA",
            "roeW",
            "roeCut",
            "roeCutW",
            "roa",
            "roaEbit",
            "roic"
            );

    /**
     * Labels paired index for index with propertyIndiGrowth, sixteen each.
     */
    static List<String> titleIndiGrowth = Arrays.asList(
            "营业总收入同比增长",
            "营业收入同比增长",
            "营业利润同比增长",
            "利润总额同比增长",
            "净利润同比增长",
            "归属于母公司净利润同比增长",
            "归属于母公司净利润(扣除)同比增长",
            "基本每股收益同比增长",
            "稀释每股收益同比增长",
            "净资产收益率(摊薄)同比增长",
            "经营活动产生的现金流量净额同比增长",
            "每股经营活动产生的现金流量净额同比增长",
            "总资产相对年初增长",
            "净资产相对年初增长",
            "归属于母公司的股东权益相对年初增长",
            "每股净资产相对年初增长");
    /**
     * Field names on IndiGrowth, in the same order as titleIndiGrowth.
     */
    static List<String> propertyIndiGrowth = Arrays.asList(
            "tRevenueYoy",
            "revenueYoy",
            "operProfitYoy",
            "tProfitYoy",
            "niYoy",
            "niAttrPYoy",
            "niAttrPCutYoy",
            "basicEpsYoy",
            "dilutedEpsYoy",
            "roeYoy",
            "nCfOpaYoy",
            "nCfOpaPsYoy",
            "taYtd",
            "naYtd",
            "teAttrPYtd",
            "naPsYtd");


    /**
     * Labels paired index for index with propertyIndiTrnovr, eleven each.
     */
    static List<String> titleIndiTrnovr = Arrays.asList(
            "固定资产周转率",
            "固定资产合计周转率",
            "流动资产周转率",
            "总资产周转率",
            "存货周转率",
            "存货周转天数",
            "应收账款周转率",
            "应收账款周转天数",
            "营业周期",
            "应付账款周转率",
            "应付账款周转天数");
    /**
     * Field names on IndiTrnovr, in the same order as titleIndiTrnovr.
     */
    static List<String> propertyIndiTrnovr = Arrays.asList(
            "faTurnover",
            "tfaTurnover",
            "caTurnover",
            "taTurnover",
            "invenTurnover",
            "daysInven",
            "arTurnover",
            "daysAr",
            "operCycle",
            "apTurnover",
            "daysAp");

    /**
     * Labels paired index for index with propertyIndiLqd, twenty-eight each; adding a label
     * without its field name shifts every later row's value.
     */
    static List<String> titleIndiLqd = Arrays.asList(
            "流动比率",
            "速动比率",
            "保守速动比率",
            "营业利润/流动负债",
            "营业利润/负债合计",
            "资产负债率",
            "产权比率",
            "负债合计/归属于母公司的股东权益",
            "归属于母公司的股东权益/负债合计",
            "归属于母公司的股东权益/带息债务",
            "有形净资产/负债合计",
            "有形净资产/带息债务",
            "有形净资产/净债务",
            "息税折旧摊销前利润/负债合计",
            "息税折旧摊销前利润/带息债务",
            "货币资金/带息流动负债",
            "货币资金/流动负债",
            "经营活动现金流量净额/流动负债",
            "经营活动现金流量净额/负债合计",
            "经营活动现金流量净额/带息债务",
            "经营活动现金流量净额/净债务",
            "经营活动现金流量净额/非流动负债",
            "非筹资性现金流量净额/流动负债",
            "非筹资性现金流量净额/负债总额",
            "非流动负债与营运资金比率",
            "EBIT利息保障倍数",
            "EBITDA利息保障倍数",
            "现金流量利息保障倍数");
    /**
     * Field names on IndiLqd, in the same order as titleIndiLqd.
     */
    static List<String> propertyIndiLqd = Arrays.asList(
            "currentRatio",
            "quickRatio",
            "squickRatio",
            "opCl",
            "opTl",
            "assetLiabRatio",
            "equityRatio",
            "tlTeap",
            "teapTl",
            "teapId",
            "nTanATl",
            "nTanAId",
            "nTanANd",
            "ebitdaTl",
            "ebitdaId",
            "cashIcl",
            "cashCl",
            "nCfOpaCl",
            "nCfOpaLiab",
            "nCfOpaId",
            "nCfOpaNd",
            "nCfOpaNcl",
            "nCfNfaCl",
            "nCfNfaLiab",
            "nclWc",
            "timesInteEbit",
            "timesInteEbitda",
            "timesInteCf");

    /**
     * Labels paired index for index with propertyIndiCash, twelve each.
     */
    static List<String> titleIndiCash = Arrays.asList(
            "应收账款/营业收入",
            "预收款项/营业收入",
            "销售商品提供劳务收到的现金/营业收入",
            "经营活动产生的现金流量净额/营业总收入",
            "经营活动产生的现金流量净额/营业收入",
            "经营活动产生的现金流量净额/经营活动净收益",
            "经营活动产生的现金流量净额/营业利润",
            "投资支出/折旧和摊销",
            "全部资产现金回收率",
            "经营活动产生的现金流量净额占比",
            "投资活动产生的现金流量净额占比",
            "筹资活动产生的现金流量净额占比");
    /**
     * Field names on IndiCash, in the same order as titleIndiCash.
     */
    static List<String> propertyIndiCash = Arrays.asList(
            "arR",
            "advRR",
            "cfsgsR",
            "nCfOpaTr",
            "nCfOpaR",
            "nCfOpaOpap",
            "nCfOpaOp",
            "pFixaODa",
            "cRcvryA",
            "nCfOpaPropt",
            "nCfIaPropt",
            "nCfFaPropt");


    /**
     * Builds six sections in a fixed order: per-share, return, growth, turnover, liquidity and
     * cash. Row 0 is the period header. Each section fills its rows for the first column, then
     * adds later columns, then inserts its heading row. Returns null when data is null or empty,
     * unlike the other converters, which return an empty list. assetsIndiResult must not be null,
     * and each record's endDate needs at least four characters.
     */
    public static List<List<FinanceDetailContentItem>> convertAssetsIndi(Result<List<AssetsIndi>> assetsIndiResult) {
        List<AssetsIndi> data = assetsIndiResult.data;

        // Stays null when data is null, so the method returns null in that case.
        List<List<FinanceDetailContentItem>> list = null;
        if (data != null) {
            if (data.size() == 0) {
                return null;
            }
            list = new ArrayList<>();
            AssetsIndi current = null;
            AssetsIndi _prev = null;

            current = data.get(0);
            //第二条数据默认没有，算增长率用
            if (data.size() == 1) {
                // A blank AssetsIndi marked with statisticsType "333" becomes the comparison
                // record when only one period exists. Every later "333" check compares references
                // against the same string literal to detect this marker.
                _prev = new AssetsIndi();
                _prev.statisticsType = "333";
            } else {
                _prev = data.get(1);
            }
            // prev stays the comparison for data[0] and feeds the first column of every section.
            // _prev is the variable the column loops reassign for later columns.
            final AssetsIndi prev = _prev;


            // Row 0 of this section is the heading, with titleType 2 and no value cell content.
            // Rows 1 to 15 carry the first period's value, compared against prev.
            for (int i = 0; i < titleIndiPs.size(); i++) {
                List<FinanceDetailContentItem> rowList = new ArrayList<>();
                FinanceDetailContentItem rowItem = new FinanceDetailContentItem();
                FinanceDetailItem detailItem = new FinanceDetailItem();
                detailItem.setTitle(titleIndiPs.get(i));
                detailItem.setTitleType(i == 0 ? 2 : 0);
                rowItem.setDetailTitle(detailItem);
                rowList.add(rowItem);
                // Rows are appended before the header row exists, so list index k is per-share row
                // k here. The column loop below depends on that when it calls list.get(i1 + 1).
                list.add(rowList);

                if (i != 0) {
                    rowItem.setDetailContent(getFinanceDetailItem(IndiPs.class, current.indiPs, prev.indiPs, propertyIndiPs.get(i - 1)));
                }
            }

            List<FinanceDetailContentItem> firstRowList = new ArrayList<>();
            FinanceDetailContentItem firstRowItem = new FinanceDetailContentItem();
            FinanceDetailItem dateItem = new FinanceDetailItem();
            // The label is the year part of endDate plus the report-type description. substring
            // throws if endDate is null or shorter than four characters.
            dateItem.setTitle(current.endDate.substring(0, 4) + QuoteInfoApi.ReportType.getDesc(current.reportType));
            firstRowItem.setDetailContent(dateItem);
            // With no earlier period to compare against, the first column's header cell gets
            // setHasTb(false).
            if (prev.statisticsType == "333") {
                firstRowItem.setHasTb(false);
            }
            firstRowList.add(firstRowItem);

            // Set to data.size() only when this loop pairs the last record with the marker record;
            // otherwise it stays -1. Later sections test i + 1 against it to repeat the same
            // pairing without rechecking the size.
            int prevndex = -1;
            // The label lets the break below leave the whole if block as soon as the last record
            // has been used.
            index:
            if (prev.statisticsType != "333") {
                // each period is compared with the following one, which is then skipped
                for (int i = 2; i < data.size() && i < 20; i++) {
                    // Trace with size 5: at i=2, data[2] pairs with data[3]. The extra i++ plus
                    // the loop step make the next i 4. Since 4 + 1 equals size, data[4] gets the
                    // marker, prevndex becomes 5, and the loop stops. Columns show data[0],
                    // data[2] and data[4]. With size 4, only i=2 runs and prevndex stays -1.
                    current = data.get(i);
                    boolean breakAfter = false;
                    if (i + 1 == data.size()) {
                        _prev = new AssetsIndi();
                        _prev.statisticsType = "333";
                        breakAfter = true;
                        prevndex = i + 1;
                    } else {
                        _prev = data.get(i + 1);
                    }

                    // The header cell is added in the same pass as this column's values, so header
                    // and value rows keep the same number of cells.
                    FinanceDetailContentItem rowItem = new FinanceDetailContentItem();
                    FinanceDetailItem detailItem = new FinanceDetailItem();
                    detailItem.setTitle(current.endDate.substring(0, 4) + QuoteInfoApi.ReportType.getDesc(current.reportType));
                    rowItem.setDetailContent(detailItem);
                    if (_prev.statisticsType == "333") {
                        rowItem.setHasTb(false);
                    }
                    firstRowList.add(rowItem);

                    for (int i1 = 0; i1 < propertyIndiPs.size(); i1++) {
                        FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiPs.class, current.indiPs, _prev.indiPs, propertyIndiPs.get(i1));
                        // The offset is 1 because row 0 of list is still the per-share heading
                        // row; the period header row is inserted only after this loop.
                        List<FinanceDetailContentItem> rowList = list.get(i1 + 1);

                        FinanceDetailContentItem _FinanceCellItem;

                        // Reuses a cell already at index i, otherwise appends one. Each row gains
                        // one cell per column while i rises by two, so values land in column
                        // order.
                        if (i < rowList.size()) {
                            _FinanceCellItem = rowList.get(i);
                        } else {
                            _FinanceCellItem = new FinanceDetailContentItem();
                            rowList.add(_FinanceCellItem);
                        }

                        _FinanceCellItem.setDetailContent(financeDetailItem);
                    }
                    // Stepping past the record just used as _prev keeps odd-index records from
                    // ever becoming their own column.
                    if (breakAfter) {
                        break index;
                    } else {
                        i++;
                    }
                }
            }

            // Inserting the header at index 0 shifts every section row down by one. This is done
            // after the per-share fill because that loop addressed rows from index 0.
            list.add(0, firstRowList);


            // The column loop left current on the last column's record; each section starts again
            // from data[0] for its first column.
            current = data.get(0);


            int index;
            // Position where this section's first data row lands. The fill loop addresses rows
            // from here before the heading is inserted at the same index.
            final int _indexIndiRtn = list.size();
            for (index = 0; index < titleIndiRtn.size(); index++) {
                List<FinanceDetailContentItem> rowList = new ArrayList<>();
                FinanceDetailContentItem firstCellItem = new FinanceDetailContentItem();
                FinanceDetailItem detailItem = new FinanceDetailItem();
                detailItem.setTitle(titleIndiRtn.get(index));
                detailItem.setTitleType(0);
                firstCellItem.setDetailTitle(detailItem);
                rowList.add(firstCellItem);
                list.add(rowList);

                // First-column value for data[0], compared against prev, which is data[1] or the
                // marker record.
                FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiRtn.class, current.indiRtn, prev.indiRtn, propertyIndiRtn.get(index));

                firstCellItem.setDetailContent(financeDetailItem);
            }

            // Uses the same stepping as the per-share loop, so it visits the same records. Testing
            // i + 1 == prevndex picks the marker exactly when the per-share loop reached the last
            // record: at odd sizes prevndex equals size, and at even sizes i + 1 stays below size.
            if (prev.statisticsType != "333") {
                for (int i = 2; i < data.size() && i < 20; i++) {
                    current = data.get(i);
                    boolean breakAfter = false;

                    if (i + 1 == prevndex) {
                        _prev = new AssetsIndi();
                        _prev.statisticsType = "333";
                        breakAfter = true;
                    } else {
                        _prev = data.get(i + 1);
                    }

                    for (int i1 = 0; i1 < propertyIndiRtn.size(); i1++) {
                        FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiRtn.class, current.indiRtn, _prev.indiRtn, propertyIndiRtn.get(i1));
                        // Rows of this section start at _indexIndiRtn, because its heading row has
                        // not been inserted yet.
                        List<FinanceDetailContentItem> rowList = list.get(_indexIndiRtn + i1);

                        FinanceDetailContentItem _FinanceCellItem;

                        if (i < rowList.size()) {
                            _FinanceCellItem = rowList.get(i);
                        } else {
                            _FinanceCellItem = new FinanceDetailContentItem();
                            rowList.add(_FinanceCellItem);
                        }

                        _FinanceCellItem.setDetailContent(financeDetailItem);
                    }
                    if (breakAfter) {
                        break;
                    } else {
                        i++;
                    }
                }
            }

            List<FinanceDetailContentItem> rowList = new ArrayList<>();
            FinanceDetailContentItem firstCellItem = new FinanceDetailContentItem();
            FinanceDetailItem detailItem = new FinanceDetailItem();
            detailItem.setTitle("盈利能力");
            detailItem.setTitleType(2);
            firstCellItem.setDetailTitle(detailItem);
            rowList.add(firstCellItem);
            // Inserted after filling because it shifts this section's rows down by one. Inserting
            // it earlier would move the indices that the loop above used.
            list.add(_indexIndiRtn, rowList);


            current = data.get(0);


            // Start index of the growth rows, captured before its heading row is inserted.
            final int _indexGrowth = list.size();
            for (index = 0; index < titleIndiGrowth.size(); index++) {
                rowList = new ArrayList<>();
                firstCellItem = new FinanceDetailContentItem();
                detailItem = new FinanceDetailItem();
                detailItem.setTitle(titleIndiGrowth.get(index));
                detailItem.setTitleType(0);
                firstCellItem.setDetailTitle(detailItem);
                rowList.add(firstCellItem);
                list.add(rowList);

                FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiGrowth.class, current.indiGrowth, prev.indiGrowth, propertyIndiGrowth.get(index));

                firstCellItem.setDetailContent(financeDetailItem);
                // Unlike the return section, growth cells with no earlier period are flagged with
                // setHasTb(false).
                if (prev.statisticsType == "333") {
                    firstCellItem.setHasTb(false);
                }
            }

            // Adds the growth values for data[2], data[4] and later columns, pairing each with the
            // same record the per-share loop used.
            if (prev.statisticsType != "333") {
                for (int i = 2; i < data.size() && i < 20; i++) {
                    current = data.get(i);
                    boolean breakAfter = false;
                    if (i + 1 == prevndex) {
                        _prev = new AssetsIndi();
                        _prev.statisticsType = "333";
                        breakAfter = true;
                    } else {
                        _prev = data.get(i + 1);
                    }

                    for (int i1 = 0; i1 < propertyIndiGrowth.size(); i1++) {
                        FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiGrowth.class, current.indiGrowth, _prev.indiGrowth, propertyIndiGrowth.get(i1));
                        List<FinanceDetailContentItem> rowList1 = list.get(_indexGrowth + i1);

                        FinanceDetailContentItem _FinanceCellItem;

                        if (i < rowList1.size()) {
                            _FinanceCellItem = rowList1.get(i);
                        } else {
                            _FinanceCellItem = new FinanceDetailContentItem();
                            rowList1.add(_FinanceCellItem);
                        }

                        _FinanceCellItem.setDetailContent(financeDetailItem);
                        // Only the last column, whose comparison is the marker record, is flagged
                        // here.
                        if (_prev.statisticsType == "333") {
                            _FinanceCellItem.setHasTb(false);
                        }
                    }
                    if (breakAfter) {
                        break;
                    } else {
                        i++;
                    }
                }
            }

            rowList = new ArrayList<>();
            firstCellItem = new FinanceDetailContentItem();
            detailItem = new FinanceDetailItem();
            detailItem.setTitle("成长能力");
            detailItem.setTitleType(2);
            firstCellItem.setDetailTitle(detailItem);
            rowList.add(firstCellItem);
            // The heading goes in at _indexGrowth, pushing the sixteen growth rows down by one.
            list.add(_indexGrowth, rowList);


            current = data.get(0);


            // Start index of the turnover rows, captured before the heading is inserted.
            final int _indexTrnover = list.size();
            for (index = 0; index < titleIndiTrnovr.size(); index++) {
                rowList = new ArrayList<>();
                firstCellItem = new FinanceDetailContentItem();
                detailItem = new FinanceDetailItem();
                detailItem.setTitle(titleIndiTrnovr.get(index));
                detailItem.setTitleType(0);
                firstCellItem.setDetailTitle(detailItem);
                rowList.add(firstCellItem);
                list.add(rowList);

                FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiTrnovr.class, current.indiTrnovr, prev.indiTrnovr, propertyIndiTrnovr.get(index));

                firstCellItem.setDetailContent(financeDetailItem);
                // Flags first-column cells when data[0] has no record to compare with.
                if (prev.statisticsType == "333") {
                    firstCellItem.setHasTb(false);
                }
            }

            // Adds the remaining turnover columns with the same pairing and stepping as the
            // earlier sections.
            if (prev.statisticsType != "333") {
                for (int i = 2; i < data.size() && i < 20; i++) {
                    current = data.get(i);
                    boolean breakAfter = false;
                    if (i + 1 == prevndex) {
                        _prev = new AssetsIndi();
                        _prev.statisticsType = "333";
                        breakAfter = true;
                    } else {
                        _prev = data.get(i + 1);
                    }

                    for (int i1 = 0; i1 < propertyIndiTrnovr.size(); i1++) {
                        FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiTrnovr.class, current.indiTrnovr, _prev.indiTrnovr, propertyIndiTrnovr.get(i1));
                        List<FinanceDetailContentItem> rowList1 = list.get(_indexTrnover + i1);

                        FinanceDetailContentItem _FinanceCellItem;

                        if (i < rowList1.size()) {
                            _FinanceCellItem = rowList1.get(i);
                        } else {
                            _FinanceCellItem = new FinanceDetailContentItem();
                            rowList1.add(_FinanceCellItem);
                        }

                        _FinanceCellItem.setDetailContent(financeDetailItem);
                        // Marks the cell of a column whose comparison record is the marker.
                        if (_prev.statisticsType == "333") {
                            _FinanceCellItem.setHasTb(false);
                        }
                    }
                    if (breakAfter) {
                        break;
                    } else {
                        i++;
                    }
                }

            }

            rowList = new ArrayList<>();
            firstCellItem = new FinanceDetailContentItem();
            detailItem = new FinanceDetailItem();
            detailItem.setTitle("营运能力");
            detailItem.setTitleType(2);
            firstCellItem.setDetailTitle(detailItem);
            rowList.add(firstCellItem);
            // The heading insert comes after all turnover values are placed, for the same index
            // reason as the return section.
            list.add(_indexTrnover, rowList);


            current = data.get(0);


            // Start index of the liquidity rows, the largest section at twenty-eight rows.
            final int _indexLqd = list.size();
            for (index = 0; index < titleIndiLqd.size(); index++) {
                rowList = new ArrayList<>();
                firstCellItem = new FinanceDetailContentItem();
                detailItem = new FinanceDetailItem();
                detailItem.setTitle(titleIndiLqd.get(index));
                detailItem.setTitleType(0);
                firstCellItem.setDetailTitle(detailItem);
                rowList.add(firstCellItem);
                list.add(rowList);

                FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiLqd.class, current.indiLqd, prev.indiLqd, propertyIndiLqd.get(index));

                firstCellItem.setDetailContent(financeDetailItem);
                if (prev.statisticsType == "333") {
                    firstCellItem.setHasTb(false);
                }
            }

            // Adds the remaining liquidity columns; rows are found at _indexLqd + i1 until the
            // heading is inserted.
            if (prev.statisticsType != "333") {
                for (int i = 2; i < data.size() && i < 20; i++) {
                    current = data.get(i);
                    boolean breakAfter = false;
                    if (i + 1 == prevndex) {
                        _prev = new AssetsIndi();
                        _prev.statisticsType = "333";
                        breakAfter = true;
                    } else {
                        _prev = data.get(i + 1);
                    }

                    for (int i1 = 0; i1 < propertyIndiLqd.size(); i1++) {
                        FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiLqd.class, current.indiLqd, _prev.indiLqd, propertyIndiLqd.get(i1));
                        List<FinanceDetailContentItem> rowList1 = list.get(_indexLqd + i1);

                        FinanceDetailContentItem _FinanceCellItem;

                        if (i < rowList1.size()) {
                            _FinanceCellItem = rowList1.get(i);
                        } else {
                            _FinanceCellItem = new FinanceDetailContentItem();
                            rowList1.add(_FinanceCellItem);
                        }

                        _FinanceCellItem.setDetailContent(financeDetailItem);
                        if (_prev.statisticsType == "333") {
                            _FinanceCellItem.setHasTb(false);
                        }
                    }
                    if (breakAfter) {
                        break;
                    } else {
                        i++;
                    }
                }
            }

            rowList = new ArrayList<>();
            firstCellItem = new FinanceDetailContentItem();
            detailItem = new FinanceDetailItem();
            detailItem.setTitle("偿债能力");
            detailItem.setTitleType(2);
            firstCellItem.setDetailTitle(detailItem);
            rowList.add(firstCellItem);
            // Inserts the liquidity heading above its rows once they are complete.
            list.add(_indexLqd, rowList);


            current = data.get(0);


            // Start index of the cash rows, the last section appended.
            final int _indexCash = list.size();
            for (index = 0; index < titleIndiCash.size(); index++) {
                rowList = new ArrayList<>();
                firstCellItem = new FinanceDetailContentItem();
                detailItem = new FinanceDetailItem();
                detailItem.setTitle(titleIndiCash.get(index));
                detailItem.setTitleType(0);
                firstCellItem.setDetailTitle(detailItem);
                rowList.add(firstCellItem);
                list.add(rowList);

                FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiCash.class, current.indiCash, prev.indiCash, propertyIndiCash.get(index));

                firstCellItem.setDetailContent(financeDetailItem);
                if (prev.statisticsType == "333") {
                    firstCellItem.setHasTb(false);
                }
            }

            // Adds the remaining cash columns with the same record pairing.
            if (prev.statisticsType != "333") {
                for (int i = 2; i < data.size() && i < 20; i++) {
                    current = data.get(i);
                    boolean breakAfter = false;

                    if (i + 1 == prevndex) {
                        _prev = new AssetsIndi();
                        _prev.statisticsType = "333";
                        breakAfter = true;
                    } else {
                        _prev = data.get(i + 1);
                    }

                    for (int i1 = 0; i1 < propertyIndiCash.size(); i1++) {
                        FinanceDetailItem financeDetailItem = getFinanceDetailItem(IndiCash.class, current.indiCash, _prev.indiCash, propertyIndiCash.get(i1));
                        List<FinanceDetailContentItem> rowList1 = list.get(_indexCash + i1);

                        FinanceDetailContentItem _FinanceCellItem;

                        if (i < rowList1.size()) {
                            _FinanceCellItem = rowList1.get(i);
                        } else {
                            _FinanceCellItem = new FinanceDetailContentItem();
                            rowList1.add(_FinanceCellItem);
                        }

                        _FinanceCellItem.setDetailContent(financeDetailItem);
                        if (_prev.statisticsType == "333") {
                            _FinanceCellItem.setHasTb(false);
                        }
                    }
                    if (breakAfter) {
                        break;
                    } else {
                        i++;
                    }
                }
            }

            rowList = new ArrayList<>();
            firstCellItem = new FinanceDetailContentItem();
            detailItem = new FinanceDetailItem();
            detailItem.setTitle("收现能力");
            detailItem.setTitleType(2);
            firstCellItem.setDetailTitle(detailItem);
            rowList.add(firstCellItem);
            // The cash heading is the final insert, so the table ends with the cash rows.
            list.add(_indexCash, rowList);
        }
        // Returns null for null or empty data, otherwise the full table with the header row first.
        return list;
    }

    /**
     * Builds the table from Profit records. Rows come from the model list for the first record's
     * industry type, and each model entry gives a row title, a titleType and a field name. result
     * must not be null. A null or empty list, or an unknown industry type, returns an empty list
     * with no header row.
     */
    public static List<List<FinanceDetailContentItem>> convertProfit(Result<List<Profit>> result) {
        List<List<FinanceDetailContentItem>> list = new ArrayList<>();
        List<Profit> data = result.data;
        if (data != null) {
            if (data.size() == 0) {
                return list;
            }
            // Only the first record's industryType decides the row model; later records are read
            // with the same field names.
            int industryType = data.get(0).industryType;
            List<FinanceData> models = null;
            switch (industryType) {
                case 1:
                    models = FinanceDataConfig.getProfitIndustry();
                    break;
                case 2:
                    models = FinanceDataConfig.getProfitBank();
                    break;
                case 3:
                    models = FinanceDataConfig.getProfitSecurity();
                    break;
                case 4:
                    models = FinanceDataConfig.getProfitInsurance();
                    break;
                // Any industry type other than 1 to 4 yields an empty table.
                default:
                    return list;
            }
            List<FinanceDetailContentItem> tempTitleRowList = new ArrayList<>();
            // Trace with size 3: i=0 pairs data[0] with data[1]. The extra i++ makes the next i 2.
            // data[2] has no successor, so its comparison is null and its header cell gets
            // setHasTb(false). Columns show data[0] and data[2].
            for (int i = 0; i < data.size() && i < 20; i++) {
                FinanceDetailContentItem tempTitleCellItem = new FinanceDetailContentItem();
                FinanceDetailItem detailItem = new FinanceDetailItem();

                Profit currentProfit = data.get(i);

                Profit prevProfit = null;
                // A null prevProfit makes getFinanceDetailItem leave the comparison text empty.
                if (i + 1 < data.size()) {
                    prevProfit = data.get(i + 1);
                } else {
                    tempTitleCellItem.setHasTb(false);
                }
                detailItem.setTitle(currentProfit.endDate.substring(0, 4) + QuoteInfoApi.ReportType.getDesc(currentProfit.reportType));
                tempTitleCellItem.setDetailContent(detailItem);
                tempTitleRowList.add(tempTitleCellItem);

                for (int j = 0; j < models.size(); j++) {
                    FinanceData model = models.get(j);
                    FinanceDetailContentItem _FinanceCellItem = new FinanceDetailContentItem();
                    List<FinanceDetailContentItem> rowList;
                    // On the first pass, each model creates its row, and that one cell carries
                    // both the row title and the first period's value.
                    if (i == 0) {
                        rowList = new ArrayList<>();
                        FinanceDetailItem _FinanceDetailItem = new FinanceDetailItem();
                        _FinanceDetailItem.setTitle(model.title);
                        _FinanceDetailItem.setTitleType(model.type);
                        _FinanceCellItem.setDetailTitle(_FinanceDetailItem);
                        list.add(rowList);
                    } else {
                        // list.get(j) matches model j because the header row is inserted only
                        // after this loop ends.
                        rowList = list.get(j);
                    }
                    // A model with an empty property is a title-only row. A blank cell is still
                    // added so the row keeps one cell per column.
                    if (!model.property.isEmpty()) {
                        _FinanceCellItem.setDetailContent(getFinanceDetailItem(Profit.class, currentProfit, prevProfit, model));
                    }
                    rowList.add(_FinanceCellItem);
                }
                // Together with the loop step, this moves to the next even index; the odd-index
                // record is used only as a comparison.
                i++;
            }
            // The period header row goes on top once all columns are built.
            list.add(0, tempTitleRowList);
        }
        return list;
    }

    /**
     * Uses the same layout and stepping as convertProfit, over Liabilitie records and the
     * Liabilitie model lists from FinanceDataConfig. An empty list comes back for empty data or an
     * unknown industry type.
     */
    public static List<List<FinanceDetailContentItem>> convertLiabilitie(Result<List<Liabilitie>> result) {
        List<List<FinanceDetailContentItem>> list = new ArrayList<>();
        List<Liabilitie> data = result.data;
        if (data != null) {
            if (data.size() == 0) {
                return list;
            }
            // The first record's industryType chooses the Liabilitie model list for every column.
            int industryType = data.get(0).industryType;
            List<FinanceData> models = null;
            switch (industryType) {
                case 1:
                    models = FinanceDataConfig.getLiabilitieIndustry();
                    break;
                case 2:
                    models = FinanceDataConfig.getLiabilitieBank();
                    break;
                case 3:
                    models = FinanceDataConfig.getLiabilitieSecurity();
                    break;
                case 4:
                    models = FinanceDataConfig.getLiabilitieInsurance();
                    break;
                default:
                    return list;
            }
            List<FinanceDetailContentItem> tempTitleRowList = new ArrayList<>();
            for (int i = 0; i < data.size() && i < 20; i++) {
                FinanceDetailContentItem tempTitleCellItem = new FinanceDetailContentItem();
                FinanceDetailItem detailItem = new FinanceDetailItem();

                Liabilitie currentLiabilitie = data.get(i);

                Liabilitie prevLiabilitie = null;
                // The last record visited has no successor, so its header cell is flagged and its
                // comparison value is left empty.
                if (i + 1 < data.size()) {
                    prevLiabilitie = data.get(i + 1);
                } else {
                    tempTitleCellItem.setHasTb(false);
                }
                detailItem.setTitle(currentLiabilitie.endDate.substring(0, 4) + QuoteInfoApi.ReportType.getDesc(currentLiabilitie.reportType));
                tempTitleCellItem.setDetailContent(detailItem);
                tempTitleRowList.add(tempTitleCellItem);

                for (int j = 0; j < models.size(); j++) {
                    FinanceData model = models.get(j);
                    FinanceDetailContentItem _FinanceCellItem = new FinanceDetailContentItem();
                    List<FinanceDetailContentItem> rowList;
                    if (i == 0) {
                        rowList = new ArrayList<>();
                        FinanceDetailItem _FinanceDetailItem = new FinanceDetailItem();
                        _FinanceDetailItem.setTitle(model.title);
                        _FinanceDetailItem.setTitleType(model.type);
                        _FinanceCellItem.setDetailTitle(_FinanceDetailItem);
                        list.add(rowList);
                    } else {
                        rowList = list.get(j);
                    }
                    // Title-only models keep an empty cell so columns stay aligned across rows.
                    if (!model.property.isEmpty()) {
                        _FinanceCellItem.setDetailContent(getFinanceDetailItem(Liabilitie.class, currentLiabilitie, prevLiabilitie, model));
                    }
                    rowList.add(_FinanceCellItem);
                }
                // Skips the record just used for comparison, so only even-index records get
                // columns.
                i++;
            }
            list.add(0, tempTitleRowList);
        }

        return list;
    }

    /**
     * Uses the same layout and stepping as convertProfit, over CashFlow records and the CashFlow
     * model lists from FinanceDataConfig. An empty list comes back for empty data or an unknown
     * industry type.
     */
    public static List<List<FinanceDetailContentItem>> convertCashFlow(Result<List<CashFlow>> result) {
        List<List<FinanceDetailContentItem>> list = new ArrayList<>();
        List<CashFlow> data = result.data;
        if (data != null) {
            if (data.size() == 0) {
                return list;
            }
            // The first record's industryType chooses the CashFlow model list for every column.
            int industryType = data.get(0).industryType;
            List<FinanceData> models = null;
            switch (industryType) {
                case 1:
                    models = FinanceDataConfig.getCashFlowIndustry();
                    break;
                case 2:
                    models = FinanceDataConfig.getCashFlowBank();
                    break;
                case 3:
                    models = FinanceDataConfig.getCashFlowSecurity();
                    break;
                case 4:
                    models = FinanceDataConfig.getCashFlowInsurance();
                    break;
                default:
                    return list;
            }
            List<FinanceDetailContentItem> tempTitleRowList = new ArrayList<>();
            for (int i = 0; i < data.size() && i < 20; i++) {
                FinanceDetailContentItem tempTitleCellItem = new FinanceDetailContentItem();
                FinanceDetailItem detailItem = new FinanceDetailItem();

                CashFlow currentCashFlow = data.get(i);

                CashFlow prevCashFlow = null;
                // Pairs each column with the following record; a record with no successor gets a
                // null comparison and a flagged header cell.
                if (i + 1 < data.size()) {
                    prevCashFlow = data.get(i + 1);
                } else {
                    tempTitleCellItem.setHasTb(false);
                }
                detailItem.setTitle(currentCashFlow.endDate.substring(0, 4) + QuoteInfoApi.ReportType.getDesc(currentCashFlow.reportType));
                tempTitleCellItem.setDetailContent(detailItem);
                tempTitleRowList.add(tempTitleCellItem);

                for (int j = 0; j < models.size(); j++) {
                    FinanceData model = models.get(j);
                    FinanceDetailContentItem _FinanceCellItem = new FinanceDetailContentItem();
                    List<FinanceDetailContentItem> rowList;
                    if (i == 0) {
                        rowList = new ArrayList<>();
                        FinanceDetailItem _FinanceDetailItem = new FinanceDetailItem();
                        _FinanceDetailItem.setTitle(model.title);
                        _FinanceDetailItem.setTitleType(model.type);
                        _FinanceCellItem.setDetailTitle(_FinanceDetailItem);
                        list.add(rowList);
                    } else {
                        rowList = list.get(j);
                    }
                    // Rows whose model has no field name get a blank cell in every column.
                    if (!model.property.isEmpty()) {
                        _FinanceCellItem.setDetailContent(getFinanceDetailItem(CashFlow.class, currentCashFlow, prevCashFlow, model));
                    }
                    rowList.add(_FinanceCellItem);
                }
                // Combined with the loop step, this limits columns to indices 0, 2 and onward up
                // to 18.
                i++;
            }
            // The header row is inserted last, so rows were addressed by model index during the
            // loop.
            list.add(0, tempTitleRowList);
        }
        return list;
    }


    /**
     * Builds one value cell from a field name. The title holds the current record's field text,
     * and zdf holds the comparison record's text. titleType is always 0. The result is never null:
     * any failure leaves the title "-" and zdf empty.
     */
    @NotNull
    private static FinanceDetailItem getFinanceDetailItem(Class clz, Object obj, Object prevObj, String property) {
        // "-" remains when the field is missing, is not a String, or cannot be read.
        String value = "-";
        String zdf = "";
        try {
            // getField finds only public fields, including inherited ones; a private field raises
            // NoSuchFieldException and leaves the default.
            Field field = clz.getField(property);
            String type = field.getType().getName();
            switch (type) {
                case "java.lang.String":
                    // If obj is null, Field.get throws NullPointerException for an instance field.
                    // If the field holds null, toString throws. Both are caught by the generic
                    // handler, and value stays "-".
                    value = field.get(obj).toString();
                    // With no comparison record, the current value is kept and zdf stays empty.
                    if (prevObj == null) {
                        break;
                    }
                    // zdf receives the comparison record's raw string; nothing is computed here.
                    // If this read throws, the value already read is kept.
                    zdf = field.get(prevObj).toString();
                    break;
                default:
                    break;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FinanceDetailItem _FinanceDetailItem = new FinanceDetailItem();
        _FinanceDetailItem.setTitle(value);
        _FinanceDetailItem.setZdf(zdf);
        _FinanceDetailItem.setTitleType(0);
        return _FinanceDetailItem;
    }


    /**
     * Does the same as the other overload, but takes the field name from financeData.property and
     * passes financeData.type through as the cell's titleType.
     */
    @NotNull
    private static FinanceDetailItem getFinanceDetailItem(Class clz, Object obj, Object prevObj, FinanceData financeData) {
        String value = "-";
        String zdf = "";
        try {
            // The model's property names a public field of clz; a name with no match leaves "-" in
            // this cell.
            Field field = clz.getField(financeData.property);
            String type = field.getType().getName();
            switch (type) {
                case "java.lang.String":
                    value = field.get(obj).toString();
                    if (prevObj == null) {
                        break;
                    }
                    // Same as the other overload: this is the previous record's raw text, with no
                    // difference worked out.
                    zdf = field.get(prevObj).toString();
                    break;
                default:
                    break;
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FinanceDetailItem _FinanceDetailItem = new FinanceDetailItem();
        _FinanceDetailItem.setTitle(value);
        _FinanceDetailItem.setZdf(zdf);
        // Unlike the name-based overload, the model's type is kept, so heading models still show
        // as headings in value cells.
        _FinanceDetailItem.setTitleType(financeData.type);
        return _FinanceDetailItem;
    }

}
