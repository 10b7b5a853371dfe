/*
 * Callback contract for a screen showing article lists and invest-camp data, with an error state
 * and context access.
 */
package com.dx168.efsmobile.home.view;

import android.content.Context;

import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.information.InformationCommonBean;

import java.util.List;

public interface RookiePrivilegeView {

    Context getContext();

    void renderArticles(List<InformationCommonBean> data);

    void onGetInvestCampSuccess(StockSchoolBean data);

    void showError();
}
