// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.config.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.plugin.observer.PluginObservable;

import java.util.Map;

public abstract class PluginObserver extends HarvestableObject {
    protected final AgentLog log = AgentLogManager.getAgentLog();
    protected final HarvestableType type;
    protected final PluginObservable observable;
    protected final HarvestConfiguration configuration;
    protected boolean ready;

    public PluginObserver(HarvestableType type, PluginObservable observable, HarvestConfiguration configuration) {
        this.type = type;
        this.observable = observable;
        this.configuration = configuration;
    }

    public String getKey() {
        return getClass().getName();
    }

    public void update() {
        collect();
    }

    protected abstract void collect();

    protected abstract void parseConfig(Map<String, Object> attrs);

    public abstract boolean isReady();
}
