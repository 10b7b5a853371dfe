/*
 * Generic response envelope whose data counts as a success only when code equals 1.
 */
package com.nortevio.data.qh;

public class UserResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
