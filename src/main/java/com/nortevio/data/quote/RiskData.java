/*
 * Models the rows of a stock risk report list and the lookup tables behind them. Each nested row
 * class sets itemType in its constructor to one of the five RISK_* codes, so list code can tell
 * headers, root categories, foldable branches, leaf texts and statements apart from a single
 * RiskData reference. RiskType ties each risk item's branch id to its root category and both
 * display names, and RiskLevel ties a numeric risk value to a drawable. Both lookups scan the enum
 * values in order and return null when nothing matches.
 */
package com.nortevio.data.quote;

import com.nortevio.data.R;
import com.nortevio.data.StockRiskWrapper;

import java.util.ArrayList;
import java.util.List;

public class RiskData {
    /**
     * Row-kind codes held in itemType, 0 through 4; each subclass constructor assigns exactly one
     * of them.
     */
    public static final int RISK_HEADER = 0;
    public static final int RISK_ROOT = 1;
    public static final int RISK_BRANCH = 2;
    public static final int RISK_LEAF = 3;
    public static final int RISK_STATEMENT = 4;
    /**
     * Set by the subclass constructors; a bare RiskData keeps the default 0, which reads the same
     * as RISK_HEADER.
     */
    public int itemType;
    public int itemId;

    /**
     * Each constant carries a root category id and name plus a unique branch id and name; every
     * branch id starts with its root id digit, e.g. DEBT is root 2, branch 26.
     */
    public enum RiskType{
        HOLDING_CONDITION(1, "经营管理", 11, "高管增减持"),
        ACHIEVEMENT(2, "公司财务", 21, "业绩"),
        CREDIT(2, "公司财务", 22, "商誉"),
        Z_VALUE(2, "公司财务", 23, "Z值"),
        CASH_FLOW(2, "公司财务", 24, "经营现金流占比"),
        RECEIVABLE(2, "公司财务",25, "应收账款占比"),
        DEBT(2, "公司财务", 26, "资产负债率"),
        GRADE(3, "舆情", 31, "分析师评级"),
        RESTRICTED_CONDITION(4, "股票行情", 41, "限售解禁"),
        TWENTY_DAYS_CHANGE(4,"股票行情", 42, "近20日涨跌幅"),
        North_BOUND(5, "主力资金", 51, "北向资金"),
        MAIN_FUND(5, "主力资金", 52, "主力资金"),
        VALUATION(6, "估值", 61, "估值")
        ;

        private final int rootId;

        private final String rootName;

        private final int branchId;

        private final String branchName;

        RiskType(int rootId, String rootName, int branchId, String branchName) {
            this.rootId = rootId;
            this.rootName = rootName;
            this.branchId = branchId;
            this.branchName = branchName;
        }

        public int getRootId() {
            return rootId;
        }

        public String getRootName() {
            return rootName;
        }

        public String getBranchName() {
            return branchName;
        }

        /**
         * Scans for the branch with this id and returns its name, or null for an id with no
         * constant, such as 12.
         */
        public static String getBranchName(int riskId){
            for(RiskType type : values()){
                if (type.branchId == riskId){
                    return type.branchName;
                }
            }
            return null;
        }

        /**
         * Same scan as getBranchName but returns the constant itself; callers must handle null for
         * unknown ids.
         */
        public static RiskType getRiskType(int branchId){
            for (RiskType type : values()){
                if (type.branchId == branchId){
                    return type;
                }
            }
            return null;
        }
    }

    public enum RiskLevel{
        HIGH(2, R.drawable.risk_level_high),
        LOW(1, R.drawable.risk_level_low),
        FREE(0, R.drawable.risk_level_free);

        private final int value;

        private final int resId;

        RiskLevel(int value, int resId) {
            this.value = value;
            this.resId = resId;
        }

        public int getValue() {
            return value;
        }

        public int getResId() {
            return resId;
        }

        /**
         * Matches on value only, so anything outside 0 to 2 yields null.
         */
        public static RiskLevel getRiskLevel(int riskValue) {
            for (RiskLevel level : values()) {
                if (level.getValue() == riskValue) {
                    return level;
                }
            }
            return null;
        }

        /**
         * True for HIGH (2) and LOW (1); false for FREE (0) and for any unknown value such as 3.
         */
        public static boolean showRiskBomb(int riskValue) {
            return riskValue == HIGH.getValue() || riskValue == LOW.getValue();
        }
    }

    public static class RiskHeader extends RiskData {
        public ArrayList<StockRiskWrapper.StockRiskItem> stockRiskItems;
        public ArrayList<StockRiskWrapper.StockRiskRatio> stockRiskRatios;

        public RiskHeader() {
            itemType = RISK_HEADER;
        }
    }

    public static class RiskRoot extends RiskData {
        public String name;

        public RiskRoot() {
            itemType = RISK_ROOT;
        }
    }

    /**
     * A foldable risk item whose riskLeaves are its child rows; isUnfolded starts false and
     * riskLevel starts null.
     */
    public static class RiskBranch extends RiskData {
        public List<RiskLeaf> riskLeaves;
        public boolean isUnfolded;
        public RiskLevel riskLevel;
        public String name;
        public String description;

        public RiskBranch() {
            itemType = RISK_BRANCH;
        }
    }

    public static class RiskLeaf extends RiskData {
        public String content;

        public RiskLeaf() {
            itemType = RISK_LEAF;
        }
    }

    public static class RiskStatement extends RiskData {
        public String content;

        public RiskStatement() {
            itemType = RISK_STATEMENT;
        }
    }
}
