package com.nortevio.data.yg;

/**
 * The chat account of the user and the service agent assigned to them.
 */
public class ChatConfigInfo {
    public int code;
    public String msg;
    public Data data;

    public boolean isSuccess() {
        return code == 1;
    }

    public static class Data {
        public String username;
        public String password;
        public String adviser;
        public String advisername;
        public String welcome;
        public String adveserimg;
        public Info info;
    }

    public static class Info {
        public String cusId;
    }
}
