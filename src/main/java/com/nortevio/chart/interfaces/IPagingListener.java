/*
 * Requests for older or newer pages of chart data; EMPTY ignores both requests.
 */
package com.nortevio.chart.interfaces;

public interface IPagingListener {

    IPagingListener EMPTY = new IPagingListener() {
        @Override
        public void onQueryHistory() {

        }

        @Override
        public void onQueryFuture() {

        }
    };

    void onQueryHistory();

    void onQueryFuture();
}
