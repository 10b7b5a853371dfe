/*
 * Event types passed between home-screen components over the event bus. Each one carries only its
 * constructor values, read through getters or public fields. CustomStockNewsFragment subscribes to
 * NeedRefreshHomeEvent and reloads its first page when it arrives.
 */
package com.dx168.efsmobile.home;

import com.nortevio.data.quote.StockQuote;

public class HomeEvent {
    /**
     * Carries one StockQuote for market-level subscribers.
     */
    public static class MarketStockQuoteEvent {

        public MarketStockQuoteEvent(StockQuote stockquote) {
            this.stockquote = stockquote;
        }

        private StockQuote stockquote;

        public StockQuote getStockQuote() {
            return stockquote;
        }
    }

    public static class NewStockQuoteEvent {
        public NewStockQuoteEvent(StockQuote stockquote) {
            this.stockquote = stockquote;
        }
        private StockQuote stockquote;
        public StockQuote getStockQuote(){
            return stockquote;
        }
    }

    /**
     * Carries no data; receiving it is the signal to reload.
     */
    public static class NeedRefreshHomeEvent {
        public NeedRefreshHomeEvent() {
        }
    }

    /**
     * Carries a selected position, read through getPostion.
     */
    public static class HSSelectEvent {

        public HSSelectEvent(int position) {
            this.position = position;
        }

        private int position;

        public int getPostion() {
            return position;
        }
    }

    public static class CustomSelectEvent {

        /**
         * Unlike the other events, the expand flag can be changed after construction through
         * setExpand.
         */
        public CustomSelectEvent(int position, boolean isExpand) {
            this.position = position;
            this.expand = isExpand;
        }

        private int position;
        private boolean expand;

        public int getPostion() {
            return position;
        }

        public boolean isExpand() {
            return expand;
        }
        public void setExpand(boolean isExpand) {
             this.expand = isExpand;
        }
    }

    /**
     * Carries a position, read through getPostion.
     */
    public static class PerformCustomSelectEvent {

        public PerformCustomSelectEvent(int position) {
            this.position = position;
        }

        private int position;

        public int getPostion() {
            return position;
        }
    }

    public static class HomeSchoolEvent {
        public HomeSchoolEvent() {
        }
    }

    /**
     * The success flag is a public field, so subscribers read it directly.
     */
    public static class RefreshTabEvent {
        public boolean isSucceed;

        public RefreshTabEvent(boolean isSucceed) {
            this.isSucceed = isSucceed;
        }
    }

    public static class VideoFullScreenEvent {
        public VideoFullScreenEvent() {
        }
    }

    public static class QuoteTabEvent {
        public QuoteTabEvent(boolean show) {
            this.show = show;
        }

        /**
         * The one-argument constructor leaves sencondTabIndex at 0.
         */
        public QuoteTabEvent(boolean show, int sencondTabIndex) {
            this.show = show;
            this.sencondTabIndex = sencondTabIndex;
        }

        public boolean show;
        public int sencondTabIndex;//二级目录的索引
    }


}
