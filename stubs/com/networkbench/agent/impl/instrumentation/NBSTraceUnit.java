// Stand-in for the Tingyun APM SDK (not served): the trace record the instrumented classes hold in _nbs_trace.
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;

public class NBSTraceUnit extends NBSUnit {
    public String metricName;
    public int nodeType;
    public int segmentType;
    public int callType;
    public long threadId;
    public String threadName;
    public boolean isPageLoadEnd;
    public NBSTransactionState segmentParams;

    public JsonElement completeSegmentParams() {
        return new JsonArray();
    }
}
