/*
 * Pairs a saved custom-stock entry (customStock) with its live quote data (customQuote), and
 * orders and formats such pairs for display. CustomComparator reads a sort key from a RankSortBean
 * and compares one metric. For every metric, a row lacking the data goes after a row that has it,
 * and that placement is returned before the ascending/descending flip, so such rows stay at the
 * end in both directions. With no RankSortBean, rows fall back to ordering by entry id.
 * getFormatAddDate and getFormatAddPrice render the entry as text, return "--" when it is absent,
 * and cache the first result in private fields.
 */
package com.dx168.efsmobile.quote.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nortevio.data.CustomStockBean;
import com.nortevio.tools.BigDecimalUtil;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.text.SimpleDateFormat;
import java.util.Comparator;

public class CustomWrapper {
    /**
     * Placeholder text both formatters return when the entry is null or its value is zero.
     */
    private static final String DEFAULT = "--";

    /**
     * May be null; the comparator then counts every entry-based metric as missing for this row,
     * and both formatters return DEFAULT.
     */
    @Nullable
    public CustomStockBean customStock;
    /**
     * May be null, or may lack a given field; either way that metric counts as missing in
     * CustomComparator and the row sorts last for it.
     */
    @Nullable
    public QuoteWrap customQuote;
    public String futureKLineMsg;
    public double preLastPrice;
    public int riskLevel;

    /**
     * Lazily filled cache for getFormatAddDate; once non-empty it is returned as is, even if
     * customStock changes later.
     */
    private String addDate; //自选添加日期
    /**
     * Lazily filled cache for getFormatAddPrice, with the same rule: after the first non-empty
     * result, later changes to customStock.addPrice are not reflected.
     */
    private String addPrice; //自选买入价

    /**
     * Orders wrappers by the metric named in sortType.sort, or by entry id when sortType is null.
     */
    public static class CustomComparator implements Comparator<CustomWrapper> {
        @Nullable
        RankSortBean sortType;
        /**
         * True keeps the natural ascending result of the value comparison; false negates it.
         */
        boolean isSortUp;

        public CustomComparator(@Nullable RankSortBean sortType, boolean isSortUp) {
            this.sortType = sortType;
            this.isSortUp = isSortUp;
        }

