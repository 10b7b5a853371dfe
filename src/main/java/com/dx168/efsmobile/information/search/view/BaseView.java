/*
 * Generic view contract whose single method attaches a presenter of the matching type.
 */
package com.dx168.efsmobile.information.search.view;

import com.dx168.efsmobile.information.search.presenter.BasePresenter;

public interface BaseView<P extends BasePresenter> {
    void setPresenter(P presenter);
}
