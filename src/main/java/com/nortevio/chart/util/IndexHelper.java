/*
 * Looks up indicator metadata by name, id or period type in ChartConstants.VIP_INDEX_LIST, and for
 * ids by name also in COMMON_INDEX_LIST. Each lookup is a linear scan that returns the first
 * match; a miss logs via LogHelper.d and returns 0, null or false. Names are compared with
 * TextUtils.equals, so a null name matches an entry whose name is also null.
 */
package com.nortevio.chart.util;

import android.text.TextUtils;

import com.nortevio.base.utils.LogHelper;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.entity.VipStrategyEntity;
import com.belromex.library.provider.UserPermissionApi;
import com.belromex.library.provider.pageConfig.PageDomainType;

public class IndexHelper {

    /**
     * VIP entries are searched before common ones, so a name found in both lists yields the VIP
     * id; 0 means no match.
     */
    public static int getAllIndexIdByIndexName(String indicatorName) {

        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indicatorName)) {
                return data.indexId;
            }
        }
        for (VipStrategyEntity data : ChartConstants.COMMON_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indicatorName)) {
                return data.indexId;
            }
        }
        LogHelper.d(indicatorName + " getAllIndexIdByIndexName index config error !!!");
        return 0;
    }


    public static String getFuncNameByIndexName(String indexName) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indexName)) {
                return data.funcName;
            }
        }
        LogHelper.d(indexName + " getFuncNameByIndexName not find funcName !!!");
        return null;
    }


    public static boolean isVipIndex(String indexName) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indexName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * True only for a VIP index whose funcName is not in UserPermissionApi.FUNCS_AFTER_LOCGIN.
     */
    public static boolean isVipIndexAndShowIcon(String indexName) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indexName)
                    && !UserPermissionApi.FUNCS_AFTER_LOCGIN.contains(data.funcName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the flag of the first VIP entry with this name; false also when no entry matches.
     */
    public static boolean hasMarketingImage(String indexName) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indexName)) {
                return data.hasMarketingImage;
            }
        }
        return false;
    }

    public static String getFuncNameByIndexId(int indexId) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (data.indexId == indexId) {
                return data.funcName;
            }
        }
        LogHelper.d(" getFuncNameByIndexId not find funcName !!!");
        return null;
    }

    /**
     * Reverse lookup by period type, where the first VIP entry with that periodType wins.
     */
    public static String getIndexNameByPeriodType(String periodType) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.periodType, periodType)) {
                return data.indexName;
            }
        }
        LogHelper.d(periodType + " getIndexNameByPeriodType not find indexName !!!");
        return null;
    }


    public static PageDomainType getPageDomainTypeByIndexName(String indexName) {
        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indexName)) {
                return data.pageDomainType;
            }
        }
        LogHelper.d(indexName + " getPageDomainTypeByIndexName not find PageDomainType !!!");
        return null;
    }


    public static VipStrategyEntity getVipStrategyEntityByIndexName(String indexName) {
        // This one fixed name is answered with a new VipStrategyEntity on each call rather than an
        // entry from the list.
        if (TextUtils.equals("VIP\u7b56\u7565", indexName)) {
            return new VipStrategyEntity("VIP\u7b56\u7565", 0, "", "",
                    null, false, "", "", "stock_viptactics", false);
        }

        for (VipStrategyEntity data : ChartConstants.VIP_INDEX_LIST) {
            if (TextUtils.equals(data.indexName, indexName)) {
                return data;
            }
        }
        LogHelper.d(indexName + " getVipStrategyEntityByIndexName not find VipStrategyEntity !!!");
        return null;
    }


    /**
     * A null argument gives false.
     */
    public static boolean isHjbsPageDomainType(PageDomainType pageDomainType) {
        return PageDomainType.HJBS_INFO == pageDomainType;
    }


}
