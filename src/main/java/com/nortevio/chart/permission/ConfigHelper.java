/*
 * Gives subclasses one private-mode SharedPreferences file, which every helper reading or writing
 * through getSharedPreferences shares.
 */
package com.nortevio.chart.permission;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置帮助类的基类
 */

public class ConfigHelper {

    private static final String FILE_NAME = "pre_load_config";

    protected static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

}
