// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.cell;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** Reads no cells: the stand-in has no telephony access. */
public class CellInfoCollector {
    private static final CellInfoCollector INSTANCE = new CellInfoCollector();

    public static CellInfoCollector getInstance() {
        return INSTANCE;
    }

    public List<CellInfo> getCellInfos(JSONArray types, int limit) {
        return new ArrayList<CellInfo>();
    }
}
