/*
 * Reply listing a version string for each config key, where isSuccess treats only code 1 as
 * success.
 */
package com.nortevio.data;

import java.util.ArrayList;

public class ConfigVersionResult {
    public int code;
    public String msg;
    public ArrayList<ConfigVersion> data;

    public boolean isSuccess() {
        return code == 1;
    }

    public static class ConfigVersion {
        public String key;
        public String version;
    }
}
