/*
 * Display callbacks for the loading, single-item, list, empty and error states; every one receives
 * a MessageType and a LoadType alongside any data it carries.
 */
package com.nortevio.base.interfaces;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;

import java.util.List;

public interface IView<T> {

    void showLoading(MessageType messageType, LoadType loadType);

    void showData(MessageType messageType, LoadType loadType, T t);

    void showDatas(MessageType messageType, LoadType loadType, List<T> list);

    void showEmpty(MessageType messageType, LoadType loadType);

    void showError(MessageType messageType, LoadType loadType);

}
