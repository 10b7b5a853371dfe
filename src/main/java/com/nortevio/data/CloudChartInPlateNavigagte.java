/*
 * Navigation payload naming a plate by plateEi and its plate name.
 */
package com.nortevio.data;

public class CloudChartInPlateNavigagte {
    public String plateEi;
    public String plateName;
}
