/*
 * Holds a news response for Gson: the "articles" array becomes a list of T, read next to the
 * "code" and "msg" keys. T is only filled with real objects when parsing supplies the full generic
 * type.
 */
package com.nortevio.data.javabean.quote;

import com.nortevio.data.GsonUtil;
import com.nortevio.data.Jsonable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class StockNewsResult<T> implements Jsonable{

    /**
     * Starts at -1, so a response with no "code" key fails isSuccess, which accepts exactly 1.
     */
    @SerializedName("code")
    public int errorCode = -1;

    /**
     * 是否成功
     */
    public boolean isSuccess(){
        return errorCode == 1;
    }

    @SerializedName("msg")
    public String errorMsg = "";

    /**
     * 数据
     */
    @SerializedName("articles")
    public List<T> datas;

    @Override
    public String toJson() {
        Gson instance = GsonUtil.getGson();
        if (!(instance instanceof Gson)) {
            return instance.toJson(this);
        }
        return NBSGsonInstrumentation.toJson(instance, this);
    }
}
