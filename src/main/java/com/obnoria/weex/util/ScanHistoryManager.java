/*
 * Persists a list of scanned URLs as a JSON array string in shared preferences. getScanHistories
 * parses the stored string, falling back to an empty array when nothing is stored; saveScanUrl
 * appends a URL only if no entry already has it; updateScanHistories overwrites the whole stored
 * list.
 */
package com.obnoria.weex.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.weex.data.ScanHistoryBean;

import java.util.List;

public class ScanHistoryManager {
    private static final String SCAN_HISTORY = "scan_history";

    public static List<ScanHistoryBean> getScanHistories(Context context) {
        String scanHistoryStr = SharedPreferenceUtil.getString(context, SCAN_HISTORY, "[]");
        return JSON.parseArray(scanHistoryStr, ScanHistoryBean.class);
    }

    public static void saveScanUrl(Context context, String scanUrl) {
        List<ScanHistoryBean> scanHistoryBeans = getScanHistories(context);
        for (ScanHistoryBean scanHistoryBean : scanHistoryBeans) {
            // Exact string match; a duplicate returns early and leaves storage untouched.
            if (scanHistoryBean.url.equals(scanUrl)) {
                return;
            }
        }
        // New entries go at the end with an empty first field, so the stored list keeps insertion
        // order.
        scanHistoryBeans.add(new ScanHistoryBean("", scanUrl));
        SharedPreferenceUtil.saveString(context, SCAN_HISTORY, JSON.toJSONString(scanHistoryBeans));
    }

    public static void updateScanHistories(Context context, List<ScanHistoryBean> scanHistoryBeanList) {
        SharedPreferenceUtil.saveString(context, SCAN_HISTORY, JSON.toJSONString(scanHistoryBeanList));
    }
}
