// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.util;

public class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();
    private long baseTimeSeconds;

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public long getBaseTimeSeconds() {
        return baseTimeSeconds;
    }
}
