package com.nortevio.data;

import java.util.Map;

/**
 * Config files by key, each as its JSON text.
 */
public class ConfigResult {
    public int code;
    public String msg;
    public Map<String, String> data;

    public boolean isSuccess() {
        return code == 1;
    }
}
