/*
 * Collects key/value pairs into one JSONObject through chained withParam calls and hands that same
 * object out from build.
 */
package com.nortevio.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjBuilder {

    private JSONObject properties;

    public JsonObjBuilder() {
        properties = new JSONObject();
    }

    public JsonObjBuilder withParam(String key, String value) {
        try {
            this.properties.put(key, value);
        } catch (JSONException e) {
            // A JSONException is only printed: that pair is left out and the chain carries on.
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String key, int value) {
        try {
            this.properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String key, boolean value) {
        try {
            this.properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonObjBuilder withParam(String key, Object value) {
        try {
            this.properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Returns the builder's own object rather than a copy, so withParam calls made after build
     * still change what the caller holds.
     */
    public JSONObject build() {
        return properties;
    }
}
