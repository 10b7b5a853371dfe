// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.cell;

import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;

public class CellInfo {
    public JsonElement asJson() {
        return new JsonObject();
    }
}
