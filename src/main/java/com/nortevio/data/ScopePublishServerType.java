package com.nortevio.data;

/**
 * Maps server-id strings to display names; ALL's id is the other two ids joined by a comma.
 */
public enum ScopePublishServerType {
    ALL("133,132","全部"),LZCJ("133","荔枝财经"),BMCJ("132","白马财经");

    private String serverId;
    private String appName;

    ScopePublishServerType(String serverId, String appName){
        this.serverId = serverId;
        this.appName = appName;

    }

    /**
     * Despite its name it takes a String and needs an exact match: "133,132" gives ALL, "132,133"
     * gives null, and null gives null because equals(null) is false.
     */
    public static ScopePublishServerType fromInt(String serverId){
        for (ScopePublishServerType type : ScopePublishServerType.values()) {
            if (type.serverId.equals(serverId)) {
                return type;
            }
        }
        return null;
    }

    public String getServerId() {
        return serverId;
    }

    public String getAppName() {
        return appName;
    }
}
