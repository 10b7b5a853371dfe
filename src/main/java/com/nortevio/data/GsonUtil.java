package com.nortevio.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

/**
 * One shared Gson for the app and its HTTP replies. DateTime is read from epoch milliseconds (a
 * number or an ISO string) and written as milliseconds. Special floating point values are
 * allowed, since prices such as Double.NaN are stored on beans that are written to JSON.
 */
public class GsonUtil {

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> {
                JsonPrimitive p = json.getAsJsonPrimitive();
                return p.isNumber() ? new DateTime(p.getAsLong()) : new DateTime(p.getAsString());
            })
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.getMillis()))
            .serializeSpecialFloatingPointValues()
            .create();

    public static Gson getGson() {
        return gson;
    }
}
