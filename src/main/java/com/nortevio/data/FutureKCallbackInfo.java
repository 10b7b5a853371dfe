package com.nortevio.data;

/**
 * A call from the future K-line page: type 0 first-use dialog, 1 unlock status, 2 unlock dialog,
 * 3 share of stockName with url.
 */
public class FutureKCallbackInfo {
    public int type;
    public String stockName;
    public String url;
}
