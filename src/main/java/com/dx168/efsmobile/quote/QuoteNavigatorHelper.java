/*
 * Holds fixed ids 1 to 4 for four quote tabs, plus two mutable static ints, defalut and
 * currentTab, that any caller can read or write.
 */
package com.dx168.efsmobile.quote;

public class QuoteNavigatorHelper {
    public static final int customTab = 1;
    public static final int stockTab = 2;
    public static final int futherTab = 3;
    public static final int globleTab = 4;
    public static int defalut;
    public static int currentTab;
}
