/*
 * Builds a chip distribution from a list of price bars. The span from the lowest low to the
 * highest high is cut into jettonAmount evenly spaced price levels. Each bar's volume is then
 * spread over the levels inside its own range, with a triangular weight that peaks at the bar's
 * midpoint, and the per-level sums form the distribution. In the same pass, volume is split into
 * the parts priced below and above the last close, which gives the profit ratio and average costs.
 * Finally it finds the price bands holding the central 90% and 70% of distributed volume, and
 * searchClosestJettonIndex maps arbitrary prices back onto the levels of a finished result.
 */
package com.nortevio.chart.util;

import android.util.Log;
import android.util.SparseArray;

import com.nortevio.chart.entity.CYQData;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class CYQCaculator {
    private static final String TAG = "CYQCaculator";

    /**
     * Number of price levels. Below 3, the step becomes the whole span (see caculate).
     */
    private int jettonAmount = 100;
    /**
     * Shares of volume whose price bands are reported in jettonRangeArr. The getter returns this
     * array itself, so changing its entries alters later results.
     */
    private double[] rangeArr = new double[]{0.9, 0.7};

    public int getJettonAmount() {
        return jettonAmount;
    }

    public CYQCaculator setJettonAmount(int jettonAmount) {
        this.jettonAmount = Math.max(0, jettonAmount);
        return this;
    }

    public double[] getRangeArr() {
        return rangeArr;
    }

    /**
     * Returns null for null or empty input. Otherwise the close price and time in the result come
     * from the last bar.
     */
    public CYQData caculate(List<QuoteData> kDataList) {
        if (kDataList == null || kDataList.isEmpty()) {
            return null;
        }

        long timeCost = System.currentTimeMillis();
        CYQData result = new CYQData();
        result.lastTime = kDataList.get(kDataList.size() - 1).getTime();
        result.closePrice = floatToDouble(kDataList.get(kDataList.size() - 1).getClose());

        KlineCYQWrapper[] kCyqWrapperArr = new KlineCYQWrapper[kDataList.size()];

        double maxHigh = Double.MIN_VALUE;
        double minLow = Double.MAX_VALUE;

        double volumeTotal = 0f;
        double amountTotal = 0f;

        double profitVolume = 0f;
        double profitAmount = 0f;

        double lossVolume = 0f;
        double lossAmount = 0f;

        for (int i = 0; i < kDataList.size(); i++) {
            QuoteData kData = kDataList.get(i);
            maxHigh = Math.max(floatToDouble(kData.getHigh()), maxHigh);
            minLow = Math.min(floatToDouble(kData.getLow()), minLow);

            double kAmount = floatToDouble(kData.getAmount());

            volumeTotal += kData.getVolume();
            amountTotal += kAmount;

            // Bars lying wholly at or below the last close count fully as profit, and bars lying
            // wholly at or above it count as loss. A flat bar at exactly the close lands in profit
            // only. Bars straddling the close are split level by level further down.
            if (kData.getHigh() <= result.closePrice) {
                profitVolume += kData.getVolume();
                profitAmount += kAmount;
            } else if (kData.getLow() >= result.closePrice) {
                lossVolume += kData.getVolume();
                lossAmount += kAmount;
            }

            KlineCYQWrapper kCyqWrapper = new KlineCYQWrapper();
            kCyqWrapper.klineData = kData;
            kCyqWrapper.volumeMap = new SparseArray<>();

            kCyqWrapperArr[i] = kCyqWrapper;
        }

        // 分成N等份,算出步长
        double step = jettonAmount < 3 ? (maxHigh - minLow) : (maxHigh - minLow) / (jettonAmount - 1);

        // With 100 levels over low 10 and high 20, the step is 10/99, about 0.101. The first and
        // last levels are set to minLow and maxHigh directly, so accumulated rounding never moves
        // the ends. With one level, only minLow is kept.
        double[] jettonPrices = new double[jettonAmount];

        double currentJettonPrice = 0.0f;
        for (int i = 0; i < jettonPrices.length; i++) {
            if (i == 0) {
                currentJettonPrice = minLow;
            } else if (i == jettonPrices.length - 1) {
                currentJettonPrice = maxHigh;
            } else {
                currentJettonPrice += step;
            }
            jettonPrices[i] = currentJettonPrice;
        }

        for (KlineCYQWrapper curk : kCyqWrapperArr) {
            QuoteData kData = curk.klineData;

            // Gets the first level at or above the bar's low. A bar whose low lies above every
            // level gets the array length back and is skipped.
            int startIndex = searchStartIndex(floatToDouble(kData.getLow()), jettonPrices);
            if (startIndex < 0 || startIndex >= jettonPrices.length) {
                continue;
            }

            List<Integer> priceIndexList = new ArrayList<>();
            while (startIndex < jettonPrices.length && jettonPrices[startIndex] <= floatToDouble(kData.getHigh())) {
                priceIndexList.add(startIndex);
                startIndex++;
            }

            double kHigh = floatToDouble(kData.getHigh());
            double kLow = floatToDouble(kData.getLow());

            double distanceTotal = 0.0f;

            double[] distanceArr = new double[priceIndexList.size()];
            for (int i = 0; i < priceIndexList.size(); i++) {
                int index = priceIndexList.get(i);
                double distance = 0.0f;
                // The weight is 0 at the bar's low and high and 1 at its midpoint. For low 10,
                // high 12 and level 10.5, min(1.5, 0.5) / 1 = 0.5. A flat bar leaves every weight
                // at 0.
                if (!(kHigh <= kLow)) {
                    distance = Math.min(kHigh - jettonPrices[index], jettonPrices[index] - kLow) / ((kHigh - kLow) / 2.0f);
                }

                distanceTotal += distance;

                distanceArr[i] = distance;
            }

            // Scales the weights so that one bar's levels add up to its volume. A bar whose
            // weights sum to 0 (flat, or touching only levels at its exact ends) adds no level
            // volume, though it still counts in volumeTotal.
            double totalUnit = (distanceTotal == 0.0f || Double.isNaN(distanceTotal))
                    ? 0.0f : kData.getVolume() / distanceTotal;
            // Strict comparisons, so only bars whose range actually crosses the close are split
            // here, matching the bars skipped by the whole-bar tally above.
            boolean closeMiddle = kData.getHigh() > result.closePrice && kData.getLow() < result.closePrice;


            for (int i = 0; i < priceIndexList.size(); i++) {
                int index = priceIndexList.get(i);

                double vol = distanceArr[i] * totalUnit;
                curk.volumeMap.put(index, vol);

                // 统计现价往上和往下的筹码
                if (closeMiddle) {
                    double jettonPrice = jettonPrices[index];

                    // A level priced exactly at the close adds to neither side.
                    if (jettonPrice < result.closePrice) {
                        profitVolume += vol;
                        profitAmount += vol * jettonPrice;
                    } else if (jettonPrice > result.closePrice) {
                        lossVolume += vol;
                        lossAmount += vol * jettonPrice;
                    }
                }
            }
        }

        result.jettonArr = new CYQData.Jetton[jettonAmount];
        double accVolume = 0.0f;
        for (int i = 0; i < jettonPrices.length; i++) {
            double jettonPrice = jettonPrices[i];
            double totalVolume = 0.0f;

            // The range test mirrors the levels chosen for each bar above. SparseArray.get returns
            // null for levels a bar did not fill.
            for (KlineCYQWrapper kCyqWrapper : kCyqWrapperArr) {
                if (jettonPrice > kCyqWrapper.klineData.getHigh()
                        || jettonPrice < kCyqWrapper.klineData.getLow()) continue;

                Double vol = kCyqWrapper.volumeMap.get(i);

                if (vol != null) {
                    totalVolume += vol;
                }
            }

            CYQData.Jetton jetton = new CYQData.Jetton();
            jetton.price = jettonPrice;
            jetton.volume = totalVolume;

            // accVolume is the total distributed volume. It can be less than volumeTotal when some
            // bars contribute nothing to the levels.
            accVolume += totalVolume;

            result.jettonArr[i] = jetton;
        }

        // These averages use raw bar amounts and volumes, each set to 0 when its divisor is 0.
        result.avgCost = volumeTotal == 0 ? 0 : amountTotal / volumeTotal;
        result.profitRatio = volumeTotal == 0 ? 0 : profitVolume / volumeTotal;
        result.profitAvg = profitVolume == 0 ? 0 : profitAmount / profitVolume;
        result.lossAvg = lossVolume == 0 ? 0 : lossAmount / lossVolume;

        result.jettonRangeArr = new CYQData.JettonRange[this.rangeArr.length];
        for (int i = 0; i < this.rangeArr.length; i++) {
            CYQData.JettonRange range = new CYQData.JettonRange();
            range.range = this.rangeArr[i];

            // 去掉两端各(1-range)/2的筹码,算出阈值
            double thresholdRatio = (1 - range.range) / 2f;
            // For range 0.9 the ratio is 0.05, so minTh is 5% and maxTh is 95% of accVolume.
            double minTh = thresholdRatio * accVolume;
            double maxTh = (1 - thresholdRatio) * accVolume;

            double accv = 0.0f;
            for (CYQData.Jetton jetton : result.jettonArr) {
                accv += jetton.volume;

                // The first level where cumulative volume reaches the threshold sets the price,
                // with 0 serving as the not-yet-set marker.
                if (range.minPrice == 0 && accv >= minTh) {
                    range.minPrice = jetton.price;
                }

                if (range.maxPrice == 0 && accv >= maxTh) {
                    range.maxPrice = jetton.price;
                }
            }
            // Relative width of the band: min 10 and max 12 give 2 / 22, about 0.091.
            range.centerRatio = (range.maxPrice + range.minPrice == 0) ? 0.0f : (range.maxPrice - range.minPrice) / (range.maxPrice + range.minPrice);

            result.jettonRangeArr[i] = range;
        }

        Log.v(TAG, "time cost: " + (System.currentTimeMillis() - timeCost));


        return result;
    }

    /**
     * Pairs one bar with its map from level index to the volume assigned at that level.
     */
    private static class KlineCYQWrapper {
        public QuoteData klineData;
        public SparseArray<Double> volumeMap;
    }

    /**
     * Going through the string keeps the float's shortest decimal form, so 0.1f becomes 0.1 rather
     * than 0.10000000149011612.
     */
    private static double floatToDouble(float v) {
        return Double.valueOf(String.valueOf(v));
    }

    /**
     * Binary search over ascending prices. It returns the index of an exact match or else the
     * insertion point, which is the first element greater than kLow, or the array length when kLow
     * exceeds all elements.
     */
    private int searchStartIndex(double kLow, double[] doubleArr) {
        if (doubleArr == null) {
            return 0;
        }
        int start = 0, end = doubleArr.length - 1;

        while (start <= end) {
            int middle = (start + end) / 2;
            if (doubleArr[middle] == kLow) {
                return middle;
            } else if (doubleArr[middle] < kLow) {
                start = middle + 1;
            } else {
                end = middle - 1;
            }
        }

        return start;
    }

    /**
     * For each source price, finds the index of the level with the nearest price. Returns null
     * when the data, its levels or the sources are null.
     */
    public static int[] searchClosestJettonIndex(CYQData cyqData, double... sourceArr) {
        if (cyqData == null || cyqData.jettonArr == null) {
            return null;
        }
        if (sourceArr == null) {
            return null;
        }

        int[] result = new int[sourceArr.length];

        for (int i = 0; i < sourceArr.length; i++) {
            double source = sourceArr[i];
            int index;

            int start = 0, end = cyqData.jettonArr.length - 1;
            while (start <= end) {
                int middle = (start + end) / 2;

                if (cyqData.jettonArr[middle].price == source) {
                    start = middle;
                    break;
                } else if (cyqData.jettonArr[middle].price < source) {
                    start = middle + 1;
                } else {
                    end = middle - 1;
                }
            }

            // start now points at the first level priced at or above source, clamped to the last
            // level.
            index = start;
            if (index >= cyqData.jettonArr.length) {
                index = cyqData.jettonArr.length - 1;
            }

            if (index == 0) {
                result[i] = index;
                continue;
            }

            // 距离不小于前一个时,取前一个
            if (!(Math.abs(source - cyqData.jettonArr[index].price) <
                    Math.abs(source - cyqData.jettonArr[index - 1].price))) {
                // For example, with levels 10.1 and 10.2 and source 10.14, 0.06 is not less than
                // 0.04, so the lower level 10.1 wins. Ties also pick the lower level.
                index--;
            }

            result[i] = index;
        }

        return result;
    }

}
