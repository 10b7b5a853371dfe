/*
 * Stores chart-module settings in two private SharedPreferences files. Plain strings, booleans,
 * longs and ##-joined string arrays go to the general file. K-line index settings are stored as
 * JSON in a separate file, under keys that carry a version suffix. Every accessor opens its file
 * from the passed Context on each call, and every write uses apply. updateTradingDay links storage
 * to the data caches: when the stored trading day changes away from a recorded value, it clears
 * the quote and extra provider and data-center caches before saving the new day.
 */
package com.nortevio.chart.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.index.IndexSetting;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;

@NBSInstrumented
public class PreferencesUtil {
    private static final String NAME_OF_PREFERENCE = "chart_module";
    private static final String INDEX_SETTING_PREFERENCE = "index_setting";
    public static final String KEY_SUB_KLINE_INDEX_LIST = "key_sub_kline_index_list";
    public static final String KEY_CLOSE_KLINE_INDEX_LIST = "key_close_kline_index_list";
    public static final String KEY_MAIN_KLINE_INDEX_LIST = "key_main_kline_index_list";
    public static final String KEY_SUB_KLINE2_INDEX_DEFVALUE = "key_sub_kline2_index_defvalue";
    public static final String KEY_SUB_KLINE1_INDEX_DEFVALUE = "key_sub_kline1_index_defvalue";
    public static final String KEY_MAIN_KLINE_INDEX_DEFVALUE = "key_main_kline_index_defvalue";

    public static final String KEY_TRADING_DAY = "key_trading_day";
    /**
     * Written after every element, including the last, so a saved array always ends with this
     * separator unless it is empty.
     */
    private static final String SEPARATOR = "##";

    /**
     * Added to every index-setting key, so settings saved under a key without this suffix are
     * never read back.
     */
    private static final String INDEX_SP_VERSION = "V2";

    /**
     * Each element is written followed by the separator, so ["a","b"] becomes "a##b##". An array
     * that ArrayUtils reports as empty is stored as an empty string. Elements must not contain
     * "##", or they come back split into several entries. A null element is stored as the text
     * "null".
     */
    public static void saveStringArray(Context context, String key, String[] array) {
        StringBuilder sValue = new StringBuilder();
        if (!ArrayUtils.isEmpty(array)) {
            for (String value : array) {
                sValue.append(value).append(SEPARATOR);
            }
        }
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, sValue.toString());
        editor.apply();
    }

    /**
     * Returns null both when the key is absent and when an empty array was saved. String.split
     * drops trailing empty strings, so "a##b##" yields ["a","b"]. Likewise ["a",""], saved as
     * "a####", comes back as ["a"], while the leading empty element in "##a##" survives as ["",
     * "a"].
     */
    public static String[] getStringArray(Context context, String key) {
        String sValue = getSharedPreferences(context).getString(key, "");
        if (TextUtils.isEmpty(sValue)) {
            return null;
        }
        return sValue.split(SEPARATOR);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    /**
     * Mode 0 is MODE_PRIVATE. All the plain getters and savers above share this one file.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME_OF_PREFERENCE, 0);
    }

    private static SharedPreferences getIndexSettingPreferences(Context context) {
        return context.getSharedPreferences(INDEX_SETTING_PREFERENCE, 0);
    }

    /**
     * The key is the prefix plus the version suffix; for example, prefix "main" gives "mainV2".
     * The whole array is stored as a single JSON string built with a fresh Gson.
     */
    public static void saveKlineIndexSetting(Context context, String prefix, IndexSetting[] indexSettings) {
        SharedPreferences.Editor editor = getIndexSettingPreferences(context).edit();
        String key = prefix + INDEX_SP_VERSION;
        Gson gson = new Gson();
        editor.putString(key, NBSGsonInstrumentation.toJson(gson, indexSettings)).apply();
    }

    /**
     * Returns null when nothing was saved under the prefix plus the version suffix. The TypeToken
     * supplies the array type, so the JSON is read back as IndexSetting[].
     */
    @Nullable
    public static IndexSetting[] getKlineIndexSetting(Context context, String prefix) {
        String key = prefix + INDEX_SP_VERSION;
        String json = getIndexSettingPreferences(context).getString(key, null);
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<IndexSetting[]>() {
        }.getType();
        return (IndexSetting[]) NBSGsonInstrumentation.fromJson(gson, json, type);
    }

    /**
     * Returns true whenever the stored day differs from newTradingDay, and then saves the new day.
     * For example, a stored 0 (never saved) and a new day D saves D without clearing anything. A
     * stored A and a new B clears the four caches, then saves B. Equal values return false and
     * write nothing.
     */
    public static boolean updateTradingDay(Context context, long newTradingDay) {
        long oldTradingDay = PreferencesUtil.getLong(context, KEY_TRADING_DAY, 0);
        if (oldTradingDay != newTradingDay) {
            // 清空默认分时数据的缓存
            if (oldTradingDay > 0) {
                QuoteDataProviderFactory.clear();
                ExtraDataProviderFactory.clear();
                QuoteDataCenterFactory.clearCache();
                ExtraDataCenterFactory.clearCache();
            }
            PreferencesUtil.saveLong(context, KEY_TRADING_DAY, newTradingDay);
            return true;
        }
        return false;
    }
}
