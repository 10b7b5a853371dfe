/*
 * Builds the list of warning items offered for a stock. Index stocks get a shorter list. Each list
 * is cached in a static map by type string, so later calls with the same type return that same
 * list instance.
 */
package com.dx168.efsmobile.warning;

import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.warning.WarningItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarningSettingsFactory {
    public static final String TYPE_INDEX = "type_index";
    public static final String TYPE_ALL = "type_all";
    /**
     * Keyed by the type string. Any type other than TYPE_INDEX, including an unknown string, gets
     * the full list cached under its own key.
     */
    private static final Map<String, List<WarningItem>> settingsCache = new HashMap<>();

    public static List<WarningItem> getSettings(String marketId, String stockCode) {
        // MarketUtil decides from market id and code whether the stock is an index. That choice
        // alone selects the list.
        String type = MarketUtil.isIndexStock(marketId, stockCode) ? TYPE_INDEX : TYPE_ALL;
        return getSettings(type);
    }

    public static List<WarningItem> getSettings(String type) {
        List<WarningItem> warningItems = settingsCache.get(type);
        if (warningItems != null)
            return warningItems;

        warningItems = new ArrayList<>();
        warningItems.add(WarningItem.PRICE_2_MAX);
        warningItems.add(WarningItem.PRICE_2_MIN);
        warningItems.add(WarningItem.MAX_IN_CREASE);
        warningItems.add(WarningItem.MIN_DECLINES);

        // An index list has 5 items: four price and change items plus N_DAY_VOLUME_MAX. Any other
        // type gets 12: those five, six intraday and trading items, and ANNOUNCE_WARNING last.
        if (!TYPE_INDEX.equals(type)) {
            warningItems.add(WarningItem.THREE_MINUTE_MAX_INCRE);
            warningItems.add(WarningItem.THREE_MINUTE_MIN_IDEC);
            warningItems.add(WarningItem.BUY_ONE_PRICE_MAX);
            warningItems.add(WarningItem.SELL_ONE_PRICE_MIN);
            warningItems.add(WarningItem.DAY_MAX_PRICE);
            warningItems.add(WarningItem.TURN_OVER_RATE);
        }

        warningItems.add(WarningItem.N_DAY_VOLUME_MAX);
        if (!TYPE_INDEX.equals(type)) {
            warningItems.add(WarningItem.ANNOUNCE_WARNING);
        }

        // The list is stored before it is returned, so every later call for this type skips
        // building it.
        settingsCache.put(type, warningItems);
        return warningItems;
    }
}
