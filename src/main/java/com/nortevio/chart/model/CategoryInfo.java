/*
 * Holds a single public name field; QuoteDataList.copy shares one instance between the original
 * and the copy.
 */
package com.nortevio.chart.model;

public class CategoryInfo {

    public String name;

}
