/*
 * Builds an OkHttp JSON request body: each withParam overload forwards its pair to a wrapped
 * JsonObjBuilder, and build serializes the collected object and wraps the text as an
 * application/json RequestBody.
 */
package com.nortevio.tools;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class JsonReqBuilder {

    private JsonObjBuilder jsonObjBuilder;

    public JsonReqBuilder() {
        jsonObjBuilder = new JsonObjBuilder();
    }

    public static JsonReqBuilder create(){
        return new JsonReqBuilder();
    }

    public JsonReqBuilder withParam(String key, String value) {
        jsonObjBuilder.withParam(key, value);
        return this;
    }

    public JsonReqBuilder withParam(String key, int value) {
        jsonObjBuilder.withParam(key, value);
        return this;
    }

    public JsonReqBuilder withParam(String key, boolean value) {
        jsonObjBuilder.withParam(key, value);
        return this;
    }

    /**
     * A JSONArray goes in through JsonObjBuilder's Object overload and is nested as an array
     * value.
     */
    public JsonReqBuilder withParam(String key, JSONArray value) {
        jsonObjBuilder.withParam(key, value);
        return this;
    }

    public JsonReqBuilder withParam(String key, Object value) {
        jsonObjBuilder.withParam(key, value);
        return this;
    }

    /**
     * Each call serializes the current contents afresh, so later withParam calls affect only
     * bodies built afterwards.
     */
    public RequestBody build(){
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
        JSONObject jsonObject = jsonObjBuilder.build();
        // jsonObject is typed JSONObject and is never null here, so the check always takes the
        // NBSJSONObjectInstrumentation.toString branch.
        String jsonData = !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString(jsonObject);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonData);
        return body;
    }

}
