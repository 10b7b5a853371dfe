/*
 * Parameters for opening a URL: title, display flags and optional share data; addCommonParams
 * defaults to true.
 */
package com.nortevio.data.bridge;

public class JsOpenUrl {
    public String title;
    public String url;
    public boolean hideTitlebar;
    public boolean addCommonParams = true;
    public boolean transparent;
    public JsShare share;
}
