package com.dx168.efsmobile.web_live;

/**
 * Each value is sent as the teacherTabIndex query parameter by buildLiveIntent.
 */
public enum TeacherTabIndex {

    COMMENT("0"),
    QUESTION("1"),
    BOOKS("2"),
    COURSE("3");
    public String value;

    TeacherTabIndex(String value) {
        this.value = value;
    }
}
