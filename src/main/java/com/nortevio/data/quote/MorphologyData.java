/*
 * A StockListData row that carries a list of pattern summaries, kept as the reference passed in.
 */
package com.nortevio.data.quote;

import java.util.List;

public class MorphologyData extends StockListData {
    public List<FormListData> FormLists;
    public MorphologyData(List<FormListData> formLists) {
        this.FormLists = formLists;
    }
}
