/*
 * Captures one crash record (type, name, reason, detail) with a timestamp taken at construction,
 * and serializes it for harvesting as a fixed five-slot JSON array. The timestamp is whole seconds
 * relative to the base time held by AgentConfig, and the detail is shortened on entry. The setters
 * can later overwrite any field without those adjustments.
 */
package com.networkbench.agent.impl.crash.info;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.concurrent.TimeUnit;

public class CrashInfo extends HarvestableArray {
    public enum EventType {
        OnClick, OnTouch
    }

    private long timestamp;
    private String crashType;
    private String crashName;
    private String crashReason;
    private String crashDetail;


    public CrashInfo(String crashType, String crashName, String crashReason,
                     String crashDetail) {
        // Whole seconds since the epoch minus AgentConfig's base seconds; for example, 1700 now
        // and a base of 1000 store 700.
        this.timestamp = currentTimeSeconds() - AgentConfig.getInstance().getBaseTimeSeconds();
        this.crashType = crashType;
        this.crashName = crashName;
        this.crashReason = crashReason;
        if (crashDetail == null) {
            this.crashDetail = null;
        } else {
            try {
                // Details longer than 100 characters keep their first 101 characters, so a
                // 250-character detail is stored as 101; shorter ones are kept as given.
                if (crashDetail.length() > 100)
                    crashDetail = crashDetail.substring(0, 101);
            } catch (Exception e) {
                // DO Nothing
            }
            this.crashDetail = crashDetail;
        }
    }

    private long currentTimeSeconds() {
        return TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override
    public JsonArray asJsonArray() {
        // Slot order is type, timestamp, name, reason, detail; a null field still takes its slot
        // as a JSON null so later positions don't shift.
        JsonArray eventData = new JsonArray();

        if (crashType != null) {
            eventData.add(new JsonPrimitive(crashType));
        } else {
            eventData.add(null);
        }

        eventData.add(new JsonPrimitive(timestamp));

        if (crashName != null) {
            eventData.add(new JsonPrimitive(crashName));
        } else {
            eventData.add(null);
        }

        if (crashReason != null) {
            eventData.add(new JsonPrimitive(crashReason));
        } else {
            eventData.add(null);
        }

        if (crashDetail != null) {
            eventData.add(new JsonPrimitive(crashDetail));
        } else {
            eventData.add(null);
        }

        return eventData;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCrashType() {
        return crashType;
    }

    public void setCrashType(String crashType) {
        this.crashType = crashType;
    }

    public String getCrashName() {
        return crashName;
    }

    public void setCrashName(String crashName) {
        this.crashName = crashName;
    }

    public String getCrashReason() {
        return crashReason;
    }

    public void setCrashReason(String crashReason) {
        this.crashReason = crashReason;
    }

    public String getCrashDetail() {
        return crashDetail;
    }

    /**
     * Stores the value as given, without the length cut the constructor applies.
     */
    public void setCrashDetail(String crashDetail) {
        this.crashDetail = crashDetail;
    }

}
