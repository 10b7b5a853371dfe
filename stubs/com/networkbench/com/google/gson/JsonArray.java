// Stand-in for the Gson copy shaded into the Tingyun APM SDK (not served): thin wrappers over the served Gson.
package com.networkbench.com.google.gson;

public class JsonArray extends JsonElement {
    private final com.google.gson.JsonArray real = new com.google.gson.JsonArray();

    public void add(JsonElement element) {
        real.add(element == null ? com.google.gson.JsonNull.INSTANCE : element.real());
    }

    @Override
    com.google.gson.JsonElement real() {
        return real;
    }
}
