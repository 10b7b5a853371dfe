/*
 * List of quote authorization entries read from the AuthData key, each with a token, a tag and an
 * expiry time.
 */
package com.nortevio.data.quote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuoteAuthData {

    /**
     * Starts as an empty ArrayList, so a newly constructed instance has a non-null list.
     */
    @SerializedName("AuthData")
    public List<AuthData> authDatas = new ArrayList<>();

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance.
     */
    public class AuthData {
        @SerializedName("Token")
        public String token;
        @SerializedName("Tag")
        public String tag;
        @SerializedName("ExpireTime")
        public long expireTime = 0;
    }
}
