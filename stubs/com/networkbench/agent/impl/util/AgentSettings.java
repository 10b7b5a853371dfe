// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.util;

public class AgentSettings {
    private static final AgentSettings INSTANCE = new AgentSettings();

    public static AgentSettings getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkTracingEnabled() {
        return false;
    }
}
