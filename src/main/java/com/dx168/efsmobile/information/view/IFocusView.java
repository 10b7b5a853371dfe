/*
 * View contract for a paged focus list: data or empty results are reported per message type and
 * load type, with noMore marking the last page.
 */
package com.dx168.efsmobile.information.view;

import android.content.Context;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;

import java.util.List;

public interface IFocusView<T> extends IView<T> {

    void showEmpty(MessageType messageType, LoadType loadType,boolean noMore);

    void showData(MessageType messageType,LoadType loadType, List<T> dataList, boolean noMore);

    Context getContext();
}
