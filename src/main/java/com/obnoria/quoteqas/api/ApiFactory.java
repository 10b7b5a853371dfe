/*
 * Lazily builds one QuoteAPI implementation through JRocket on first call, then reuses it.
 */
package com.obnoria.quoteqas.api;

import com.obnoria.quoteqas.tcpimpl.JRocket;

public class ApiFactory {
    private static QuoteAPI quoteAPI;

    public static QuoteAPI getQuoteAPI() {
        if (quoteAPI == null) {
            quoteAPI = JRocket.create(QuoteAPI.class);
        }
        return quoteAPI;
    }
}
