/*
 * Callbacks an interest screen implements to show errors, render article lists with a server flag,
 * and render special sections.
 */
package com.dx168.efsmobile.information.view;

import com.nortevio.data.information.InformationCommonBean;
import com.dx168.efsmobile.information.adapter.InterestAdapter;

import java.util.List;

public interface InterestView {
    void showError();

    void renderArticleDatas(boolean loadServerData, List<InformationCommonBean> dataListBeen);

    void renderSpecialData(InterestAdapter.SpecialType type, Object data);
}
