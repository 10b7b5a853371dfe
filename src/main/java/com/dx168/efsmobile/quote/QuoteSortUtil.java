/*
 * Sorts a list of CustomExpandWrapper items in place by one of three rules, chosen from
 * sortDirection and sortType. A direction of 0 restores insertion order by quote.index. A
 * direction of 1 (descending) or 2 (ascending) sorts by last price or by change value. Any other
 * direction, or a sort type other than PRICE or RANGE, leaves the list as it was.
 */
package com.dx168.efsmobile.quote;

import com.dx168.efsmobile.quote.entity.CustomExpandWrapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuoteSortUtil {

    public static void sortField(List<CustomExpandWrapper> items, final com.dx168.efsmobile.quote.enums.SortTypes sortType, final int sortDirection
            , final boolean isComodity) {
        //无排序，按添加顺序
        if (sortDirection == 0) {
            // Direction 0 restores add order by index, and commodity lists reverse it: indexes 3,
            // 1, 2 become 3, 2, 1 instead of 1, 2, 3.
            Collections.sort(items, (o1, o2) -> isComodity ? Long.compare(o2.quote.index, o1.quote.index)
                    : Long.compare(o1.quote.index, o2.quote.index));
            return;
        }
        //按最新 涨跌幅排序
        Comparator<CustomExpandWrapper> sortRule;
        switch (sortType) {
            case PRICE: //最新
                if (sortDirection == 1) {
                    sortRule = (c1, c2) -> {
                        //比较最新价
                        return Double.compare(c2.quote.LsPri, c1.quote.LsPri);
                    };
                } else if (sortDirection == 2) {
                    sortRule = (c1, c2) -> {
                        //比较最新价
                        return Double.compare(c1.quote.LsPri, c2.quote.LsPri);
                    };
                } else {
                    return;
                }
                break;
            case RANGE: //涨跌
                if (sortDirection == 1) {
                    sortRule = (c1, c2) -> {
                        //比较涨跌幅
                        double r1 = QuoteCalculator.computeUpdropWithoutPercent(c2.quote.LsPri, c2.quote.PreClPri);
                        // r1 is taken from c2 here, so larger change values come first in
                        // direction 1.
                        double r2 = QuoteCalculator.computeUpdropWithoutPercent(c1.quote.LsPri, c1.quote.PreClPri);
                        return Double.compare(r1, r2);
                    };
                } else if (sortDirection == 2) {
                    sortRule = (c1, c2) -> {
                        //比较涨跌幅
                        double r1 = QuoteCalculator.computeUpdropWithoutPercent(c1.quote.LsPri, c1.quote.PreClPri);
                        double r2 = QuoteCalculator.computeUpdropWithoutPercent(c2.quote.LsPri, c2.quote.PreClPri);
                        return Double.compare(r1, r2);
                    };
                } else {
                    return;
                }
                break;
            default:
                return;
        }
        // Collections.sort is stable, so items with equal keys keep their current relative order.
        Collections.sort(items, sortRule);
    }
}
