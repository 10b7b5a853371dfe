/*
 * Models a response with a status code, a message and a list of view items, each holding an id,
 * title, creation time and image URL.
 */
package com.nortevio.data;

import java.util.List;

public class HuizhuoPointViewBean {

    public int code;
    public String message = "";
    public List<HuizhuoView> data;

    public class HuizhuoView {
        public long createTime;
        public int id;
        public String title = "";
        public String surfacePlotUrl = "";
    }
}
