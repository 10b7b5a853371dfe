// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.instrumentation;

public class NBSTransactionState {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTraces() {}
}
