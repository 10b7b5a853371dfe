/*
 * Groups the app's event types as nested static classes. Each one carries plain public fields set
 * in its constructor, and several are empty markers recognised by their type alone.
 * HJJTApplyPermissionEvent is the only one that keeps its data private behind a getter.
 */
package com.dx168.efsmobile.quote;

import android.content.Context;

import com.nortevio.data.HomeStockPoolInfo;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.customequote.CustomeQuote;

public class Event {

    public static class TextSizeChangeClickEvent {
        public TextSizeChangeClickEvent(int date) {
            this.date = date;
        }

        public int date;
    }

    public static class BrotherSayEvent {
        public BrotherSayEvent(String tag, boolean show) {
            this.tag = tag;
            this.show = show;
        }

        public String tag;
        public boolean show;
    }

    /**
     * Empty marker events: receivers react to the class itself because there is no payload.
     */
    public static class AbnormalSetting {

    }

    public static class PlateContentRefreshEvent {

    }

    public static class MiniHzRefreshEvent {

    }

    public static class QueryStockSchoolStatusEvent {
        public QueryStockSchoolStatusEvent(StockSchoolBean.StockSchoolItem data) {
            this.data = data;
        }

        public StockSchoolBean.StockSchoolItem data;
    }

    public static class HomeStockChangeEvent {
        public HomeStockChangeEvent(HomeStockPoolInfo.DataBean data, int index) {
            this.data = data;
            this.index = index;
        }

        public HomeStockPoolInfo.DataBean data;
        public int index;
    }

    public static class HomeBannerStockSubscribeEvent {
        public HomeBannerStockSubscribeEvent(boolean isStop) {
            this.isStop = isStop;
        }

        /**
         * The false default is always replaced, since the only constructor assigns isStop.
         */
        public boolean isStop = false;
    }

    public static class CustomEditEvent {

    }

    public static class SearchTabChangeEvent {
        public SearchTabChangeEvent(int searchType) {
            this.searchType = searchType;
        }

        public int searchType;
    }

    public static class SearchEmptyEvent {
    }

    public static class SearchEvent {
        public int searchType;
        /**
         * The empty-string default is always replaced by the constructor argument, which may
         * itself be null.
         */
        public String searchKey = "";

        public SearchEvent(String searchKey, int searchType) {
            this.searchKey = searchKey;
            this.searchType = searchType;
        }
    }

    public static class SearchResultEvent {
        public String stockName = "";
        public String stockCode = "";
        public String market = "";

        public SearchResultEvent(String stockName, String stockCode, String market) {
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.market = market;
        }
    }

    public static class HJJTApplyPermissionEvent {
        /**
         * Holds the Context it was given for as long as the event object is kept.
         */
        private Context context;

        public HJJTApplyPermissionEvent(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /**
     * Each constructor fills different fields and leaves the others at their defaults of false, 0
     * or null. A receiver must therefore know which form was posted, for example that type is 0
     * when the checked/quote form is used.
     */
    public static class CustomCategoriesChangeEvent {
        public boolean checked;
        public int type;
        public CustomeQuote mCustomeQuote;

        public CustomCategoriesChangeEvent(boolean checked, CustomeQuote customeQuote) {
            this.checked = checked;
            this.mCustomeQuote = customeQuote;
        }

        public CustomCategoriesChangeEvent(int type) {
            this.type = type;
        }

        public CustomCategoriesChangeEvent() {
        }
    }

    public static class HistoryFocusListClickEvent {
        public String date;

        public HistoryFocusListClickEvent(String date) {
            this.date = date;
        }
    }
}
