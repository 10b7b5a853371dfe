// Stand-in for the Gson copy shaded into the Tingyun APM SDK (not served): thin wrappers over the served Gson.
package com.networkbench.com.google.gson;

public class JsonPrimitive extends JsonElement {
    private final com.google.gson.JsonPrimitive real;

    public JsonPrimitive(Number value) {
        real = new com.google.gson.JsonPrimitive(value);
    }

    public JsonPrimitive(String value) {
        real = new com.google.gson.JsonPrimitive(value);
    }

    public JsonPrimitive(Boolean value) {
        real = new com.google.gson.JsonPrimitive(value);
    }

    @Override
    com.google.gson.JsonElement real() {
        return real;
    }
}
