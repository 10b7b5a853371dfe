/*
 * Callback contract for a teacher-article list screen with loading, content and error states.
 */
package com.dx168.efsmobile.home.view;

import android.content.Context;

import com.nortevio.data.information.TeacherArticleBean;

import java.util.List;

public interface TeacherAnalyseView {

    void showLoading();

    void showContent();

    void showError();

    void renderDatas(List<TeacherArticleBean> articles);

    Context getContext();
}
