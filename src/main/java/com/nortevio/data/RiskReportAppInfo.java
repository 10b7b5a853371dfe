package com.nortevio.data;

/**
 * app信息
 */

public class RiskReportAppInfo {
    public String appId = "";
    /**
     * Only 0 and 1 are described for this flag.
     */
    public int isInstall;       //0 未安装   1已安装
}
