/*
 * Request parameter holders for alert calls. Each holder carries a userId and a serverId fixed at
 * 104.
 */
package com.nortevio.data.warning;

//参数类
public class WarninigParam {
    private static final int SERVER_ID = 104;

    public static class AllWarning extends BaseParam {

    }

    /**
     * Extends WarningSettings, not BaseParam, so it redeclares serverId and userId to send them
     * beside the settings fields.
     */
    public static class SetWarning extends WarningSettings {
        public String market;
        public String inst;
        public int serverId = SERVER_ID;
        public String userId;
    }

    public static class QueryWarning extends BaseParam {
        public String market;
        public String inst;
    }

    public static class DeleteWarning extends BaseParam {
        public String market;
        public String inst;
    }

    public static class BaseParam {
        public int serverId = SERVER_ID;
        public String userId;
    }

    /**
     * page and page_size default to 0 unless set.
     */
    public static class QueryHistoryWarning extends BaseParam {
        public int page;
        public int page_size;
    }
}
