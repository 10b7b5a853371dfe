/*
 * Keeps a list of plugin observers and calls update on each when notified, with a shared attribute
 * map they can read. Each observer reports back through markObserverFinished, and once the finish
 * count equals the observer count the subclass's completion hook runs.
 */
package com.networkbench.agent.impl.plugin.observer;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;
import com.networkbench.agent.impl.logging.LogUtil;
import com.networkbench.agent.impl.plugin.AgentContext;
import com.networkbench.agent.impl.plugin.PluginObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PluginObservable {
    protected static AgentLog logger = AgentLogManager.getAgentLog();
    /**
     * A copy-on-write list, so notifyObservers iterates over a snapshot while observers are added
     * or removed on other threads.
     */
    List<PluginObserver> observers = new CopyOnWriteArrayList<PluginObserver>();
    protected Map<String, Object> attributes = new HashMap<String, Object>();
    protected AtomicInteger finishedCount;
    AgentContext context;

    public PluginObservable(AgentContext context) {
        this.context = context;
        this.finishedCount = new AtomicInteger(0);
    }

    public List<PluginObserver> getObservers() {
        return observers;
    }


    public void addObserver(PluginObserver pluginObserver, Boolean isTestEnv) {
        if (pluginObserver != null) {
            synchronized (observers) {
                // when the flag is set, an observer with the same key as a registered one is not added again
                if (isTestEnv && isDuplicate(pluginObserver)) {
                    return;
                }
                observers.add(pluginObserver);
            }
        }
    }

    private boolean isDuplicate(PluginObserver pluginObserver){
        for (PluginObserver observer : observers) {
            // Each registered observer's getKey must be non-null, since equals is called on it.
            if (observer.getKey().equals(pluginObserver.getKey())) {
                LogUtil.log("这个pluginObserver已经注册过类似的了.." + pluginObserver.toString());
                return true;
            }
        }
        return false;
    }

    public void removeObserver(PluginObserver pluginObserver) {
        if (pluginObserver != null) {
            observers.remove(pluginObserver);
        }
    }

    public void notifyObservers() {
        LogUtil.log("PluginObserver  notifyObservers:");
        // With no observers nothing would ever call markObserverFinished, so completion fires at
        // once.
        if (observers.size() <= 0) {
            onAllObserversFinished();
            return;
        }
        for (PluginObserver pluginObserver : observers) {
            pluginObserver.update();
        }
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public void setAttribute(String name, Object attr) {
        attributes.put(name, attr);
    }

    public void markObserverFinished() {
        // Fires only on the exact match: with 3 observers the third call brings the count to 3 and
        // fires, and a fourth call gives 4 and does not fire again.
        if (finishedCount.incrementAndGet() == observers.size()) {
            onAllObserversFinished();
        }
    }

    // called when every registered observer has finished, or right away when there are none
    protected abstract void onAllObserversFinished();

}
