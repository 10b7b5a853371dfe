// Stand-in for the Gson copy shaded into the Tingyun APM SDK (not served): thin wrappers over the served Gson.
package com.networkbench.com.google.gson;

public abstract class JsonElement {
    abstract com.google.gson.JsonElement real();

    @Override
    public String toString() {
        return real().toString();
    }
}
