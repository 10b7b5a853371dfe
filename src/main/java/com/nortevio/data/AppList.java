package com.nortevio.data;

import java.util.List;

/**
 * Content of appList.json: the apps the risk check looks for.
 */
public class AppList {
    public List<RiskAppInfo> appList;
}
