// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.instrumentation;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class NBSUnit {
    public long entryTimestamp;
    public long exitTimestamp;
    public UUID myUUID = UUID.randomUUID();
    public UUID parentUUID;
    private final List<UUID> children = new CopyOnWriteArrayList<UUID>();

    public List<UUID> getChildren() {
        return children;
    }
}
