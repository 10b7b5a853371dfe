package com.nortevio.data;

import java.util.List;

public class AbnormalSettingBean {
    /**
     * 1 means pushes only, any other value means off.
     */
    public int pushFlag;
    public int sqjzPushFlag;
    public List<String> pushTypes;
}
