/*
 * Name and URL pair; the no-argument constructor leaves both null.
 */
package com.obnoria.weex.data;

public class ScanHistoryBean {

    public String name;
    public String url;

    public ScanHistoryBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public ScanHistoryBean() {
    }
}
