/*
 * Resolves indicator names to shared objects and manages saved chart preferences. Three immutable
 * maps, built once when the class loads, pair names with config singletons, with line instances
 * and with display aliases. For an unregistered name, the config and line lookups return null and
 * the alias lookup returns the name itself. The remaining methods read and write through
 * PreferencesUtil: ordered indicator lists for the main and sub charts merged with the preset
 * lists in ChartConstants, a saved list of closed indicators, and the default indicator for each
 * chart area numbered 1 to 3.
 */
package com.nortevio.chart.index;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.util.PreferencesUtil;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class IndexFactory {
    /**
     * Names are keys into the maps below and values stored in preferences; not every name appears
     * in every map, e.g. INDEX_DKQS has a line but no config.
     */
    public static final String INDEX_BDW = "波段王";
    public static final String INDEX_BFQ = "不复权";
    public static final String INDEX_BIAS = "BIAS";
    public static final String INDEX_BOLL = "BOLL";
    public static final String INDEX_CCI = "CCI";
    public static final String INDEX_CMFB = "筹码分布";
    public static final String INDEX_DKQS = "DK趋势";
    public static final String INDEX_EMPTY = "EMPTY";
    public static final String INDEX_ENE = "ENE";
    public static final String INDEX_FQ = "复权";
    public static final String INDEX_HJBS = "黄金BS点";
    public static final String INDEX_HJTD = "黄金通道";
    public static final String INDEX_KDJ = "KDJ";
    public static final String INDEX_MA = "MA";
    public static final String INDEX_MACD = "MACD";
    public static final String INDEX_OBV = "OBV";
    public static final String INDEX_QFQ = "前复权";
    public static final String INDEX_RSI = "RSI";
    public static final String INDEX_SQJZ = "神奇九转";
    public static final String INDEX_VIP_STRATEGY = "VIP策略";
    public static final String INDEX_VOLUME = "成交量";
    public static final String INDEX_WR = "WR";

    /**
     * config映射
     */
    private static final ImmutableMap<String, IndexConfig> indexConfigs =
            new ImmutableMap.Builder<String, IndexConfig>()
                    .put(INDEX_FQ, FqConfig.getInstance())
                    .put(INDEX_HJTD, HjtdConfig.getInstance())
                    .put(INDEX_MA, MaConfig.getInstance())
                    .put(INDEX_BOLL, BollConfig.getInstance())
                    .put(INDEX_ENE, EneConfig.getInstance())
                    .put(INDEX_VOLUME, VolumeConfig.getInstance())
                    .put(INDEX_MACD, MacdConfig.getInstance())
                    .put(INDEX_KDJ, KdjConfig.getInstance())
                    .put(INDEX_RSI, RsiConfig.getInstance())
                    .put(INDEX_BIAS, BiasConfig.getInstance())
                    .put(INDEX_CCI, CciConfig.getInstance())
                    .put(INDEX_WR, WrConfig.getInstance())
                    .put(INDEX_OBV, ObvConfig.getInstance())
                    .build();

    /**
     * indexline映射
     */
    private static final ImmutableMap<String, IndexLine> indexLines =
            new ImmutableMap.Builder<String, IndexLine>()
                    .put(INDEX_MA, new MA())
                    .put(INDEX_DKQS, new MA())
                    .put(INDEX_HJTD, new HJTD())
                    .put(INDEX_BOLL, new BOLL())
                    .put(INDEX_ENE, new ENE())
                    .put(INDEX_VOLUME, new VOLUME())
                    .put(INDEX_MACD, new MACD())
                    .put(INDEX_KDJ, new KDJ())
                    .put(INDEX_RSI, new RSI())
                    .put(INDEX_BIAS, new BIAS())
                    .put(INDEX_CCI, new CCI())
                    .put(INDEX_WR, new WR())
                    .put(INDEX_OBV, new OBV())
                    .put(INDEX_EMPTY, new EmptyIndexLine())
                    .build();
    /**
     * 指标别名
     */
    private static final ImmutableMap<String, String> indexAlias =
            new ImmutableMap.Builder<String, String>()
                    .put(INDEX_MA, "均线")
                    .put(INDEX_FQ, "复权类型")
                    .build();

    /**
     * 返回IndexConfig对象
     *
     * @param indexName
     * @return
     */
    public static IndexConfig getIndexConfig(String indexName) {
        // Returns the one shared config, so changing its settings changes them for every holder;
        // unknown names, e.g. INDEX_DKQS, give null.
        return indexConfigs.get(indexName);
    }

    /**
     * 返回IndexLine对象
     *
     * @param indexName
     * @return
     */
    public static IndexLine getIndexLine(String indexName) {
        // Each registered name maps to a single instance shared by all callers, so any state it
        // keeps is shared too; INDEX_MA and INDEX_DKQS hold two separate MA objects.
        return indexLines.get(indexName);
    }

    public static boolean isValidIndexConfig(String indexName) {
        // Use before getIndexConfig to avoid a null result.
        return indexConfigs.containsKey(indexName);
    }

    public static boolean isValidIndexLine(String indexName) {
        return indexLines.containsKey(indexName);
    }

    /**
     * 显示在主视图或者副视图1或者副视图2的指标名称
     *
     * @return
     */
    public static Set<String> getLineIndexNames() {
        // Immutable set that also includes INDEX_EMPTY and INDEX_DKQS.
        return indexLines.keySet();
    }

    /**
     * 获取config的别名
     *
     * @param indexName
     * @return
     */
    public static String getIndexAlias(String indexName) {
        // Only INDEX_MA and INDEX_FQ have aliases; e.g. INDEX_KDJ returns INDEX_KDJ unchanged.
        return indexAlias.containsKey(indexName) ? indexAlias.get(indexName) : indexName;
    }

    /**
     * 显示在primary图表界面的指标
     * 根据设置优先级显示
     *
     * @param context
     * @return
     */
    public static List<String> getMainKlineIndex(Context context) {
        // Order comes from the saved list when present, with any preset missing from it appended.
        return getKlineIndex(context, "key_main_kline_index_list", ChartConstants.ALL_MAIN_KLINE_INDEX);
    }

    /**
     * 显示在sub图表界面的指标
     * 根据设置优先级显示
     *
     * @param context
     * @return
     */
    public static List<String> getSubKlineIndex(Context context) {
        // Same merge as getMainKlineIndex, using the sub-chart key and preset list.
        return getKlineIndex(context, "key_sub_kline_index_list", ChartConstants.ALL_SUB_KLINE_INDEX);
    }

    /**
     * 获取已保存的关闭的k线指标
     *
     * @param context
     * @return
     */
    public static List<String> getCloseKlineIndex(Context context) {
        // Unlike getKlineIndex, the saved names are returned as stored, with no check against any
        // preset list.
        String[] indexArray = PreferencesUtil.getStringArray(context,
                "key_close_kline_index_list");
        List<String> indexNames = new ArrayList<>();
        if (!ArrayUtils.isEmpty(indexArray)) {
            Collections.addAll(indexNames, indexArray);
        }
        // Always a new mutable list, empty when nothing was saved.
        return indexNames;
    }

    /**
     * 获得组织过的k线指标
     *
     * @param context
     * @param key
     * @param allIndexs
     * @return
     */
    private static List<String> getKlineIndex(Context context, String key, List<String> allIndexs) {
        List<String> indexNames;
        // Without a context or key, preferences are skipped and a mutable copy of the presets is
        // returned.
        if (context == null || TextUtils.isEmpty(key)) {
            if (allIndexs == null) {
                indexNames = new ArrayList<>();
            } else {
                indexNames = new ArrayList<>(allIndexs);
            }
            return indexNames;
        }
        // A saved array that ArrayUtils.isEmpty reports empty falls back to the presets, as above.
        String[] indexArray = PreferencesUtil.getStringArray(context, key);
        //如果为空，返回所有预设指标
        if (ArrayUtils.isEmpty(indexArray)) {
            if (allIndexs == null) {
                indexNames = new ArrayList<>();
            } else {
                indexNames = new ArrayList<>(allIndexs);
            }
            return indexNames;
        }
        //先按已保存的顺序加入，再补上未保存的预设指标
        indexNames = new ArrayList<>();
        // Saved names keep their saved order but are dropped if no longer a preset. E.g. presets
        // [A, B, C] and saved [C, X, A] give [C, A] here, and the next loop appends B, for [C, A,
        // B].
        for (String name : indexArray) {
            if (allIndexs.contains(name)) {
                indexNames.add(name);
            }
        }
        // Fixed-size list view of the saved array, used only for contains checks.
        List<String> tempList = Arrays.asList(indexArray);
        for (String name : allIndexs) {
            if (!tempList.contains(name)) {
                indexNames.add(name);
            }
        }
        return indexNames;
    }

    /**
     * lineType 1 is the main chart, 2 and 3 the two sub charts; any other value returns the empty
     * string. A saved name not in the matching preset list is replaced by MA, VOLUME or MACD
     * respectively.
     */
    public static String getDefaultIndexName(Context context, int lineType) {
        String indexName = "";
        switch (lineType) {
            case 1:
                indexName = PreferencesUtil.getString(context, "key_main_kline_index_defvalue");
                if (!ChartConstants.ALL_MAIN_KLINE_INDEX.contains(indexName)) {
                    indexName = INDEX_MA;
                }
                break;
            case 2:
                indexName = PreferencesUtil.getString(context, "key_sub_kline1_index_defvalue");
                if (!ChartConstants.ALL_SUB_KLINE_INDEX.contains(indexName)) {
                    indexName = INDEX_VOLUME;
                }
                break;
            case 3:
                indexName = PreferencesUtil.getString(context, "key_sub_kline2_index_defvalue");
                if (!ChartConstants.ALL_SUB_KLINE_INDEX.contains(indexName)) {
                    indexName = INDEX_MACD;
                }
                break;
        }
        return indexName;
    }

    /**
     * 保存指标的默认值
     *
     * @param context
     * @param indexName
     * @param lineType
     */
    public static void saveDefaultIndexName(Context context, String indexName, int lineType) {
        // Saves without checking the name; getDefaultIndexName validates it on the next read.
        // Unknown lineType values return without writing.
        String keyName;
        switch (lineType) {
            case 1:
                keyName = "key_main_kline_index_defvalue";
                break;
            case 2:
                keyName = "key_sub_kline1_index_defvalue";
                break;
            case 3:
                keyName = "key_sub_kline2_index_defvalue";
                break;
            default:
                return;
        }
        PreferencesUtil.saveString(context, keyName, indexName);

    }
}
