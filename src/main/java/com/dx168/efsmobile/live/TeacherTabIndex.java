/*
 * Maps teacher-page tabs to indices passed as the teacherTabIndex query parameter.
 */
package com.dx168.efsmobile.live;

public enum TeacherTabIndex {
    COMMENT("0"), QUESTION("1"), BOOKS("2"), COURSE("3");

    public String value;

    TeacherTabIndex(String value) {
        this.value = value;
    }
}
