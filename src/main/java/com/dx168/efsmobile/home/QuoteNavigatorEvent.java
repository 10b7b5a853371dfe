/*
 * Event payload holding one int index, set by its only constructor.
 */
package com.dx168.efsmobile.home;

public class QuoteNavigatorEvent {
    public int index = 0;
    public QuoteNavigatorEvent(int index){
        this.index = index;
    }
}
