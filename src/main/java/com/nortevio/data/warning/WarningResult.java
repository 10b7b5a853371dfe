/*
 * The alert API envelope. Success requires errorCode 0; its default of -1 means failure if the key
 * is missing.
 */
package com.nortevio.data.warning;

import java.util.List;

public class WarningResult<T> {
    public int errorCode = -1;
    public String errorMsg;
    public T data;
    public List<T> datas;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
