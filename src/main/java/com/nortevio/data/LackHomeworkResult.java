/*
 * Wraps a response with an integer data value; isSuccess reports success only when code equals 1.
 */
package com.nortevio.data;

public class LackHomeworkResult {

    public int code;
    public long currentTime;
    public String msg = "";
    public int data;

    public boolean isSuccess() {
        return code == 1;
    }
}
