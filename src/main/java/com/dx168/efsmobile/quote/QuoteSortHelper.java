/*
 * A process-wide single instance remembers the last chosen sort direction for each quote source
 * code, for three columns, each kept in its own map. Setters overwrite the stored direction for a
 * source. Getters return DEFAULT when nothing has been stored for that source.
 */
package com.dx168.efsmobile.quote;

import java.util.HashMap;
import java.util.Map;

/**
 * 按行情源在本地保存各列的排序方向
 */

public class QuoteSortHelper {
    private static QuoteSortHelper instance;
    private Map<String, DirectionType> mNewPriceDirection = new HashMap<>();
    private Map<String, DirectionType> mProfitRangeDirection = new HashMap<>();
    private Map<String, DirectionType> mProfitVolDirection = new HashMap<>();

    private QuoteSortHelper() {
    }

    /**
     * The instance is created on the first call and the same object is returned afterwards, so all
     * callers share the three maps.
     */
    public static QuoteSortHelper getInstance() {
        if (instance == null) {
            instance = new QuoteSortHelper();
        }
        return instance;
    }

    public void setNewPriceDirection(String sourceCode, DirectionType directionType) {
        mNewPriceDirection.put(sourceCode, directionType);
    }

    /**
     * The lookup uses containsKey, so a source explicitly stored with a null direction returns
     * null instead of DEFAULT.
     */
    public DirectionType getNewPriceDirection(String sourceCode) {
        if (mNewPriceDirection.containsKey(sourceCode)) {
            return mNewPriceDirection.get(sourceCode);
        }
        return DirectionType.DEFAULT;
    }

    public void setProfitRangeDirection(String sourceCode, DirectionType directionType) {
        mProfitRangeDirection.put(sourceCode, directionType);
    }

    public DirectionType getProfitRangeDirection(String sourceCode) {
        if (mProfitRangeDirection.containsKey(sourceCode)) {
            return mProfitRangeDirection.get(sourceCode);
        }
        return DirectionType.DEFAULT;
    }

    public void setProfitVolDirection(String sourceCode, DirectionType directionType) {
        mProfitVolDirection.put(sourceCode, directionType);
    }

    public DirectionType getProfitVolDirection(String sourceCode) {
        if (mProfitVolDirection.containsKey(sourceCode)) {
            return mProfitVolDirection.get(sourceCode);
        }
        return DirectionType.DEFAULT;
    }

    /**
     * DEFAULT means no sort has been chosen, UP means ascending and DOWN means descending.
     */
    public enum DirectionType {
        DEFAULT,//默认
        UP,//升序
        DOWN//降序
    }

    public enum SortColumn {
        NEW_PRICE,
        PROFIT_RANGE,
        NEW_VOL
    }
}
