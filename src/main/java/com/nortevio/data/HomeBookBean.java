/*
 * Models a response with a status code, a message and a list of books. Each book carries counts,
 * names, cover and intro texts, plus an app id and URL.
 */
package com.nortevio.data;

import java.util.List;

public class HomeBookBean {

    public int code;
    public String message = "";
    public List<BookBean> data;

    public static class BookBean {

        public long allCount;
        public String bookInfo = "";
        public String bookName = "";
        public String coverUrl = "";
        public long id;
        public String intro = "";
        public String appId = "";
        public String appUrl = "";
    }
}
