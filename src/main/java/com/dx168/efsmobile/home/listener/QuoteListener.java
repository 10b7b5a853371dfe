/*
 * Generic callback that receives an integer type code together with one value of type T.
 */
package com.dx168.efsmobile.home.listener;

public interface QuoteListener<T>{
    void onHandle(int type,T t);
}
