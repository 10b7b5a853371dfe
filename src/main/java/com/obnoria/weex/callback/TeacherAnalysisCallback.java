/*
 * Receives a list of TeacherArticleBean objects through one invoke method.
 */
package com.obnoria.weex.callback;

import com.nortevio.data.information.TeacherArticleBean;

import java.util.List;

public interface TeacherAnalysisCallback {
    public void invoke(List<TeacherArticleBean> data);
}
