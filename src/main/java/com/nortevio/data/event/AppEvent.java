/*
 * Groups event payload classes: one carries a market, a contract code and an index name; the other
 * holds no data, so only its type matters.
 */
package com.nortevio.data.event;

public class AppEvent {

    public static class JumpIndexDesEvent {
        public String market;
        public String contractCode;
        public String indexName;

        public JumpIndexDesEvent(String market, String contractCode, String indexName) {
            this.market = market;
            this.contractCode = contractCode;
            this.indexName = indexName;
        }
    }

    public static class RefreshKlineIndexContainerEvent {

    }
}
