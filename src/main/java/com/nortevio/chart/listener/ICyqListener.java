/*
 * Callbacks for dragging the main K-line view and for highlighting a position index.
 */
package com.nortevio.chart.listener;

public interface ICyqListener {

    void dragMainKlineView();

    void showHighlight(int posIndex);
}
