/*
 * Success means code equals 1; any other value, including the default 0, is a failure.
 */
package com.nortevio.data;

public class AnswerResult {

    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 1;
    }
}
