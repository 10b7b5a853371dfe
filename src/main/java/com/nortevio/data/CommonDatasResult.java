package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

/**
 * Same envelope as CommonResult, with the payload under "datas".
 */
public class CommonDatasResult<T> {

    public int code;
    public String msg;
    @SerializedName(value = "datas", alternate = "data")
    public T data;

    public boolean isSuccess() {
        return code == 1;
    }
}
