/*
 * Collects the timed units of one trace under a root unit and renders them as a nested JSON stack
 * tree. Callers register a unit with addPending, and once it finishes, markCompleted moves it into
 * the units map; only units in that map can appear as children. complete() stamps endTime, which
 * shouldSkip uses to drop units that started later. asJsonObject links children through each
 * unit's child UUID list, while toStackJsonObject scans all units for a matching parent UUID; both
 * emit times relative to startTime.
 */
package com.networkbench.agent.impl.tracing.trace;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.AgentUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TraceNode extends HarvestableObject {
    private long endTime;
    public String name = null;
    /**
     * Completed units keyed by their own UUID; the stack builders look children up here, so a unit
     * never passed to markCompleted is left out of the output.
     */
    protected final ConcurrentHashMap<UUID, NBSUnit> units = new ConcurrentHashMap<UUID, NBSUnit>();
    public final Set<UUID> pendingIds = Collections.synchronizedSet(new HashSet<UUID>());
    private boolean completed = false;
    public NBSTraceUnit rootUnit;
    /**
     * Field initializers run before the constructor body, so this is taken at or just before the
     * root's entry timestamp; all relative times are measured from it.
     */
    protected long startTime = System.currentTimeMillis();
    private TraceConstants.TraceType traceType;

    public TraceNode(NBSTraceUnit root, TraceConstants.TraceType type) {
        rootUnit = root;
        rootUnit.entryTimestamp = System.currentTimeMillis();
        rootUnit.nodeType = 0;
        traceType = type;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExitTime() {
        return rootUnit.exitTimestamp;
    }

    public NBSTraceUnit getRootUnit() {
        return rootUnit;
    }

    public ConcurrentHashMap<UUID, NBSUnit> getUnits() {
        return units;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject stacks = new JsonObject();
        stacks.add("cpu", new JsonArray());
        stacks.add("mem", new JsonArray());
        stacks.add("stacks", buildStackFromChildren(rootUnit));
        return stacks;
    }

    public JsonObject toStackJsonObject() {
        JsonObject stacks = new JsonObject();
        stacks.add("cpu", new JsonArray());
        stacks.add("mem", new JsonArray());
        stacks.add("stacks", buildStack(rootUnit));
        return stacks;
    }

    public void addPending(NBSUnit unit) {
        pendingIds.add(unit.myUUID);
    }

    /**
     * Removing from pending first means hasPending turns false as soon as the last registered unit
     * completes; a repeat call with the same UUID replaces the stored unit.
     */
    public void markCompleted(NBSUnit unit) {
        pendingIds.remove(unit.myUUID);
        units.put(unit.myUUID, unit);
    }

    public boolean hasPending() {
        return !pendingIds.isEmpty();
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Only the first call stamps the times and returns this; later calls change nothing and return
     * null. The root's exit time and endTime get the same value.
     */
    public TraceNode complete() {
        if (completed) {
            return null;
        }
        AgentLog.info("Completing slowStartTrace trace size of " + units.size());
        completed = true;
        rootUnit.exitTimestamp = System.currentTimeMillis();
        endTime = rootUnit.exitTimestamp;
        return this;
    }

    /**
     * -1 passes through unchanged; otherwise the result is milliseconds since startTime, e.g.
     * startTime 5000 and t 5250 give 250.
     */
    private long relativeTime(long t) {
        if(t == -1){
            return t;
        }
        return t - startTime;
    }

    private long relativeExitTime(NBSTraceUnit child) {
        // A page-loading unit flagged by shouldSkip as exiting after the trace end reports -1;
        // both builders call shouldSkip before this, which sets that flag.
        if (traceType == TraceConstants.TraceType.pageLoading && child.isPageLoadEnd) {
            return -1;
        }
        if(child.exitTimestamp == -1)
            return child.exitTimestamp;
        return child.exitTimestamp - startTime;
    }

    // Children are found by scanning all collected units for a matching parent UUID
    public JsonArray buildStack(NBSUnit node) {
        if (!(node instanceof NBSTraceUnit))
            return null;
        NBSTraceUnit t = (NBSTraceUnit) node;

        // A network unit without segment params, or whose URL AgentUtil.isExcluded reports, is
        // dropped along with its whole subtree, since its children are never visited.
        if (t.segmentType == TraceConstants.SegmentType.NETWORK.getCode()) {
            if (t.segmentParams == null) {
                return null;
            } else if (AgentUtil.isExcluded(t.segmentParams.getUrl()))
                return null;
        }

        if (shouldSkip(t))
            return null;

        JsonArray entry = new JsonArray();
        JsonArray child = null;
        long parentEntryTime = 0;
        // The first slot is 0 for synchronous units and the relative entry time for any other call
        // type.
        if (t.callType != TraceConstants.CallType.SYNC.getCode())
            parentEntryTime = relativeTime(t.entryTimestamp);

        // Entry layout: parent entry time, entry, exit, metric name, segment type, call type,
        // thread pair, segment params, then children and node type.
        entry.add(new JsonPrimitive(parentEntryTime));
        entry.add(new JsonPrimitive(relativeTime(t.entryTimestamp)));
        entry.add(new JsonPrimitive(relativeExitTime(t)));
        entry.add(new JsonPrimitive(t.metricName));
        entry.add(new JsonPrimitive(t.segmentType));
        entry.add(new JsonPrimitive(t.callType));
        entry.add(threadInfo(t.threadId, t.threadName));
        entry.add(t.completeSegmentParams());
        List<NBSUnit> childrenCopy = new ArrayList<NBSUnit>();

        JsonArray children = new JsonArray();

        if (t.myUUID != null) {
            Iterator iterator = units.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry m = (Map.Entry) iterator.next();
                NBSUnit u = (NBSUnit) m.getValue();
                if (t.myUUID == u.parentUUID)
                    childrenCopy.add(u);
            }
        }
        // Siblings are rendered in start order; a child that returns null is left out.
        this.sortByEntryTime(childrenCopy);
        Iterator it = childrenCopy.iterator();
        while (it.hasNext()) {
            child = buildStack((NBSUnit) it.next());
            if (child != null)
                children.add(child);
        }

        entry.add(children);
        entry.add(new JsonPrimitive(t.nodeType));
        return entry;
    }

    /**
     * In-place exchange sort, ascending by entryTimestamp: 30, 10, 20 becomes 10, 30, 20 after i =
     * 0 and 10, 20, 30 after i = 1.
     */
    public void sortByEntryTime(List<NBSUnit> list) {
        int len = list.size();
        NBSUnit u;
        for (int i = 0; i < len; i++) {
            for (int j = i + 1; j < len; j++) {
                if (list.get(i).entryTimestamp > list.get(j).entryTimestamp) {
                    u = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, u);
                }
            }
        }
    }

    // Children are taken from the unit's own list of child UUIDs
    protected JsonArray buildStackFromChildren(NBSUnit node) {
        if (!(node instanceof NBSTraceUnit))
            return null;
        NBSTraceUnit t = (NBSTraceUnit) node;
        JsonArray entry = new JsonArray();
        JsonArray child = null;
        JsonArray children = new JsonArray();
        long parentEntryTime = 0;
        if (t.segmentType == TraceConstants.SegmentType.NETWORK.getCode()) {
            if (t.segmentParams == null) {
                return null;
            } else if (AgentUtil.isExcluded(t.segmentParams.getUrl()))
                return null;
        }

        if (shouldSkip(t))
            return null;

        if (t.callType != TraceConstants.CallType.SYNC.getCode()){
            parentEntryTime = relativeTime(t.entryTimestamp);}
        entry.add(new JsonPrimitive(parentEntryTime));
        entry.add(new JsonPrimitive(relativeTime(t.entryTimestamp)));
        entry.add(new JsonPrimitive(relativeExitTime(t)));
        entry.add(new JsonPrimitive(t.metricName));
        entry.add(new JsonPrimitive(t.segmentType));
        entry.add(new JsonPrimitive(t.callType));
        entry.add(threadInfo(t.threadId, t.threadName));
        entry.add(t.completeSegmentParams());

        List<NBSUnit> childrenCopy = new ArrayList<NBSUnit>();

        // Child UUIDs with no entry in units, such as still-pending units, are skipped.
        if (!t.getChildren().isEmpty()) {
            for (UUID childUUID : node.getChildren()) {
                NBSUnit childNBSUnit = units.get(childUUID);
                if (childNBSUnit != null)
                    childrenCopy.add(childNBSUnit);
            }
        }

        this.sortByEntryTime(childrenCopy);
        Iterator it = childrenCopy.iterator();
        while (it.hasNext()) {
            NBSUnit u = (NBSUnit) it.next();
            if (u != null) {
                child = buildStackFromChildren(u);
                if (child != null)
                    children.add(child);
            }
        }
        entry.add(children);
        entry.add(new JsonPrimitive(t.nodeType));

        return entry;
    }

    // Skips units that started after the trace ended; also clamps async exit times
    private boolean shouldSkip(NBSTraceUnit t) {
        // endTime is zero until complete() or setEndTime runs, so before that every unit with a
        // positive entry timestamp is skipped, the root included.
        if (t.entryTimestamp > endTime)
            return true;

        // Async units are adjusted in place and keep the change: an exit before the entry is
        // raised to the entry, and an exit past the trace end sets isPageLoadEnd.
        if (t.callType == TraceConstants.CallType.ASYNC.getCode()) {
            if (t.entryTimestamp > t.exitTimestamp) {
                t.exitTimestamp = t.entryTimestamp;
            }
            if (t.exitTimestamp > getEndTime()) {
                t.isPageLoadEnd = true;
            }

        }
        return false;
    }

    public JsonArray threadInfo(long threadId, String name) {
        JsonArray threadInfo = new JsonArray();
        threadInfo.add(new JsonPrimitive(threadId));
        // A null thread name becomes an empty string so the pair always holds two JSON values.
        name = name == null ? "" : name;
        threadInfo.add(new JsonPrimitive(name));
        return threadInfo;
    }

    /**
     * Root exit minus root entry; the exit is stamped by complete().
     */
    public long getDuration() {
        return rootUnit.exitTimestamp - rootUnit.entryTimestamp;
    }

    public long getElapsed() {
        return endTime - startTime;
    }

}
