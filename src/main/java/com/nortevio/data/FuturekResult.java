package com.nortevio.data;

import java.util.List;

public class FuturekResult {
    public List<SimTopN> SimTopN;

    public static class SimTopN {
        public String OriExchange;
        public String OriInstrument;
        public String OriSecurityName;
        public double SimPreClose;
        public double SimUpRatio;
        /**
         * Local state of the list row, not sent by the server.
         */
        public transient boolean isExpanded;
    }
}
