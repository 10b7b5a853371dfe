/*
 * Base type for agent upload requests: it holds the target host and an HTTPS flag, and builds the
 * request URL from the upload path that each subclass supplies. The connection and response hooks
 * return their input unchanged unless a subclass overrides them.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogManager;

import java.net.HttpURLConnection;

public abstract class HarvestRequest {
    protected final AgentLog log = AgentLogManager.getLog();
    protected String host;
    private boolean useHttps;

    public HarvestRequest(String host, boolean useHttps) {
        this.host = host;
        this.useHttps = useHttps;
    }

    /*封装 Http Url*/
    protected String buildUrl(String uploadPath) {
        StringBuilder url = new StringBuilder();
        if (!uploadPath.startsWith("http")) {
            if (useHttps) {
                url.append("https://");
            } else {
                url.append("http://");
            }
        }

        url.append(host).append(uploadPath);

        return url.toString();

    }

    /*获取上传路径*/
    public abstract String getUploadPath();

    /**
     * By default the connection is passed back untouched.
     */
    public HttpURLConnection configureConnection(HttpURLConnection urlConnection) {
        return urlConnection;
    }

    /**
     * By default responseString is ignored and the given response is returned as is.
     */
    public HarvestResponse processResponse(String responseString, HarvestResponse response) {
        return response;
    }
}
