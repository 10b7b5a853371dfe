package com.nortevio.data;

import java.util.Map;

/**
 * App config values by key, e.g. "10000" for the homework tip type.
 */
public class AppConfigResult {
    public int code;
    public Map<String, String> data;
}