        @Override
        public int compare(CustomWrapper lhs, CustomWrapper rhs) {
            int result = 0;
            if (sortType != null) {
                // Keys match by exact string; a null sort field throws NullPointerException here,
                // because a Java switch on a String calls hashCode on it.
                switch (sortType.sort) {
                    case "CUSTOM_ADDDATE":
                        // A createTime of zero or below counts as absent, the same as a null
                        // customStock.
                        boolean leftCreateTime = lhs.customStock != null && lhs.customStock.createTime > 0;
                        boolean rightCreateTime = rhs.customStock != null && rhs.customStock.createTime > 0;
                        // Example: left absent and right present returns 1, placing left after
                        // right. These early returns skip the direction flip below, so absent rows
                        // stay last even in descending order.
                        if (!leftCreateTime && !rightCreateTime) {
                            return 0;
                        } else if (!leftCreateTime) {
                            return 1;
                        } else if (!rightCreateTime) {
                            return -1;
                        }
                        result = Double.compare(lhs.customStock.createTime, rhs.customStock.createTime);
                        break;
                    case "CUSTOM_ADDPRICE":
                        // Only a positive saved price counts; zero or below is treated as not
                        // entered.
                        boolean leftAddPrice = lhs.customStock != null && lhs.customStock.addPrice > 0;
                        boolean rightAddPrice = rhs.customStock != null && rhs.customStock.addPrice > 0;
                        if (!leftAddPrice && !rightAddPrice) {
                            return 0;
                        } else if (!leftAddPrice) {
                            return 1;
                        } else if (!rightAddPrice) {
                            return -1;
                        }
                        result = Double.compare(lhs.customStock.addPrice, rhs.customStock.addPrice);
                        break;
                    case "CUSTOM_ADDPROFIT":
                        // Profit needs both a positive saved price and a live last price; the
                        // positive price also keeps the division below away from zero.
                        boolean leftAddProfit = lhs.customStock != null && lhs.customStock.addPrice > 0 && lhs.customQuote != null
                                && lhs.customQuote.dyna != null && lhs.customQuote.dyna.hasLastPrice();
                        boolean rightAddProfit = rhs.customStock != null && rhs.customStock.addPrice > 0 && rhs.customQuote != null
                                && rhs.customQuote.dyna != null && rhs.customQuote.dyna.hasLastPrice();
                        if (!leftAddProfit && !rightAddProfit) {
                            return 0;
                        } else if (!leftAddProfit) {
                            return 1;
                        } else if (!rightAddProfit) {
                            return -1;
                        }
                        // Relative gain since the entry was saved: a saved price of 10.00 and a
                        // last price of 12.00 give (12 - 10) / 10 = 0.2, while a last price of
                        // 9.00 gives -0.1.
                        double left = (lhs.customQuote.dyna.getLastPrice() - lhs.customStock.addPrice) / lhs.customStock.addPrice;
                        double right = (rhs.customQuote.dyna.getLastPrice() - rhs.customStock.addPrice) / rhs.customStock.addPrice;
                        result = Double.compare(left, right);
                        break;

                    case "LASTPRICE":
                        boolean hasLeftLastPrice = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasLastPrice();
                        boolean hasRightLastPrice = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasLastPrice();
                        if (!hasLeftLastPrice && !hasRightLastPrice) {
                            return 0;
                        } else if (!hasLeftLastPrice) {
                            return 1;
                        } else if (!hasRightLastPrice) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getLastPrice(), rhs.customQuote.dyna.getLastPrice());
                        break;

                    case "UPDOWN":
                        boolean hasLeftUpdown = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasUpdown();
                        boolean hasRightUpdown = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasUpdown();
                        if (!hasLeftUpdown && !hasRightUpdown) {
                            return 0;
                        } else if (!hasLeftUpdown) {
                            return 1;
                        } else if (!hasRightUpdown) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getUpdown(), rhs.customQuote.dyna.getUpdown());
                        break;

                    case "UPDOWNVALUE":
                        // Requires dyna updown data and a previous close price; the compared value
                        // is then computed from the last price and the previous close rather than
                        // read from getUpdown.
                        boolean hasLeftUpdownValue = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasUpdown() && lhs.customQuote.statistics != null
                                && lhs.customQuote.statistics.hasPreClosePrice();
                        boolean hasRightUpdownValue = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasUpdown() && rhs.customQuote.statistics != null
                                && rhs.customQuote.statistics.hasPreClosePrice();
                        if (!hasLeftUpdownValue && !hasRightUpdownValue) {
                            return 0;
                        } else if (!hasLeftUpdownValue) {
                            return 1;
                        } else if (!hasRightUpdownValue) {
                            return -1;
                        }

                        // Absolute change from the previous close: a last price of 10.50 against a
                        // close of 10.00 gives 0.50, and 9.80 gives -0.20.
                        double leftUpdown = lhs.customQuote.dyna.getLastPrice() - lhs.customQuote.statistics.getPreClosePrice();
                        double rightUpdown = rhs.customQuote.dyna.getLastPrice() - rhs.customQuote.statistics.getPreClosePrice();
                        result = Double.compare(leftUpdown, rightUpdown);
                        break;

                    case "VOLUME":
                        boolean hasLeftVolume = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasVolume();
                        boolean hasRightVolume = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasVolume();
                        if (!hasLeftVolume && !hasRightVolume) {
                            return 0;
                        } else if (!hasLeftVolume) {
                            return 1;
                        } else if (!hasRightVolume) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getVolume(), rhs.customQuote.dyna.getVolume());
                        break;
                    case "TURNRATE":
                        boolean hasLeftTurnRate = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasTurnoverRate();
                        boolean hasRightTurnRate = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasTurnoverRate();
                        if (!hasLeftTurnRate && !hasRightTurnRate) {
                            return 0;
                        } else if (!hasLeftTurnRate) {
                            return 1;
                        } else if (!hasRightTurnRate) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getTurnoverRate(), rhs.customQuote.dyna.getTurnoverRate());
                        break;
                    case "VOLUMERATIO":
                        boolean hasLeftVolumeRatio = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasRatio();
                        boolean hasRightVolumeRatio = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasRatio();
                        if (!hasLeftVolumeRatio && !hasRightVolumeRatio) {
                            return 0;
                        } else if (!hasLeftVolumeRatio) {
                            return 1;
                        } else if (!hasRightVolumeRatio) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getRatio(), rhs.customQuote.dyna.getRatio());
                        break;
                    case "AMOUNT":
                        boolean hasLeftAmount = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasAmount();
                        boolean hasRightAmount = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasAmount();
                        if (!hasLeftAmount && !hasRightAmount) {
                            return 0;
                        } else if (!hasLeftAmount) {
                            return 1;
                        } else if (!hasRightAmount) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getAmount(), rhs.customQuote.dyna.getAmount());
                        break;
                    case "CIRVALUE":
                        boolean hasLeftCirValue = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasCirVal();
                        boolean hasRightCirValue = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasCirVal();
                        if (!hasLeftCirValue && !hasRightCirValue) {
                            return 0;
                        } else if (!hasLeftCirValue) {
                            return 1;
                        } else if (!hasRightCirValue) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getCirVal(), rhs.customQuote.dyna.getCirVal());
                        break;
                    case "TOTALVALUE":
                        boolean hasLeftTotVal = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasTotVal();
                        boolean hasRightTotVal = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasTotVal();
                        if (!hasLeftTotVal && !hasRightTotVal) {
                            return 0;
                        } else if (!hasLeftTotVal) {
                            return 1;
                        } else if (!hasRightTotVal) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getTotVal(), rhs.customQuote.dyna.getTotVal());
                        break;
                    case "PERATIO":
                        boolean hasLeftPERatio = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasPERatio();
                        boolean hasRightPERatio = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasPERatio();
                        if (!hasLeftPERatio && !hasRightPERatio) {
                            return 0;
                        } else if (!hasLeftPERatio) {
                            return 1;
                        } else if (!hasRightPERatio) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getPERatio(), rhs.customQuote.dyna.getPERatio());
                        break;
                    case "HIGHESTPRICE":
                        boolean hasLeftHighestPrice = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasHighestPrice();
                        boolean hasRightHighestPrice = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasHighestPrice();
                        if (!hasLeftHighestPrice && !hasRightHighestPrice) {
                            return 0;
                        } else if (!hasLeftHighestPrice) {
                            return 1;
                        } else if (!hasRightHighestPrice) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getHighestPrice(), rhs.customQuote.dyna.getHighestPrice());
                        break;
                    case "LOWESTPRICE":
                        boolean hasLeftLowestPrice = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasLowestPrice();
                        boolean hasRightLowestPrice = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasLowestPrice();
                        if (!hasLeftLowestPrice && !hasRightLowestPrice) {
                            return 0;
                        } else if (!hasLeftLowestPrice) {
                            return 1;
                        } else if (!hasRightLowestPrice) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getLowestPrice(), rhs.customQuote.dyna.getLowestPrice());
                        break;
                    // AMPLITUDE is read from the SA field of dyna.
                    case "AMPLITUDE":
                        boolean hasLeftAmplitude = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.hasSA();
                        boolean hasRightAmplitude = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.hasSA();
                        if (!hasLeftAmplitude && !hasRightAmplitude) {
                            return 0;
                        } else if (!hasLeftAmplitude) {
                            return 1;
                        } else if (!hasRightAmplitude) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getSA(), rhs.customQuote.dyna.getSA());
                        break;
                    case "UPDOWNSPEED":
                        // Speed needs the nested getKindsUpdown object to be non-null and to carry
                        // a three-minute value; each level is checked before the value is read.
                        boolean hasLeftSpeed = lhs.customQuote != null && lhs.customQuote.dyna != null
                                && lhs.customQuote.dyna.getKindsUpdown() != null && lhs.customQuote.dyna.getKindsUpdown().hasThreeMinsUpdown();
                        boolean hasRightSpeed = rhs.customQuote != null && rhs.customQuote.dyna != null
                                && rhs.customQuote.dyna.getKindsUpdown() != null && rhs.customQuote.dyna.getKindsUpdown().hasThreeMinsUpdown();
                        if (!hasLeftSpeed && !hasRightSpeed) {
                            return 0;
                        } else if (!hasLeftSpeed) {
                            return 1;
                        } else if (!hasRightSpeed) {
                            return -1;
                        }
                        result = Double.compare(lhs.customQuote.dyna.getKindsUpdown().getThreeMinsUpdown(),
                                rhs.customQuote.dyna.getKindsUpdown().getThreeMinsUpdown());
                        break;
                    // An unrecognized key leaves result at 0, so every pair ties and a stable sort
                    // such as List.sort keeps the incoming order.
                    default:
                        break;
                }
                // Direction is applied only here: with isSortUp false, a result of 1 (left larger)
                // becomes -1 and moves left ahead of right.
                result = isSortUp ? result : -1 * result;
            } else {
                // Fallback without a sort key: rows with no saved entry go last, and the rest are
                // ordered by id.
                boolean isLeftValid = lhs.customStock != null;
                boolean isRightValid = rhs.customStock != null;
                if (!isLeftValid && !isRightValid) {
                    return 0;
                } else if (!isLeftValid) {
                    return 1;
                } else if (!isRightValid) {
                    return -1;
                }
                // newest first: larger id comes before smaller id
                result = Long.compare(rhs.customStock.id, lhs.customStock.id);
            }
            return result;
        }
    }

    /**
     * Formats createTime as a two-digit year/month/day string with the default time zone and
     * locale; DateFormat.format accepts a Number and reads it as epoch milliseconds.
     */
    public String getFormatAddDate() {
        // Only exactly zero counts as absent here, so a negative createTime is still formatted,
        // whereas the comparator treats it as missing.
        if (customStock == null || customStock.createTime == 0) {
            return DEFAULT;
        }

        // The formatting runs once; after that the string is non-empty and is returned from the
        // cache.
        if (TextUtils.isEmpty(addDate)){
            addDate = new SimpleDateFormat("yy/MM/dd").format(customStock.createTime);
        }
        return addDate;
    }

    /**
     * Renders the saved price through BigDecimalUtil.format with 2 as its digits argument; a null
     * entry or a price of exactly 0.0 yields DEFAULT instead.
     */
    public String getFormatAddPrice() {
        if (customStock == null || customStock.addPrice == 0.0) {
            return DEFAULT;
        }

        // Cached like addDate, so a later change to customStock.addPrice is not reflected after
        // the first call.
        if (TextUtils.isEmpty(addPrice)){
            addPrice = BigDecimalUtil.format(customStock.addPrice, 2);
        }
        return addPrice;
    }
}
