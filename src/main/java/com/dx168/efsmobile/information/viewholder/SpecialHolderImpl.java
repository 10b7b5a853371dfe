/*
 * Contract for view holders that bind one data item of type T.
 */
package com.dx168.efsmobile.information.viewholder;

public interface SpecialHolderImpl<T> {
    void feedData(T item);
}
