/*
 * Callbacks through which a column detail screen receives loaded information items or an error,
 * each with a server-data flag.
 */
package com.dx168.efsmobile.information.view;

import com.nortevio.data.information.InformationCommonBean;

import java.util.List;

public interface ColumnDetailView {

    void renderDatas(boolean loadServerData, List<InformationCommonBean> informationCommonBeanList);

    void showError(boolean loadServerData);
}
