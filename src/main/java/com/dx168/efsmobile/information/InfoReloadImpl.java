/*
 * Single-method callback contract; what reloadHZInfo reloads is left to each implementer.
 */
package com.dx168.efsmobile.information;

public interface InfoReloadImpl {

    void reloadHZInfo();

}
