/*
 * Marks runs in a price series where each value stays above, or stays below, the value four
 * positions earlier. Both methods return a list the size of the input that holds null except at
 * marked positions; caculateAvg reads price and caculateKline reads close. A run is marked once it
 * reaches nine comparisons, or at the last element once it reaches six, and counting then
 * restarts.
 */
package com.nortevio.chart.util;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class MagicTdCaculator {

    public List<MagicTdData> caculateAvg(List<QuoteData> quoteDatas) {
        int count = ArrayUtils.getSize(quoteDatas);
        List<MagicTdData> magicTdDatas = new ArrayList<>(count);
        for (int i = 0; i < count; i++) magicTdDatas.add(null);
        // Fewer than ten quotes yield an all-null list.
        if (count < 10) return magicTdDatas;
        // Color resource ids double as the direction: green for a rise against the value four
        // back, red for a fall, and the default color before any run.
        int direction = R.color.common_quote_default; //买入/卖出
        // matchTimes counts the earlier comparisons in a row that went the same way, so the
        // current run is matchTimes + 1 long. An equal pair sets it to -1, which the loop update
        // turns into 0.
        for (int i = 4, matchTimes = 0; i < count; i++, matchTimes++) {
            boolean lastData = i == count - 1;//是否为最后一组数据
            QuoteData current = quoteDatas.get(i);
            QuoteData pre = quoteDatas.get(i - 4);
            int priceFactor = Float.compare(current.getPrice(), pre.getPrice());
            if (priceFactor == 0) {
                matchTimes = -1;
                continue;
            }
            // A compare result of 1 (current above) gives green; otherwise red.
            int color = priceFactor == 1 ? R.color.common_quote_green : R.color.common_quote_red;
            if (matchTimes == 0) {
                direction = color;
            } else if (direction != color) {
                // A direction change starts a new run at this element, and matchTimes 0 here
                // becomes 1 at the next step.
                matchTimes = 0;
                direction = color;
            } else {
                // Example: rising comparisons at i = 4 through 12 reach matchTimes 8 at i = 12 and
                // mark indices 4 to 12. At the final element, a run of six or more is marked even
                // if it is shorter than nine.
                if ((matchTimes == 8 && !lastData) || (matchTimes > 4 && lastData)) {
                    for (int j = 0; j <= matchTimes; j++) {
                        int index = i - matchTimes + j;
                        QuoteData quoteData = quoteDatas.get(index);
                        MagicTdData magicTdData = new MagicTdData();
                        // isUp is true for runs of falls (red) and false for runs of rises.
                        magicTdData.isUp = direction == R.color.common_quote_red;
                        magicTdData.dateTime = quoteData.getTime();
                        // Only the last entry of the run carries a tag, equal to the run length (9
                        // for a full run); the others get 0.
                        magicTdData.positionTag = j ==matchTimes ? j + 1 : 0;
                        magicTdData.close = quoteData.getPrice();
                        magicTdData.high = quoteData.getHigh();
                        magicTdData.low = quoteData.getLow();
                        ArrayUtils.change(magicTdDatas, index, magicTdData);
                    }
                    // After marking, the next comparison starts a new run.
                    matchTimes = -1;
                }
            }
        }
        return magicTdDatas;
    }

    public List<MagicTdData> caculateKline(List<QuoteData> quoteDatas) {
        int count = ArrayUtils.getSize(quoteDatas);
        List<MagicTdData> magicTdDatas = new ArrayList<>(count);
        for (int i = 0; i < count; i++) magicTdDatas.add(null);
        if (count < 10) return magicTdDatas;
        int direction = R.color.common_quote_default; //买入/卖出
        for (int i = 4, matchTimes = 0; i < count; i++, matchTimes++) {
            boolean lastData = i == count - 1;//是否为最后一组数据
            QuoteData current = quoteDatas.get(i);
            QuoteData pre = quoteDatas.get(i - 4);
            int closeFactor = Float.compare(current.getClose(), pre.getClose());
            if (closeFactor == 0) {
                matchTimes = -1;
                continue;
            }
            int color = closeFactor == 1 ? R.color.common_quote_green : R.color.common_quote_red;
            if (matchTimes == 0) {
                direction = color;
            } else if (direction != color) {
                matchTimes = 0;
                direction = color;
            } else {
                if ((matchTimes == 8 && !lastData) || (matchTimes > 4 && lastData)) {
                    for (int j = 0; j <= matchTimes; j++) {
                        int index = i - matchTimes + j;
                        QuoteData quoteData = quoteDatas.get(index);
                        MagicTdData magicTdData = new MagicTdData();
                        magicTdData.isUp = direction == R.color.common_quote_red;
                        magicTdData.dateTime = quoteData.getTime();
                        // Unlike caculateAvg, every entry is numbered from 1 up to the run length.
                        magicTdData.positionTag = j + 1;
                        magicTdData.close = quoteData.getClose();
                        magicTdData.high = quoteData.getHigh();
                        magicTdData.low = quoteData.getLow();
                        ArrayUtils.change(magicTdDatas, index, magicTdData);
                    }
                    matchTimes = -1;
                }
            }
        }
        return magicTdDatas;
    }
}
