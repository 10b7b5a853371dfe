/*
 * Single callback carrying the name of an index whose settings changed.
 */
package com.nortevio.chart.interfaces;

public interface IIndexSettingChangedListener {

    void onIndexSettingChanged(String indexName);

}
