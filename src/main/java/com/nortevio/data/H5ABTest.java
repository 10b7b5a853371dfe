/*
 * Carries two integers that identify which A/B test module was clicked and which variant was
 * chosen.
 */
package com.nortevio.data;

public class H5ABTest {

    //点击的是哪个ABTest模块
    public int scene;
    //点击的是A还是B
    public int bid;
}
