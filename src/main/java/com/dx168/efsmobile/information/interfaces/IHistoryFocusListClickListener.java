/*
 * Callback reporting a click on a history focus list entry, passing its date string.
 */
package com.dx168.efsmobile.information.interfaces;

/**
 * 历史焦点列表的点击监听器
 */

public interface IHistoryFocusListClickListener {

    void onClick(String date);
}
