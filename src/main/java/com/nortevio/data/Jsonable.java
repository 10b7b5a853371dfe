/*
 * Gives every implementer a toJson that uses the shared GsonUtil instance and not a plain Gson.
 */
package com.nortevio.data;

public interface Jsonable {

    default String toJson() {
        return GsonUtil.getGson().toJson(this);
    }
}
