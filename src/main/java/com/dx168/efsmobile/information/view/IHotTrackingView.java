/*
 * Callbacks a hot-tracking screen implements to receive loaded items with their load type, errors
 * and loading toggles.
 */
package com.dx168.efsmobile.information.view;

import com.nortevio.base.constant.LoadType;
import com.nortevio.data.information.HotTrack;

import java.util.List;

public interface IHotTrackingView {
    void onGetHotTrackInfoSuccess(List<HotTrack> data, LoadType loadType);
    void showError();
    void hideLoading();

    void showLoading();
}
