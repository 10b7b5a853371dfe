/*
 * Search parameters that default to an empty key, 50 results, page 1 and active true; the market
 * fields start null.
 */
package com.nortevio.data;

public class SearchRequest {
    public String key = "";
    public int count = 50;
    public int pagenum = 1;
    public boolean active = true;
    public String marketcode ;
    public String[] markettype;

}
