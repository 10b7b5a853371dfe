/*
 * Id and URL pair, both starting as empty strings rather than null.
 */
package com.obnoria.weex.data;

public class SmallRoutine {

    public String smallRoutineId = "";

    public String smallRoutineUrl = "";

    public SmallRoutine() {
    }
}
