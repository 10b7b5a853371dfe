/*
 * Plain share content: image URL, title, description and link, each a nullable string.
 */
package com.nortevio.data.bridge;

public class JsShare {
    public String imgUrl;
    public String title;
    public String desc;
    public String link;
}
