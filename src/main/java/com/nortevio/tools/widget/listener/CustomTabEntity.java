/*
 * Data one tab item supplies: a title and drawable ids for its selected and unselected states.
 */
package com.nortevio.tools.widget.listener;

import android.support.annotation.DrawableRes;

/**
 * <p>描述：TAB布局中item的实体类</p>
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
