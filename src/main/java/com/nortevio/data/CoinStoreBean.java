package com.nortevio.data;

public class CoinStoreBean {
    /**
     * The coin store page to open.
     */
    public String url;
}
