/*
 * Event types posted on the app bus between the warning screens. WarningSettingActivity subscribes
 * to EditWarningEvent, which moves it to page 0, and to SwitchMyWarningEvent, which moves it to
 * page 1. The other events carry stock, warning or visibility data in public fields.
 */
package com.dx168.efsmobile.warning;

import com.nortevio.data.warning.QueryWarningResult;

public class WarningEvent {
    /**
     * Has no fields; the event's type alone tells subscribers what to do.
     */
    public static class SwitchMyWarningEvent{

    }

    public static class SelectCategoryEvent{
        public String stockCode;
        public String stockName;
        public String marketId;

        public SelectCategoryEvent(String stockCode, String stockName, String marketId) {
            this.stockCode = stockCode;
            this.stockName = stockName;
            this.marketId = marketId;
        }
    }

    public static class EditWarningEvent {
        public QueryWarningResult warningResult;

        public EditWarningEvent(QueryWarningResult warningResult) {
            this.warningResult = warningResult;
        }
    }

    public static class CheckedChangeEvent {
    }

    public static class SwichSearchEvent {
        public boolean isShow;
        public SwichSearchEvent(boolean isShow) {
            this.isShow = isShow;
        }
    }
}
