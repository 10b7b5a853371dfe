/*
 * Models a message whose ext field holds a JSON string. getExtBean parses that string into an
 * ExtBean on every call, and getPushId reads the push id from the result.
 */
package com.nortevio.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MessageBean {

    public int dataType;
    public long createTime;
    public String content;
    public String appId;
    public String title;
    public String ext;
    public String imgUrl;
    public int total;
    public String username;

    public String getPushId() {
        ExtBean extBean = getExtBean();
        // An empty or unparseable ext gives null here, which becomes an empty string. A parsed
        // object whose pushId is absent still returns null.
        if(extBean == null) {
            return "";
        }
        return extBean.pushId;
    }

    public ExtBean getExtBean() {
        if(!TextUtils.isEmpty(ext)) {
            try {
                Gson gson = GsonUtil.getGson();
                // A non-null Gson always takes the second branch. Parse errors in either branch
                // are caught below, so malformed JSON yields null instead of an exception.
                return !(gson instanceof Gson) ? gson.fromJson(ext, ExtBean.class)
                        : NBSGsonInstrumentation.fromJson(gson, ext, ExtBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class ExtBean {

        public String pushId;
        public String dataType;
    }
}
