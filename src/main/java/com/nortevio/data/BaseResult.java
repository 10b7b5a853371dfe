package com.nortevio.data;

import android.text.TextUtils;

public class BaseResult<T> {

    public String code;
    public String msg;
    public T data;

    /**
     * Success is the string "0000"; a null code is a failure.
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, "0000");
    }
}
