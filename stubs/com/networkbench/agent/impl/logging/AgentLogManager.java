// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.logging;

public class AgentLogManager {
    private static final AgentLog LOG = new AgentLog();

    public static AgentLog getLog() {
        return LOG;
    }

    public static AgentLog getAgentLog() {
        return LOG;
    }
}
