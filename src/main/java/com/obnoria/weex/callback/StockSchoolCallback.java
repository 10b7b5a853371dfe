/*
 * Receives a single StockSchoolItem through its one invoke method.
 */
package com.obnoria.weex.callback;

import com.nortevio.data.StockSchoolBean;

public interface StockSchoolCallback {
    public void invoke(StockSchoolBean.StockSchoolItem item);
}
