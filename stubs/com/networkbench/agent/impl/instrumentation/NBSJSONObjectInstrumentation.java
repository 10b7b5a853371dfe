// Stand-in for the Tingyun APM SDK (not served): the injected JSONObject wrapper passes straight through.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static String toString(JSONObject json) {
        return json.toString();
    }
}
