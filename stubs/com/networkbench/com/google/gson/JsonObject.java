// Stand-in for the Gson copy shaded into the Tingyun APM SDK (not served): thin wrappers over the served Gson.
package com.networkbench.com.google.gson;

public class JsonObject extends JsonElement {
    private final com.google.gson.JsonObject real = new com.google.gson.JsonObject();

    public void add(String property, JsonElement value) {
        real.add(property, value == null ? com.google.gson.JsonNull.INSTANCE : value.real());
    }

    @Override
    com.google.gson.JsonElement real() {
        return real;
    }
}
