// Stand-in for MPAndroidChart 3.0.x (not served): a small working replacement that computes data ranges, maps values to pixels and draws plainly.
package com.github.mikephil.charting.components;

/** The legend is not drawn by this replacement; it only keeps its settings. */
public class Legend extends ComponentBase {
}
