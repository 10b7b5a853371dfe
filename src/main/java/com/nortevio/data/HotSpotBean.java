/*
 * Read-only reply that holds a list of entries, where each entry exposes only an integer id.
 */
package com.nortevio.data;

import java.util.List;

public class HotSpotBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
