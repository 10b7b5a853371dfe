package com.nortevio.chart.base.components;

/**
 * The legend is not drawn by these charts; it only keeps its enabled state.
 */
public class Legend extends ComponentBase {
}
