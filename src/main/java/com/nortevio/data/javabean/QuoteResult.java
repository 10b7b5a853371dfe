/*
 * Generic quote API envelope with an error code and message, a data count, version, an Rc code,
 * and either a list (datas) or a single value (data) of T. isSuccess checks only errorCode 0 and
 * ignores Rc. toJson writes the whole envelope back through the shared Gson.
 */
package com.nortevio.data.javabean;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class QuoteResult<T> implements Jsonable{

    @SerializedName("errorCode")
    public int errorCode = -1;
    /**
     * Filled from either a dataCount or a dataSize key in the JSON.
     */
    @SerializedName(value = "dataCount", alternate = "dataSize")
    public int dataSize;
    @SerializedName("errorMsg")
    public String errorMsg = "";
    @SerializedName("Ver")
    public String version = "";
    public int Rc = -1;
    @SerializedName("Comm")
    Object Comm;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    @SerializedName("datas")
    public List<T> datas;

    @SerializedName("data")
    public T data;

    @Override
    public String toJson() {
        Gson gson = GsonUtil.getGson();
        if (!(gson instanceof Gson)) {
            return gson.toJson(this);
        }
        return NBSGsonInstrumentation.toJson(gson, this);
    }
}
